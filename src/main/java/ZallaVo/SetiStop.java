/*
 * Shuts down a running proxy in one of two ways. Run standalone, main reads the admin port from a
 * properties file, sends an HTTP request for /stop.html to the local machine with optional Basic
 * credentials, and reads the reply until the server closes the connection. Built with a
 * controller, the class instead calls stop on it in a new thread.
 */
package ZallaVo;

import GarvoNo.MainController;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Base64;
import java.util.Properties;

/**
 * Diese Klasse fährt einen gestarteten Proxy sauber herunter.
 */
public class SetiStop implements Runnable
{
  MainController con;
  Thread thread;

  public SetiStop(MainController con)
  {
    this.con = con;
    // The thread starts in the constructor, so stop runs apart from the caller's thread.
    thread = new Thread(this);
    thread.start();
  }

  /**
   * Start.
   */
  public static void main(String[] args)
  {
    int port = 8083;
    try
    {
      Properties props = new Properties();
      FileInputStream inp = new FileInputStream("setiproxy.properties");
      props.load(inp);
      inp.close();
      // A missing file or a missing or non-numeric adminport lands in the catch, and the port
      // stays 8083.
      port = (new Integer(props.getProperty("adminport"))).intValue();
    }
    catch(Exception e)
    { System.out.println("Kann Properties nicht laden: "+e); }

    byte[] puffer = new byte[8192];

    try
    {
      String authentication = null;
      // Credentials are sent only with two or more arguments; for example, "admin" and "pw" encode
      // "admin:pw".
      if ((args.length > 1))
      {
        String userid = args[0];
        String password = args[1];
        authentication = "Authorization: Basic " + Base64.getEncoder().encodeToString((userid + ':' + password).getBytes());
      }

      Socket sock = new Socket(InetAddress.getByName("127.0.0.1"), port);
      OutputStream outp = sock.getOutputStream();
      PrintWriter prn = new PrintWriter(new OutputStreamWriter(outp));
      prn.println("GET /stop.html HTTP/1.0");
      if (authentication != null)
        prn.println(authentication);
      // The empty line ends the request headers.
      prn.println("");
      prn.flush();
      InputStream stream = sock.getInputStream();

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int len = stream.read(puffer);
      // The loop ends only at end of stream; a zero-byte read waits 100 ms before reading again.
      while (len >= 0)
      {
        if (len > 0)
          out.write(puffer, 0, len);
        else
          Thread.sleep(100);
        len = stream.read(puffer);
      }
      sock.close();
    }
    catch(Exception e)
    { System.out.println("Fehler. "+e); }
  }

  /**
   * Stop!
   */
  public void run()
  { con.stop(); }
}
