/*
 * Checks, without network or threads, three rules that the proxy tests build on: the Client save
 * line, the HTTP code taken from a first line, and the parsing of time-window strings.
 */
package GarvoNo;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

/** Regeln, auf denen die Aufgaben ruhen: Speicherformat der Clients, HTTP-Code, Zeitangaben */
public class RegelnTest {

    @Test
    public void clientZeileHinUndZurueck() throws Exception {
	Client cl = new Client();
	cl.setClientName("pc1");
	cl.setUnitsBisher(12);
	cl.setLastZugriff("2026.01.01 10:00:00, spaet");
	// Round trip through getSaveString; the status was never set, yet the reloaded client reports
	// Client.DRAW.
	Client zurueck = new Client(cl.getSaveString());
	assertEquals("pc1", zurueck.getClientName());
	assertEquals(Client.DRAW, zurueck.getStatus());
	assertEquals(12, zurueck.getUnitsBisher());
	assertEquals("2026.01.01 10:00:00, spaet", zurueck.getLastZugriff());
	try {
	    // A non-numeric value where the status belongs must raise NumberFormatException.
	    new Client("pc1,x,1,y");
	    fail("Status muss eine Zahl sein");
	} catch (NumberFormatException e) {
	}
    }

    /**
     * Without a first line no fields are set at all, which the test expects to yield 8.
     */
    static int code(String firstline) {
	ClientConnectionData d = new ClientConnectionData();
	if (firstline != null) {
	    Properties p = new Properties();
	    p.put("setiproxykey-firstline", firstline);
	    d.setFelder(p);
	}
	return d.getHttpCode();
    }

    @Test
    public void httpCodeDerAntwort() {
	assertEquals(200, code("HTTP/1.0 200 OK"));
	assertEquals(404, code("HTTP/1.1 404 Not Found"));
	assertEquals(8, code(null));
	// A double space before the code, or a request line instead of a status line, gives 0.
	assertEquals(0, code("HTTP/1.1  200 OK"));
	assertEquals(0, code("POST http://x/ HTTP/1.0"));
    }

    @Test
    public void zeitangabenDerFenster() {
	assertEquals(Integer.valueOf(8), MainController.getTimeElement("8:32:17:0", 0));
	assertEquals(Integer.valueOf(30), MainController.getTimeElement("8:32:17:0", 1));
	assertEquals(Integer.valueOf(0), MainController.getTimeElement("8:32:17:0", 3));
	// Hour 24, minute 60 and a string with fewer than four parts all give null.
	assertNull(MainController.getTimeElement("24:0:1:0", 0));
	assertNull(MainController.getTimeElement("8:60:1:0", 1));
	assertNull(MainController.getTimeElement("8:30", 2));
	assertNull(MainController.getTimeElement("", 0));
    }
}
