/*
 * Exercises the proxy end to end: each test starts a MainController on a fresh working directory,
 * sends HTTP requests to it with anfrage, and checks both the reply and what the WorkServer
 * process logged. Switching the configured upstream port with serverWeg and serverDa takes the
 * server away and brings it back, and the tests then expect replayed answers, queued results, and
 * uploads once start_connect runs. Settings, clients, stored work units and waiting results are
 * also checked across stop and a second startProxy. WorkServer's counters live for the whole
 * class, so each test uses its own ids, and some compare request counts with a value read at their
 * start.
 */
package GarvoNo;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

/** Die Aufgaben des Proxys gegen den Stand-in-Server auf loopback */
public class ProxyTest extends ProxyTestBase {
    /**
     * Runs before every test, so each one starts with an emptied directory, new settings and its
     * own proxy port.
     */
    @Before
    public void vorbereiten() throws Exception {
	frischesVerzeichnis();
    }

    void serverWeg() {
	// Points the upstream port at serverPort + 1, or + 2 if that is the proxy's own port (for
	// example, server 5000 and proxy 5001 give 5002), so forwarded requests miss WorkServer unless
	// something else listens there.
	con.setProperty("proxyport", String.valueOf(serverPort + 1 == proxyPort ? serverPort + 2 : serverPort + 1));
    }

    void serverDa() {
	con.setProperty("proxyport", String.valueOf(serverPort));
    }

    @Test
    public void nachrichtOhneContentLengthBisZumEnde() throws Exception {
	startProxy();
	try (java.net.ServerSocket ss = new java.net.ServerSocket(0)) {
	    java.net.Socket sender = new java.net.Socket("127.0.0.1", ss.getLocalPort());
	    java.net.Socket empf = ss.accept();
	    String text = "HTTP/1.0 200 OK\r\nX-Test: a: b\r\n\r\n status=0 \nid=9\nkein feld\n";
	    sender.getOutputStream().write(text.getBytes());
	    // Closing the sender ends the stream; the message carries no Content-Length, so the parser
	    // can only stop at end of input.
	    sender.close();
	    // The received bytes are parsed by ClientConnection directly, without going through the
	    // proxy's listening port.
	    ClientConnectionData d = new ClientConnection(empf, null, con, false).getData();
	    assertEquals(text, new String(d.getRohDaten()));
	    assertEquals(200, d.getHttpCode());
	    // The header is split at its first colon only, so the second colon stays in the value.
	    assertEquals("a: b", d.getFelder().getProperty("X-Test"));
	    // The first body line, trimmed, becomes the operation field, while later key=value lines
	    // do not become fields; the untrimmed body is kept as bytes under the contents key.
	    assertEquals("status=0", d.getFelder().getProperty("setiproxykey-operation"));
	    assertNull(d.getFelder().getProperty("id"));
	    assertEquals(" status=0 \nid=9\nkein feld\n", new String((byte[]) d.getFelder().get("setiproxykey-contentsdata")));
	}
    }

    @Test
    public void lookupWirdBeantwortet() throws Exception {
	startProxy();
	String antw = anfrage("lookup_user_name", "l1");
	assertTrue(antw, antw.startsWith("HTTP/1.0 200"));
	assertTrue(antw, antw.contains("name=user-l1"));
	// A successful request registers the caller under its host name, here localhost.
	assertNotNull(con.getClient("localhost"));
    }

    @Test
    public void lookupOhneServerSpieltGespeicherteAntwortAb() throws Exception {
	startProxy();
	serverWeg();
	// No lookup for l2 has succeeded yet, so there is nothing to replay and the proxy answers 500.
	assertTrue(anfrage("lookup_user_name", "l2").startsWith("HTTP/1.0 500"));
	serverDa();
	String antw = anfrage("lookup_user_name", "l2");
	assertTrue(antw, antw.contains("name=user-l2"));
	serverWeg();
	// With the server gone again, the earlier answer is expected back unchanged.
	assertEquals(antw, anfrage("lookup_user_name", "l2"));
    }

