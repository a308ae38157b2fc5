/*
 * Serves a small HTTP admin interface on its own port and thread, handling each accepted
 * connection in one go and closing it afterwards. A request first passes an address check and then
 * an optional Basic authentication check. GET /stop.html then starts a shutdown, and any other
 * request gets a status table built from MainController's admin info.
 */
package ZallaVo;

import GarvoNo.LS;
import GarvoNo.Logger;
import GarvoNo.MainController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Admin-Dienst: Statusseite und Herunterfahren (GET /stop.html) über HTTP.
 */
public class AdminServer implements Runnable
{
  MainController con;
  ServerSocket server;
  Thread thread;

  /**
   * Öffnet den Port, wirft eine Exception, wenn das nicht geht.
   */
  public AdminServer(MainController con, int port) throws Exception
  {
    this.con = con;
    // Binding here rather than in start() lets the caller see a port conflict as an exception
    // before any thread runs.
    server = new ServerSocket(port);
  }

  public void start()
  {
    thread = new Thread(this, "AdminServer");
    thread.start();
  }

  public void stop()
  {
    try
    { server.close(); }
    catch(Exception e)
    {}
  }

  public void run()
  {
    while (!server.isClosed())
    {
      try
      {
        Socket sock = server.accept();
        try
        { bearbeite(sock); }
        finally
        { sock.close(); }
      }
      catch(Exception e)
      {
        if (!server.isClosed())
          con.log(LS.ls("adsrn1")+e, Logger.LOG_ERROR);
      }
    }
  }

  /**
   * Eine Anfrage: Kopf lesen, Zugriff prüfen, antworten.
   */
  void bearbeite(Socket sock) throws Exception
  {
    BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
    String first = in.readLine();
    String token = null;
    String line = in.readLine();
    while ((line != null) && (line.length() > 0))
    {
      // The header name is matched case-insensitively; 21 is the length of that prefix, so only
      // the credentials remain.
      if (line.toLowerCase().startsWith("authorization: basic "))
        token = line.substring(21).trim();
      line = in.readLine();
    }
    OutputStream out = sock.getOutputStream();

    String remote = con.getProperty("adminserviceremoteaccess");
    // Non-loopback peers are refused only when adminserviceremoteaccess is set to a value other
    // than ja; when it is unset, they are admitted.
    if (!sock.getInetAddress().isLoopbackAddress() && (remote != null) && !remote.toLowerCase().equals("ja"))
    {
      out.write("HTTP/1.0 403 Forbidden\r\n\r\n".getBytes());
      return;
    }
    String user = con.getProperty("adminuser");
    String pass = con.getProperty("adminpasswort");
    // Authentication is demanded only when both adminuser and adminpasswort are set, and then a
    // request without the header also gets the 401 challenge.
    if ((user != null) && (pass != null) && ((token == null) || !new AdminUser(user, pass, true).checkSignature(token)))
    {
      out.write("HTTP/1.0 401 Unauthorized\r\nWWW-Authenticate: Basic realm=\"Admin\"\r\n\r\n".getBytes());
      return;
    }
    if ((first != null) && first.startsWith("GET /stop.html"))
    {
      out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n<html><body>"+LS.ls("adsst1")+"</body></html>\r\n").getBytes());
      // The reply is flushed before SetiStop is created, so the page is sent before the shutdown
      // is started.
      out.flush();
      new SetiStop(con);
      return;
    }
    StringBuffer page = new StringBuffer("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n<html><body><h3>");
    page.append(MainController.version).append("</h3><table>\r\n");
    String[] keys = { MainController.ADMSETICONNECTDATE, MainController.ADMSETICONNECTTRYDATE, MainController.ADMCLIENTCONNECT,
                      MainController.ADMCLIENTCONNECTDATE, MainController.ADMANZWORKUNITS, MainController.ADMANZREQUESTS,
                      MainController.ADMANZPROCESSES };
    // Each row's label is the text for adm plus the key name, and its value is con.getAdmininfo
    // for that key.
    for (int i = 0; i < keys.length; i++)
      page.append("<tr><td>").append(LS.ls("adm"+keys[i])).append("</td><td>").append(con.getAdmininfo(keys[i])).append("</td></tr>\r\n");
    page.append("</table></body></html>\r\n");
    out.write(page.toString().getBytes());
  }
}
