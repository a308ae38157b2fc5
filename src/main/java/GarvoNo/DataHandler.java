/*
 * Holds the proxy's persistent state in the working directory: settings as a properties file,
 * clients as one save-string line each, and waiting requests as a serialized Vector. The
 * constructor loads all three, and each load can fail on its own with only an info log; it then
 * fills in defaults for missing settings, and stop() writes all three back. Lookups and
 * enumerations work on clones of the Vectors, so callers can iterate while entries are added or
 * removed elsewhere.
 */
package GarvoNo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/** Datenhaltung: Einstellungen, Clients und wartende Anfragen, alle im Arbeitsverzeichnis */
public class DataHandler {
    public static final String PropertiesFileName = "setiproxy.properties";
    public static final String ClientsFileName = "setiproxy.clients";
    public static final String RequestsFileName = "setiproxy.requests";

    MainController con;
    Properties props = new Properties();
    Vector clients = new Vector();
    Vector requests = new Vector();

    /** Laedt Einstellungen, Clients und wartende Anfragen */
    public DataHandler(MainController con) {
	this.con = con;
	try {
	    FileInputStream inp = new FileInputStream(PropertiesFileName);
	    props.load(inp);
	    inp.close();
	} catch (Exception e) {
	    con.log(LS.ls("dhld1") + e, Logger.LOG_INFO);
	}
	// Defaults are applied after loading, so they fill only the keys missing from the file, and
	// the next saveProperties writes them out.
	setDefault("port", "8080");
	setDefault("reconnect", "-1");
	setDefault("connectonlymanual", "nein");
	setDefault("lagerunits", "0");
	setDefault("language", "default.lng");

	try {
	    BufferedReader in = new BufferedReader(new FileReader(ClientsFileName));
	    String line;
	    while ((line = in.readLine()) != null) {
		// Blank lines are skipped, and every other line goes to the Client string constructor.
		if (line.length() > 0) {
		    clients.addElement(new Client(line));
		}
	    }
	    in.close();
	} catch (Exception e) {
	    con.log(LS.ls("dhld2") + e, Logger.LOG_INFO);
	}

	try {
	    ObjectInputStream objin = new ObjectInputStream(new FileInputStream(RequestsFileName));
	    Vector geladen = (Vector) objin.readObject();
	    objin.close();
	    Enumeration enumeration = geladen.elements();
	    while (enumeration.hasMoreElements()) {
		ClientConnectionData condata = (ClientConnectionData) enumeration.nextElement();
		// Mit dem geladenen Client gleichen Namens verbinden
		Client cl = getClient(condata.getClient().getClientName());
		// The deserialized request carries its own Client object, separate from the one built from
		// the clients file. Swapping in the loaded client with the same name keeps status and
		// counters on one shared object, while requests without a match keep their own copy.
		if (cl != null) {
		    condata.setClient(cl);
		}
		requests.addElement(condata);
	    }
	} catch (Exception e) {
	    con.log(LS.ls("dhld3") + e, Logger.LOG_INFO);
	}
    }

    private void setDefault(String key, String value) {
	if (props.getProperty(key) == null) {
	    props.setProperty(key, value);
	}
    }

    public void addClient(Client cl) {
	clients.addElement(cl);
    }

    public void addWaitingRequest(ClientConnectionData condata) {
	requests.addElement(condata);
    }

    public int anzWaitingRequests() {
	return requests.size();
    }

    public void deleteClient(Client cl) {
	clients.removeElement(cl);
    }

    public void deleteWaitingRequest(ClientConnectionData condata) {
	requests.removeElement(condata);
    }

    /** Liefert den Client mit diesem Namen oder null */
    public Client getClient(String name) {
	Enumeration enumeration = ((Vector) clients.clone()).elements();
	while (enumeration.hasMoreElements()) {
	    Client cl = (Client) enumeration.nextElement();
	    // A null name never matches, and the first client with an equal name wins, so later
	    // duplicates cannot be reached here.
	    if ((name != null) && name.equals(cl.getClientName())) {
		return cl;
	    }
	}
	return null;
    }

    /** Liefert die Clients, deren Status ein Bit von mask hat */
    public Enumeration getClients(int mask) {
	Vector erg = new Vector();
	Enumeration enumeration = ((Vector) clients.clone()).elements();
	while (enumeration.hasMoreElements()) {
	    Client cl = (Client) enumeration.nextElement();
	    // A client is included when its status shares at least one bit with mask, so a mask of 0
	    // yields nothing.
	    if ((cl.getStatus() & mask) != 0) {
		erg.addElement(cl);
	    }
	}
	return erg.elements();
    }

    public String getProperty(String key) {
	return props.getProperty(key);
    }

    /** Das Proxy-Passwort steht Base64-kodiert in den Einstellungen */
    public String getProxyPasswort() {
	String txt = props.getProperty("proxypasswort");
	if (txt == null) {
	    return null;
	}
	// The decoded bytes become a String in the platform charset, the same charset setProxyPasswort
	// used to encode them.
	return new String(Base64.getDecoder().decode(txt));
    }

    /** Momentaufnahme, Aenderungen waehrend des Durchlaufs stoeren nicht */
    public Enumeration getWaitingRequests() {
	return ((Vector) requests.clone()).elements();
    }

    public synchronized void saveClients() {
	try {
	    PrintWriter out = new PrintWriter(new FileOutputStream(ClientsFileName));
	    Enumeration enumeration = ((Vector) clients.clone()).elements();
	    while (enumeration.hasMoreElements()) {
		out.println(((Client) enumeration.nextElement()).getSaveString());
	    }
	    out.close();
	} catch (Exception e) {
	    con.log(LS.ls("dhsv1") + e, Logger.LOG_ERROR);
	}
    }

    public synchronized void saveProperties() {
	try {
	    FileOutputStream out = new FileOutputStream(PropertiesFileName);
	    props.store(out, MainController.version);
	    out.close();
	} catch (Exception e) {
	    con.log(LS.ls("dhsv2") + e, Logger.LOG_ERROR);
	}
    }

    public void setProperty(String key, String value) {
	props.setProperty(key, value);
    }

    public void setProxyPasswort(String pass) {
	// Unlike setProperty, which only changes memory until saveProperties runs, this writes the
	// settings file right away.
	props.setProperty("proxypasswort", Base64.getEncoder().encodeToString(pass.getBytes()));
	saveProperties();
    }

    /** Speichert Einstellungen, Clients und wartende Anfragen */
    public void stop() {
	saveProperties();
	saveClients();
	try {
	    Vector speicher = (Vector) requests.clone();
	    Enumeration enumeration = speicher.elements();
	    while (enumeration.hasMoreElements()) {
		ClientConnectionData condata = (ClientConnectionData) enumeration.nextElement();
		// Socket is not serializable, so it is cleared before writing. Vector.clone is shallow, so
		// the live request objects also lose their sockets and become inactive.
		condata.setSocket(null);
		condata.setAktiv(false);
	    }
	    ObjectOutputStream objout = new ObjectOutputStream(new FileOutputStream(RequestsFileName));
	    objout.writeObject(speicher);
	    objout.close();
	} catch (Exception e) {
	    con.log(LS.ls("dhsv3") + e, Logger.LOG_ERROR);
	}
    }
}
