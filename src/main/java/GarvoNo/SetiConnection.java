/*
 * Relays one client request, held in a ClientConnectionData, to an upstream server and sends the
 * answer back to the client's socket. It runs either on its own thread or through a direct call to
 * runit. runit reads the operation name from the request's fields and forwards the request through
 * sendRequest. It writes the upstream reply to the client and reports status, access times,
 * workunit counts and finished requests to the MainController. When the upstream call fails, it
 * replays a reply cached on the client or stored in a local file, or it writes an HTTP 500 line.
 * runit returns false at once if the request's inwork flag is already set.
 */
package GarvoNo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

public class SetiConnection implements Runnable
  {
    /**
     * The request being relayed; runit and sendRequest read its fields, client and socket
     * throughout.
     */
    ClientConnectionData condata;
    /**
     * Receives logs, status times, tree refreshes and workunit counts, and supplies proxy settings
     * and configuration properties.
     */
    MainController con;
    /**
     * Set only when the constructor is called with run true.
     */
    Thread thread;

    public SetiConnection(ClientConnectionData condat, MainController mcon,
        boolean run)
      {
        this.condata = condat;
        this.con = mcon;

        // With run false the caller must call runit itself to get its boolean result; with run
        // true that result is dropped by run.
        if (run)
          {
            thread = new Thread(this, "SetiCon");
            thread.start();
          }
      }

    public void run()
      {
        runit();
      }

    public boolean runit()
      {
        boolean ok = true;
        // Stays true only if none of the four operation names below matches, which triggers the
        // unknown-operation log at the end.
        boolean unknown = true;

        // Anfrage wird bereits bearbeitet
        if (condata.getInwork())
            return false;

        // Cleared only just before the final return, so the two early returns below leave it set.
        condata.setInwork(true);
        // The client's access time is recorded only while the client socket is still marked
        // active.
        if (condata.getAktiv())
            con.setzeLastZugriff(MainController.CLIENTCONNECT, condata.getClient().getClientName());
        con.setzeLastZugriff(MainController.SETICONNECT, null);
        con.treeUpdate();
        try
          {
            Properties props = condata.getFelder();
            // Without parsed fields nothing can be relayed: the request is finished, the socket is
            // closed if active, and true is returned.
            if (props == null)
              {
                con.log(LS.ls("scrn1"), Logger.LOG_ERROR);
                con.finishRequest(condata);
                ok = true;
                if (condata.getAktiv())
                    condata.getSocket().close();
                return true;
              }
            // Each recognised value is compared with equals in turn, so at most one branch below
            // runs.
            String ops = props.getProperty("setiproxykey-operation");
            if (ops == null)
              {
                con.log(LS.ls("scrn2") + condata.getFelder().toString(), Logger.LOG_ERROR);
                con.finishRequest(condata);
                ok = true;
                if (condata.getAktiv())
                    condata.getSocket().close();
                return true;
              }
              
            // lookup_user_name finishes the request before going upstream; a successful reply is
            // cached on the client and relayed, a failed one is covered by the previous cached
            // reply or an abort.
            if (ops.equals("lookup_user_name"))
              {
                unknown = false;
                con.log(LS.ls("scrn3a") + " "
                    + condata.getClient().getClientName() + " "
                    + LS.ls("scrn3b"), Logger.LOG_DEBUG);
                condata.getClient().setLastZugriff();
                condata.getClient().setStatus(Client.WARTET);
                con.finishRequest(condata);
                ClientConnectionData antw = sendRequest();
                // A reply counts as successful when its HTTP code is 0 or 200; every branch uses
                // this same test.
                if (antw != null
                    && (antw.getHttpCode() == 0 || antw.getHttpCode() == 200))
                  {
                    con.setzeLastZugriff(MainController.SETISUCCESS, null);
                    // Kept so that a later failed lookup can still be answered from it in the else
                    // branch below.
                    antw.getClient().setLookupAnswer(antw.getRohDaten());
                    Socket antwsock = condata.getSocket();
                    OutputStream outp = antwsock.getOutputStream();
                    outp.write(antw.getRohDaten());
                    antwsock.close();
                  }
                else
                  {
                    ok = false;
                    // Fehlerhafte Antwort protokollieren
                    String wert;
                    // The upstream status line is logged as a warning; the raw body is logged only
                    // when the debug property is set.
                    if (antw != null
                        && (wert = antw.getFelder().getProperty(
                            "setiproxykey-firstline")) != null)
                      {
                        con.log(LS.ls("scrn4") + wert, Logger.LOG_WARNING);
                        if (con.getProperty("debug") != null)
                          con.log(new String(antw.getRohDaten()), Logger.LOG_DEBUG);
                      }
                    // Fange Netzausfall bei gesetzter Lookup frage ab
                    byte[] fakemes = condata.getClient().getLookupAnswer();
                    // The last successful lookup reply for this client is replayed, so the client
                    // still gets a normal answer while the upstream is unreachable.
                    if (fakemes != null)
                      {
                        Socket antwsock = condata.getSocket();
                        OutputStream outp = antwsock.getOutputStream();
                        outp.write(fakemes);
                        antwsock.close();
                      }
                    else
                      {
                        // With no cached answer the client gets an HTTP 500 line instead.
                        sendAbbruch(condata.getSocket());
                        con.log(LS.ls("scrn5a") + " "
                            + condata.getClient().getClientName() + " "
                            + LS.ls("scrn5b"), Logger.LOG_WARNING);
                      }
                  }
              }
              
            // send_result counts the pending result up by one for active requests, goes upstream,
            // and counts it down again on success or when the fallback reply also fails.
            if (ops.equals("send_result"))
              {
                unknown = false;
                con.log(LS.ls("scrn6a") + " "
                    + condata.getClient().getClientName() + " "
                    + LS.ls("scrn6b"), Logger.LOG_DEBUG);
                if (condata.getAktiv())
                  {
                    con.add_workunit(1);
                    condata.getClient().setStatus(Client.WARTET);
                  }
                ClientConnectionData antw = sendRequest();
                if (antw != null
                    && (antw.getHttpCode() == 0 || antw.getHttpCode() == 200))
                  {
                    // Schiebe Result in " senden" Liste.
                    con.setzeLastZugriff(MainController.SETISUCCESS, null);
                    // The client's unit count rises only when upstream accepted the result.
                    condata.getClient().setUnitsBisher(
                        condata.getClient().getUnitsBisher() + 1);
                    con.finishRequest(condata);
                    con.add_workunit(-1);
                    // Antwort nur merken, wenn kein status=-66
                    String test66 = new String(antw.getRohDaten());
                    // Replies containing status=-66 are not cached, so the fallback keeps
                    // replaying the last reply without it.
                    if (test66.indexOf("status=-66") == -1)
                        antw.getClient().getLookupProperties().put(
                            "setiproxykey-send_result", antw.getRohDaten());
                    // Unless alwayssimsendresultanswer is set, each successful reply overwrites
                    // sendresult.data; that file is the fallback when no in-memory copy exists and
                    // the fixed answer when the property is set.
                    if (con.getProperty("alwayssimsendresultanswer") == null)
                      {
                        FileOutputStream fout = new FileOutputStream(
                            "sendresult.data");
                        fout.write(antw.getRohDaten());
                        fout.close();
                      }
                  }
                else
                  {
                    ok = false;
                    // Fehlerhafte Antwort protokollieren
                    String wert;
                    if (antw != null
                        && (wert = antw.getFelder().getProperty(
                            "setiproxykey-firstline")) != null)
                      {
                        con.log(LS.ls("scrn4") + wert, Logger.LOG_WARNING);
                        if (con.getProperty("debug") != null)
                          con.log(new String(antw.getRohDaten()), Logger.LOG_DEBUG);
                      }
                  }
                // Ok, aktiv?
                if (condata.getAktiv())
                  {
                    // Erfolgreiche Antwort an den Klienten schicken, ignoriere
                    // Fehler.
                    condata.getClient().setLastZugriff();
                    if (antw != null
                        && (antw.getHttpCode() == 0 || antw.getHttpCode() == 200))
                      {
                        // Antwort schicken
                        if (con.getProperty("alwayssimsendresultanswer") != null)
                          {
                            // With the property set, the client gets the file's contents instead
                            // of the live reply, copied in chunks of up to 4000 bytes.
                            FileInputStream fin = new FileInputStream(
                                "sendresult.data");
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            byte[] puffer = new byte[4000];
                            int len = 0;
                            // len starts at 0 so the loop runs at least once, and it stops after
                            // read returns -1 at end of file.
                            while (len != -1)
                              {
                                len = fin.read(puffer);
                                if (len > 0)
                                    outp.write(puffer, 0, len);
                              }
                            fin.close();
                            antwsock.close();
                          }
                        else
                          {
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            outp.write(antw.getRohDaten());
                            antwsock.close();
                          }
                      }
                    else
                      {
                        // Netzverbindung weg, versuche letzte Result Antwort zu
                        // schicken
                        try
                          {
                            // The fallback tries the in-memory copy first, then sendresult.data;
                            // if both fail, the catch below logs, finishes the request, writes an
                            // abort and takes back the pending count.
                            byte[] puffer = (byte[]) condata.getClient()
                                .getLookupProperties().get(
                                    "setiproxykey-send_result");
                            int len;
                            if (puffer == null)
                              {
                                puffer = Files.readAllBytes(Paths.get("sendresult.data"));
                                // In both branches len is the whole array length.
                                len = puffer.length;
                              }
                            else
                                len = puffer.length;
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            outp.write(puffer, 0, len);
                            antwsock.close();
                          }
                        catch (Exception e)
                          {
                            con.log(LS.ls("scrn7") + e, Logger.LOG_ERROR);
                            con.finishRequest(condata);
                            sendAbbruch(condata.socket);
                            con.add_workunit(-1);
                          }
                      }
                  }
              }

            // Same flow as send_result, but it uses its own cache key and the file
            // sendresult2.data.
            if (ops.equals("send_result_get_user_stats"))
              {
                unknown = false;
                con.log(LS.ls("scrn12a") + " "
                    + condata.getClient().getClientName() + " "
                    + LS.ls("scrn12b"), Logger.LOG_DEBUG);
                if (condata.getAktiv())
                  {
                    con.add_workunit(1);
                    condata.getClient().setStatus(Client.WARTET);
                  }
                ClientConnectionData antw = sendRequest();
                if (antw != null
                    && (antw.getHttpCode() == 0 || antw.getHttpCode() == 200))
                  {
                    con.setzeLastZugriff(MainController.SETISUCCESS, null);
                    // Antwort nur merken, wenn kein status=-66
                    String test66 = new String(antw.getRohDaten());
                    if (test66.indexOf("status=-66") == -1)
                        antw.getClient().getLookupProperties().put(
                            "setiproxykey-send_result_get_user_stats",
                            antw.getRohDaten());
                    condata.getClient().setUnitsBisher(
                        condata.getClient().getUnitsBisher() + 1);
                    con.finishRequest(condata);
                    con.add_workunit(-1);
                    if (con.getProperty("alwayssimsendresultanswer") == null)
                      {
                        FileOutputStream fout = new FileOutputStream(
                            "sendresult2.data");
                        fout.write(antw.getRohDaten());
                        fout.close();
                      }
                  }
                else
                  {
                    ok = false;
                    // Fehlerhafte Antwort protokollieren
                    String wert;
                    if (antw != null
                        && (wert = antw.getFelder().getProperty(
                            "setiproxykey-firstline")) != null)
                      {
                        con.log(LS.ls("scrn4") + wert, Logger.LOG_WARNING);
                        if (con.getProperty("debug") != null)
                          con.log(new String(antw.getRohDaten()), Logger.LOG_DEBUG);
                      }
                  }
                // Ok, aktiv?
                if (condata.getAktiv())
                  {
                    // Erfolgreiche Antwort an den Klienten schicken, ignoriere
                    // Fehler.
                    condata.getClient().setLastZugriff();
                    if (antw != null
                        && (antw.getHttpCode() == 0 || antw.getHttpCode() == 200))
                      {
                        // Antwort schicken
                        if (con.getProperty("alwayssimsendresultanswer") != null)
                          {
                            FileInputStream fin = new FileInputStream(
                                "sendresult2.data");
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            byte[] puffer = new byte[4000];
                            int len = 0;
                            while (len != -1)
                              {
                                len = fin.read(puffer);
                                if (len > 0)
                                    outp.write(puffer, 0, len);
                              }
                            fin.close();
                            antwsock.close();
                          }
                        else
                          {
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            outp.write(antw.getRohDaten());
                            antwsock.close();
                          }
                      }
                    else
                      {
                        // Netzverbindung weg, versuche letzte Result Antwort zu
                        // schicken
                        try
                          {
                            byte[] puffer = (byte[]) condata.getClient()
                                .getLookupProperties().get(
                                    "setiproxykey-send_result_get_user_stats");
                            int len;
                            if (puffer == null)
                              {
                                puffer = Files.readAllBytes(Paths.get("sendresult2.data"));
                                len = puffer.length;
                              }
                            else
                                len = puffer.length;
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            outp.write(puffer, 0, len);
                            antwsock.close();
                          }
                        catch (Exception e)
                          {
                            con.log(LS.ls("scrn13") + e, Logger.LOG_ERROR);
                            con.finishRequest(condata);
                            sendAbbruch(condata.socket);
                            con.add_workunit(-1);
                          }
                      }
                  }
              }

            // get_work_unit finishes the request at once and answers from the controller's queue
            // when it can, fetching the next unit upstream afterwards; with an empty queue the
            // upstream reply is relayed directly.
            if (ops.equals("get_work_unit"))
              {
                unknown = false;
                con.log(LS.ls("scrn8a") + " "
                    + condata.getClient().getClientName() + " "
                    + LS.ls("scrn8b"), Logger.LOG_DEBUG);
                boolean lade_workunit = false;
                con.finishRequest(condata);
                ClientConnectionData antw = null;
                // The request body and the request time are stored on the client before the queue
                // is consulted.
                condata.getClient().getLookupProperties().put(
                    "setiproxykey-get_work_unit",
                    condata.getFelder().get("setiproxykey-contentsdata"));
                condata.getClient().getLookupProperties().put("setiproxykey-get_work_unit_date",new Date());
                Workunit unit = con.getWorkUnit();
                if (unit != null)
                  {
                    // Sende erste Workunit, lade neue Units nach.
                    condata.getClient().setStatus(Client.RECHNET);
                    condata.getClient().setLastZugriff();
                    Socket antwsock = condata.getSocket();
                    OutputStream outp = antwsock.getOutputStream();
                    outp.write(unit.getDaten());
                    antwsock.close();
                    // The client socket is already closed here, so the client does not wait for
                    // this prefetch; loadNewUnit decides whether one is fetched.
                    if (con.loadNewUnit())
                      {
                        antw = sendRequest();
                        if (antw != null)
                          {
                            if (antw.getHttpCode() == 0
                                || antw.getHttpCode() == 200)
                              {
                                con.setzeLastZugriff(MainController.SETISUCCESS, null);
                                // The raw upstream reply is wrapped as a new queued workunit under
                                // this client's name, ready for the next request.
                                con.addWorkUnit(WorkunitController.baueWorkunit(
                                    condata.getClient().getClientName(),
                                    antw.getRohDaten()));
                              }
                            else
                              {
                                ok = false;
                                String wert;
                                if ((wert = antw.getFelder().getProperty(
                                    "setiproxykey-firstline")) != null)
                                  con.log(LS.ls("scrn4") + wert, Logger.LOG_WARNING);
                                if (con.getProperty("debug") != null)
                                  con.log(new String(antw.getRohDaten()), Logger.LOG_DEBUG);
                              }
                          }
                        else
                            ok = false;
                      }
                  }
                else
                  {
                    // Keine Workunit da, schicke erste Antwort an den Klienten
                    antw = sendRequest();
                    // A null reply, from a disallowed connection, an empty reply or an exception,
                    // leads to an abort for the client.
                    if (antw != null)
                      {
                        if (antw.getHttpCode() == 0 || antw.getHttpCode() == 200)
                          {
                            con.setzeLastZugriff(MainController.SETISUCCESS, null);
                            condata.getClient().setStatus(Client.RECHNET);
                            condata.getClient().setLastZugriff();
                            Socket antwsock = condata.getSocket();
                            OutputStream outp = antwsock.getOutputStream();
                            outp.write(antw.getRohDaten());
                            antwsock.close();
                          }
                        else
                          {
                            ok = false;               
                            String wert;
                            if ((wert = antw.getFelder().getProperty(
                                "setiproxykey-firstline")) != null)
                              con.log(LS.ls("scrn4") + wert, Logger.LOG_WARNING);
                            if (con.getProperty("debug") != null)
                              con.log(new String(antw.getRohDaten()), Logger.LOG_DEBUG);
                            // An upstream error status is not relayed; the client gets the HTTP
                            // 500 line instead.
                            sendAbbruch(condata.getSocket());
                            con.log(LS.ls("scrn9"), Logger.LOG_WARNING);
                          }
                      }
                    else
                      {
                        ok = false;
                        sendAbbruch(condata.getSocket());
                        con.log(LS.ls("scrn9"), Logger.LOG_WARNING);
                      }
                  }
              }
              
            // An unrecognised operation is logged and finished without any reply; the socket is
            // closed just below.
            if (unknown == true)
              {
                con.log(LS.ls("scrn10a") + ops + " " + LS.ls("scrn10b"), Logger.LOG_ERROR);
                con.finishRequest(condata);
              }

            // Falls Verbindung noch aktiv, beenden
            if (condata.getAktiv())
              {
                // Branches may already have closed the socket; closing a closed Socket does
                // nothing, and the inactive mark tells later code the client is done.
                condata.getSocket().close();
                condata.setAktiv(false);
              }
          }
        catch (Exception e)
          {
            // ok keeps whatever value was set before the exception, so a failure after a
            // successful relay can still return true.
            con.log(LS.ls("scrn11") + e, Logger.LOG_ERROR);
            if (condata.getAktiv())
              {
                try
                  {
                    condata.getSocket().close();
                  }
                catch (Exception ee)
                  {
                  }
                condata.setAktiv(false);
              }
          }
        // Runs on the normal path and after the catch, but not after the two early returns.
        con.treeUpdate();
        condata.setInwork(false);
        return ok;
      }

    // Sende Abbruch Meldung
    public void sendAbbruch(Socket sock)
      {
        // Writes only a bare HTTP/1.0 500 status line with an empty header block and does not
        // close the socket; runit closes it later if it is still active. Write errors are logged,
        // not thrown.
        try
          {
            OutputStream outp = sock.getOutputStream();
            outp.write("HTTP/1.0 500 Connect failed\r\n\r\n".getBytes());
          }
        catch (Exception e)
          {
            con.log(LS.ls("scsa1") + e, Logger.LOG_ERROR);
          }
      }

    // Sende an Garvono Server die Anfrage
    public ClientConnectionData sendRequest()
      {
        // Baue Outputbuffer aus den ankommenden daten
        // Schicke Packet an Garvono server
        // Empfange Antwort in einen byte buffer

        // Prüfe ob Verbindungen zum Server erlaubt sind
        if (!con.allow_seticonnect())
            return null;

        // Rebuilds the client's request as an HTTP header block: first line, optional proxy
        // credentials, each remaining field as "key: value", then a blank line. Returns the parsed
        // upstream reply marked inactive, or null when connections are not allowed, the reply is
        // empty or any exception occurs.
        try
          {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            Properties felder = condata.getFelder();
            String firstline = felder.getProperty("setiproxykey-firstline");
            // If the firstline field is missing, getBytes throws, and the outer catch logs it and
            // null is returned.
            data.write(firstline.getBytes());
            data.write('\r');
            data.write('\n');
            String auth = con.getProxyAuthent();
            if (auth != null)
              {
                // The configured credential string is Base64 encoded, as the Basic scheme expects.
                auth = Base64.getEncoder().encodeToString(auth.getBytes());
                data.write(("Proxy-authorization: Basic " + auth + "\r\n")
                    .getBytes());
              }
            Enumeration enumeration = felder.keys();
            while (enumeration.hasMoreElements())
              {
                String key = enumeration.nextElement().toString();
                if (key == null)
                    continue;
                // These three fields are internal: the first line is already written, the body is
                // sent separately, and the operation is used only for dispatch in runit.
                if (key.equals("setiproxykey-firstline")
                    || key.equals("setiproxykey-contentsdata")
                    || key.equals("setiproxykey-operation"))
                    continue;
                Object value = felder.get(key);
                if (value != null)
                    data.write((key + ": " + felder.get(key).toString() + "\r\n")
                        .getBytes());
                else
                    data.write((key + "\r\n").getBytes());
              }
            data.write('\r');
            data.write('\n');

            // Hole set@home server name
            // Ermittle Request-Server
            String setiserver = felder.getProperty("Host");
            // The target host comes from the Host field, then from a lower-case host field, then
            // from the setiserver property.
            if (setiserver == null)
              {
                setiserver = felder.getProperty("host");
                if (setiserver == null)
                    setiserver = con.getProperty("setiserver");
              }
            // Baue auf
            int proxyport = con.getProxyport();
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the built header block.
            data.close();
            Socket inetsock = null;
            try
              {
                con.open_connection();
                InetAddress adr = null;
                // A nonzero proxy port sends the request to the configured proxy on that port;
                // with 0 it connects straight to the target host on port 80.
                if (proxyport != 0)
                  {
                    adr = InetAddress.getByName(con.getProxyAdress());
                    if (adr == null)
                        throw new Exception(LS.ls("scsr2"));
                  }
                else
                  {
                    proxyport = 80;
                    adr = InetAddress.getByName(setiserver);
                    // Gibt es den Server, Namensauflösung
                    if (adr == null)
                        throw new Exception(LS.ls("scsr3"));
                  }
                // Baue Verbindung auf
                inetsock = new Socket(adr, proxyport);
                OutputStream out = inetsock.getOutputStream();
                out.write(data.toByteArray());
                
                // Kurz warten, bevor der Inhalt geschickt wird
                try
                  {
                    // Waits 500 ms between the header block and the body; an interrupted sleep is
                    // ignored.
                    Thread.sleep(500);
                  }
                catch (Exception e)
                  {
                  } 
                // Schicke Content
                byte[] cont = (byte[]) felder.get("setiproxykey-contentsdata");
                // A missing body is logged as a warning, but the reply is still read.
                if (cont != null)
                    out.write(cont);
                else
                    con.log(LS.ls("scsr1"), Logger.LOG_WARNING);

                // The upstream socket is handed to a ClientConnection built with false as its last
                // argument, and its data is taken as the reply before the socket is closed.
                ClientConnection antw = new ClientConnection(inetsock, condata
                    .getClient(), con, false);
                ClientConnectionData antwdata = antw.getData();
                inetsock.close();
                // Paired with open_connection above; the catch below calls it too, so each open is
                // matched on both paths.
                con.close_connection();
                if (antwdata != null)
                  {
                    // An empty reply counts as no reply, so callers treat it as a failure.
                    if (antwdata.getRohDaten().length == 0)
                      {
                        con.log(LS.ls("scsr4"), Logger.LOG_WARNING);
                        return null;
                      }
                    antwdata.setAktiv(false);
                  }
                return antwdata;
              }
            catch (Exception e)
              {
                // If the Socket constructor failed, inetsock is still null and the close below
                // throws, which the empty catch swallows before null is returned.
                con.log(LS.ls("scsr5") + e, Logger.LOG_WARNING);
                con.close_connection();
                try
                  {
                    inetsock.close();
                  }
                catch (Exception ee)
                  {
                  }
              }
          }
        catch (Exception e)
          {
            // Catches errors raised while building the header block, before any connection was
            // opened.
            con.log(LS.ls("scsr6") + e, Logger.LOG_ERROR);
          }
        return null;
      }
  }