    @Test
    public void getWorkUnitDurchgereichtUndAusDemVorrat() throws Exception {
	startProxy();
	int vorher = serverAnfragen("get_work_unit");
	String antw = anfrage("get_work_unit", "w1");
	assertTrue(antw, antw.contains("unit="));
	// With no lagerunits in the settings, the request is only passed through and no unit is kept.
	assertEquals(0, con.wu.getAnzWorkunits());

	con.setProperty("lagerunits", "2");
	con.start_connect();
	warte(() -> con.wu.getAnzWorkunits() == 2, "Vorrat aufgefuellt");
	Workunit erste = (Workunit) con.enumWorkunits().nextElement();
	String daten = new String(erste.getDaten());
	assertTrue(new File(erste.getFilename()).exists());

	// A stocked unit is handed out as exactly its stored bytes, and its data file is removed
	// afterwards.
	assertEquals(daten, anfrage("get_work_unit", "w1"));
	assertFalse(new File(erste.getFilename()).exists());
	// Four get_work_unit requests since vorher: the first pass-through, two to fill the stock and
	// one to replace the unit just handed out.
	warte(() -> serverAnfragen("get_work_unit") == vorher + 4, "nachgeladen");
	warte(() -> con.wu.getAnzWorkunits() == 2, "Vorrat wieder voll");
    }

    @Test
    public void ergebnisseHochgeladenOderGewartet() throws Exception {
	startProxy();
	String antw1 = anfrage("send_result", "r1");
	// WorkServer counts both send operations under the same id, hence results 1 and then 2.
	assertTrue(antw1, antw1.contains("results=1"));
	String antw2 = anfrage("send_result_get_user_stats", "r1");
	assertTrue(antw2, antw2.contains("results=2"));
	assertEquals(2, con.getClient("localhost").getUnitsBisher());

	serverWeg();
	// Without the server, each operation gets the answer it last received and is queued, giving
	// two waiting units and ADMANZREQUESTS 2.
	assertEquals(antw1, anfrage("send_result", "r1"));
	assertEquals(antw2, anfrage("send_result_get_user_stats", "r1"));
	assertEquals(2, anzahl(con.getWaitingUnits()));
	assertEquals("2", con.getAdmininfo(MainController.ADMANZREQUESTS));

	serverDa();
	con.start_connect();
	warte(() -> anzahl(con.getWaitingUnits()) == 0, "Warteschlange leer");
	// The two queued uploads raise the server's count for r1 from 2 to 4.
	assertTrue(anfrage("lookup_user_name", "r1").contains("results=4"));
	assertEquals("0", con.getAdmininfo(MainController.ADMANZREQUESTS));
    }

    @Test
    public void unbekannterClientOhneAutoclientinsertAbgewiesen() throws Exception {
	startProxy();
	con.setProperty("autoclientinsert", "nein");
	int vorher = serverAnfragen("lookup_user_name");
	// An empty answer means the proxy closed the connection without replying.
	assertEquals("", anfrage("lookup_user_name", "a1"));
	assertNull(con.getClient("localhost"));
	assertEquals(vorher, serverAnfragen("lookup_user_name"));
    }

    @Test
    public void zustandUeberstehtNeustart() throws Exception {
	startProxy();
	con.setProperty("lagerunits", "2");
	anfrage("get_work_unit", "n1");
	con.start_connect();
	warte(() -> con.wu.getAnzWorkunits() == 2, "Vorrat");
	// Lowered while two units are stored; after the restart the value must still read 1.
	con.setProperty("lagerunits", "1");
	Workunit weg = (Workunit) con.enumWorkunits().nextElement();
	anfrage("send_result", "n1");
	serverWeg();
	anfrage("send_result", "n1");
	assertEquals(1, anzahl(con.getWaitingUnits()));
	// Stop must go through Konsole.shutDown, which startProxy overrides to set shutDownCalled.
	con.stop();
	assertTrue(shutDownCalled);
	new File(weg.getFilename()).delete();

	startProxy();
	assertEquals("1", con.getProperty("lagerunits"));
	Client cl = con.getClient("localhost");
	assertNotNull(cl);
	// die Unit ohne Datendatei entfaellt
	assertEquals(1, anzahl(con.enumWorkunits()));
	Workunit unit = (Workunit) con.enumWorkunits().nextElement();
	assertNotEquals(weg.getFilename(), unit.getFilename());
	assertTrue(new String(unit.getDaten()).contains("unit="));
	ClientConnectionData warter = (ClientConnectionData) con.getWaitingUnits().nextElement();
	// The waiting result must be reattached to the same Client object that was reloaded, not to a
	// separate instance.
	assertSame(cl, warter.getClient());
	assertEquals("1", con.getAdmininfo(MainController.ADMANZREQUESTS));

	serverDa();
	con.start_connect();
	warte(() -> anzahl(con.getWaitingUnits()) == 0, "nach Neustart hochgeladen");
	// results=2: the send_result uploaded before the outage plus the one queued across the
	// restart.
	assertTrue(anfrage("lookup_user_name", "n1").contains("results=2"));
    }

