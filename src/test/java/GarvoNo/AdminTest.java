/*
 * Tests the admin side against proxies started in a fresh directory. It covers shutting down
 * through SetiStop with and without credentials, and the status page. It also moves work units and
 * results between an online and an offline machine through export files, and filters the log file
 * by date and level.
 */
package GarvoNo;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import ZallaVo.AdminUser;
import ZallaVo.SetiStop;

/** Admin-Port, SetiStop, Abgleichdateien fuer Offline-Rechner und Logabfrage */
public class AdminTest extends ProxyTestBase {
    int adminPort;

    @Before
    public void vorbereiten() throws Exception {
	frischesVerzeichnis();
	adminPort = freePort();
	// con is cleared so each test starts its own proxy through startMitAdmin or startProxy.
	con = null;
    }

    MainController startMitAdmin(String user, String pass) throws Exception {
	Properties p = grundeinstellungen();
	p.setProperty("adminservice", "ja");
	p.setProperty("adminport", String.valueOf(adminPort));
	// Without a user, neither credential is written, so the admin port answers without
	// authentication.
	if (user != null) {
	    p.setProperty("adminuser", user);
	    p.setProperty("adminpasswort", pass);
	}
	schreibeEinstellungen(p);
	return startProxy();
    }

    String statusSeite() throws Exception {
	try (Socket sock = new Socket("127.0.0.1", adminPort)) {
	    sock.getOutputStream().write("GET / HTTP/1.0\r\n\r\n".getBytes());
	    return lies(sock.getInputStream());
	}
    }

    @Test
    public void setiStopHaeltDenProxyAn() throws Exception {
	startMitAdmin(null, null);
	anfrage("get_work_unit", "s1");
	SetiStop.main(new String[0]);
	warte(() -> !con.isRunning(), "angehalten");
	assertTrue(shutDownCalled);
	// After shutdown all four state files must exist, and a restart must find the client that the
	// earlier request created.
	for (String f : new String[] {DataHandler.PropertiesFileName, DataHandler.ClientsFileName,
				      DataHandler.RequestsFileName, WorkunitController.UnitsFileName}) {
	    assertTrue(f, new File(f).exists());
	}
	startProxy();
	assertNotNull(con.getClient("localhost"));
    }

    @Test
    public void setiStopBrauchtDieRichtigeAnmeldung() throws Exception {
	startMitAdmin("admin", "geheim");
	// Neither the call without arguments nor the one with the wrong password may stop the proxy,
	// and the pause gives a wrongly accepted stop time to show.
	SetiStop.main(new String[0]);
	SetiStop.main(new String[] {"admin", "falsch"});
	Thread.sleep(500);
	assertTrue(con.isRunning());
	assertTrue(statusSeite().startsWith("HTTP/1.0 401"));
	SetiStop.main(new String[] {"admin", "geheim"});
	warte(() -> !con.isRunning(), "angehalten");
	// Im Benutzer-Objekt steht das Passwort nicht wiederherstellbar
	java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
	java.io.ObjectOutputStream o = new java.io.ObjectOutputStream(b);
	o.writeObject(new AdminUser("admin", "geheim", true));
	o.close();
	assertFalse(b.toString().contains(java.util.Base64.getEncoder().encodeToString("geheim".getBytes())));
    }

    @Test
    public void statusSeiteZeigtDenStand() throws Exception {
	startMitAdmin(null, null);
	String vorher = statusSeite();
	assertTrue(vorher, vorher.startsWith("HTTP/1.0 200"));
	assertTrue(vorher.contains(MainController.version));
	assertTrue(vorher.contains(LS.ls("mcadminfo1")));
	// Before any request, the page shows the placeholder text and no client name.
	assertFalse(vorher.contains("localhost"));

	anfrage("send_result", "st1");
	// With proxyport set to 1, the test expects the second result to stay queued, so the page
	// shows one waiting request.
	con.setProperty("proxyport", "1");
	anfrage("send_result", "st1");
	String nachher = statusSeite();
	assertTrue(nachher.contains("<td>" + LS.ls("admCLIENTCONNECT") + "</td><td>localhost</td>"));
	assertTrue(nachher.contains("<td>" + LS.ls("admANZREQUESTS") + "</td><td>1</td>"));
	assertTrue(nachher.contains("<td>" + LS.ls("admANZWORKUNITS") + "</td><td>0</td>"));
	assertTrue(nachher.contains("<td>" + LS.ls("admANZPROCESSES") + "</td><td>0</td>"));
	assertTrue(nachher.contains("<td>" + LS.ls("admSETICONNECTDATE") + "</td><td>" + con.getAdmininfo(MainController.ADMSETICONNECTDATE)));
	assertFalse(nachher.contains(LS.ls("mcadminfo1")));
    }

    /** Loescht alles im Arbeitsverzeichnis ausser den genannten Dateien */
    static void nurBehalten(String... namen) {
	java.util.List<String> behalten = java.util.Arrays.asList(namen);
	for (File f : new File(".").listFiles()) {
	    // default.lng is kept too, because the language setting defaults to that file.
	    if (f.isFile() && !behalten.contains(f.getName()) && !f.getName().equals("default.lng")) f.delete();
	}
    }

    @Test
    public void abgleichMitOfflineRechner() throws Exception {
	// Online-Rechner: Vorrat anlegen, zwei Units exportieren (5 verlangt)
	startProxy();
	anfrage("send_result", "o1");
	con.setProperty("lagerunits", "2");
	anfrage("get_work_unit", "o1");
	warte(() -> con.wu.getAnzWorkunits() == 2, "Vorrat");
	con.setProperty("lagerunits", "0");
	String daten = new String(((Workunit) con.enumWorkunits().nextElement()).getDaten());
	// Exporting to a missing directory fails and keeps both units; the successful export moves the
	// two that exist, even though five were asked for.
	assertFalse(con.abgleich_online_write(5, "fehlt/online.zip"));
	assertEquals(2, con.wu.getAnzWorkunits());
	assertTrue(con.abgleich_online_write(5, "online.zip"));
	assertEquals(0, con.wu.getAnzWorkunits());
	con.stop();

	// Offline-Rechner: keine Verbindung zum Server
	nurBehalten("online.zip", "sendresult.data");
	// Only the export and sendresult.data remain, so this second start has no stored clients or
	// stock.
	Properties p = grundeinstellungen();
	p.setProperty("connectonlymanual", "ja");
	schreibeEinstellungen(p);
	startProxy();
	int vorher = serverAnfragen("get_work_unit");
	assertTrue(con.abgleich_offline_read("online.zip"));
	assertEquals(2, con.wu.getAnzWorkunits());
	// get_work_unit is now answered from the imported stock, with the first exported unit's data
	// and no new server request.
	assertEquals(daten, anfrage("get_work_unit", "o1"));
	assertEquals(vorher, serverAnfragen("get_work_unit"));
	anfrage("send_result", "o1");
	assertEquals(1, anzahl(con.getWaitingUnits()));
	ClientConnectionData ergebnis = (ClientConnectionData) con.getWaitingUnits().nextElement();
	warte(() -> !ergebnis.getInwork(), "Anfrage fertig bearbeitet");
	assertFalse(con.abgleich_offline_write("fehlt/offline.zip"));
	assertEquals(1, anzahl(con.getWaitingUnits()));
	assertTrue(con.abgleich_offline_write("offline.zip"));
	assertEquals(0, anzahl(con.getWaitingUnits()));
	// The offline machine refuses its own result export, and the online machine below refuses the
	// unit export; both refusals are expected as level-3 IMPORT lines in the log.
	assertFalse(con.abgleich_offline_read("offline.zip"));
	con.stop();

	// Wieder online: Ergebnisse einlesen und hochladen
	nurBehalten("online.zip", "offline.zip", MainController.LogFileName);
	schreibeEinstellungen(grundeinstellungen());
	startProxy();
	assertFalse(con.abgleich_online_read("online.zip"));
	int gesendet = serverAnfragen("send_result");
	assertTrue(con.abgleich_online_read("offline.zip"));
	// Imported results are booked to a client named OFFLINE_ plus the original client name, and
	// each is uploaded once.
	assertNotNull(con.getClient("OFFLINE_localhost"));
	warte(() -> serverAnfragen("send_result") == gesendet + 1, "hochgeladen");
	warte(() -> anzahl(con.getWaitingUnits()) == 0, "Warteschlange leer");
	assertEquals(1, con.getClient("OFFLINE_localhost").getUnitsBisher());
	String log = new String(java.nio.file.Files.readAllBytes(new File(MainController.LogFileName).toPath()));
	assertTrue(log.contains("/3: IMPORT: OFFLINE: Fehler"));
	assertTrue(log.contains("/3: IMPORT: ONLINERECHNER: Fehler"));
    }

    @Test
    public void logAbfrageNachDatumUndStufe() throws Exception {
	FileWriter w = new FileWriter(MainController.LogFileName);
	w.write("2026.01.05 10:00:00/1: info im januar\n");
	w.write("2026.01.10 11:00:00/3: fehler im januar\n");
	w.write("2026.01.10 12:00:00/0: debug im januar\n");
	w.write("2025.12.31 23:59:59/3: fehler davor\n");
	w.write("2026.02.01 00:00:00/3: fehler danach\n");
	w.close();
	startProxy();
	// The arguments are start day, month and year, end day, month and year, and the lowest level.
	// Over the whole month at level 1, the level-0 line and both lines outside the range are
	// dropped, and entries come back joined by CR.
	String erg = con.getlogentries(1, 1, 2026, 31, 1, 2026, 1);
	assertEquals("2026.01.05 10:00:00/1: info im januar\r2026.01.10 11:00:00/3: fehler im januar\r", erg);
	// A single day at level 2 leaves only the level-3 entry.
	assertEquals("2026.01.10 11:00:00/3: fehler im januar\r", con.getlogentries(10, 1, 2026, 10, 1, 2026, 2));
    }
}