    @Test
    public void nurManuelleVerbindungHaeltZurueck() throws Exception {
	startProxy();
	anfrage("send_result", "m1");
	con.setProperty("connectonlymanual", "ja");
	int vorher = serverAnfragen("send_result");
	anfrage("send_result", "m1");
	// Gives an upload, if one were started, a second to show up in the server log.
	Thread.sleep(1000);
	assertEquals(vorher, serverAnfragen("send_result"));
	assertEquals(1, anzahl(con.getWaitingUnits()));
	con.start_connect();
	warte(() -> anzahl(con.getWaitingUnits()) == 0, "manuell hochgeladen");
	warte(() -> serverAnfragen("send_result") == vorher + 1, "beim Server angekommen");
	// reconnect 0 wartet wie -1 auf Anfragen
	con.setProperty("reconnect", "0");
	con.reset_timer(true);
	assertEquals(-1, con.waiter);
    }

    @Test
    public void konsoleEndetAmEndeDerEingabe() throws Exception {
	// Konsole runs in its own JVM because its normal end path exits the process.
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
	    System.getProperty("java.class.path"), "GarvoNo.Konsole", "silent").start();
	try {
	    // Closing standard input gives Konsole end of input; it must then quit with status 0
	    // within 30 seconds.
	    p.getOutputStream().close();
	    assertTrue(p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS));
	    assertEquals(0, p.exitValue());
	} finally {
	    // Kills the child if it has not ended, so no JVM is left running.
	    p.destroyForcibly();
	}
    }

    @Test
    public void zeitfensterAuchUeberMitternacht() throws Exception {
	startProxy();
	con.setProperty("connectonlymanual", "time");
	int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	// Fenster ueber Mitternacht, das jetzt enthaelt
	con.setProperty("connecttime1", h == 0 ? "23:0:1:0" : h + ":0:0:0");
	assertTrue(con.allow_seticonnect());
	// Fenster in der naechsten Stunde, jetzt nicht offen
	con.setProperty("connecttime1", ((h + 1) % 24) + ":0:" + ((h + 1) % 24) + ":30");
	assertFalse(con.allow_seticonnect());
	// zweites Fenster von der naechsten Stunde bis zur vorigen, jetzt nicht offen
	con.setProperty("connecttime2", ((h + 1) % 24) + ":0:" + ((h + 23) % 24) + ":0");
	assertFalse(con.allow_seticonnect());
	// After start_connect a connection is allowed even though no window is open.
	con.start_connect();
	assertTrue(con.allow_seticonnect());
    }

    @Test
    public void proxyauthSendetHeader() throws Exception {
	startProxy();
	con.setProperty("proxyauth", "ja");
	con.setProperty("proxyuser", "benutzer");
	con.setProxyPassword("geheim");
	// setProxyPassword writes the settings file at once; the file must hold only the encoded value
	// and never the plain password.
	String datei = new String(java.nio.file.Files.readAllBytes(new File(DataHandler.PropertiesFileName).toPath()));
	assertTrue(datei.contains("proxypasswort=Z2VoZWlt"));
	assertFalse(datei.contains("geheim"));
	anfrage("lookup_user_name", "p1");
	// Base64 von "benutzer:geheim"
	warte(() -> serverSah("id=p1 proxyauth=Basic YmVudXR6ZXI6Z2VoZWlt"), "Header");
    }
}
