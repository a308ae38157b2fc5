/*
 * Central controller of a proxy that collects client work requests and hands out stored workunits.
 * The constructor calls init, which builds the language table, DataHandler, WorkunitController,
 * Listener and an optional AdminServer, then starts a thread running run(). That loop counts
 * `waiter` down in 100 ms ticks; at zero it reloads the timer and calls reconnect, which forwards
 * waiting requests through SetiConnection and may refill the workunit stock. Four abgleich_
 * methods move workunits, clients and results between machines as zip files of serialized objects,
 * with the id property pairing each writer with its reader. Counters and timestamps are kept as
 * strings in `admininfo` and mirrored to the GUI.
 */
package GarvoNo;

import ZallaVo.AdminServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The LOG_ level constants used unqualified below are not declared in this class and no superclass
 * is extended, so they come from the Logger interface; Runnable is the body of the "MainCon"
 * thread started at the end of init.
 */
public class MainController implements Logger, Runnable {
    /**
     * Must be set before init runs, because init logs through it and asks it for the process
     * counter.
     */
    GUIController gui;
    DataHandler data;
    LS ls;
    WorkunitController wu;
    AdminServer adminserver;
    protected FileOutputStream LogFile;
    /**
     * Each log call opens this writer and then closes it again, so it is null between calls.
     */
    protected PrintWriter LogPrintWriter = null; // Zeigt darauf, falls die Debug-Infos gedumpt werden wollen
    Listener listen;
    /**
     * Countdown in 100 ms ticks for the run loop: 0 triggers a reconnect, -1 disables the
     * automatic reconnect, and a positive value counts down (100 ticks is 10 seconds).
     * decrease_counter never lowers -1, so a disabled timer only ends when something sets it to 0.
     */
    int waiter;
    Thread thread;
    /**
     * Loop flag for run(); stop() clears it to end the thread.
     */
    boolean run;
    boolean stopped;
    /**
     * True only while reconnect() is running.
     */
    boolean reconnect = false;
    /**
     * Set by start_connect and cleared at the end of each reconnect; allow_seticonnect returns it
     * in the "ja" and "time" modes.
     */
    boolean manual_reconnect = false;
    /**
     * Holds the counters and timestamps under the ADM* keys as strings, read by getAdmininfo.
     */
    Properties admininfo;

    public static final String LogFileName = "setiproxy.log";
    public static final String version = "SetiProxy v2.4 12.12.2001";
    public static final String ADMSETICONNECTDATE = "SETICONNECTDATE";
    public static final String ADMSETICONNECTTRYDATE = "SETICONNECTTRYDATE";
    public static final String ADMANZWORKUNITS = "ANZWORKUNITS";
    public static final String ADMANZREQUESTS = "ANZREQUESTS";
    public static final String ADMANZPROCESSES = "ANZPROCESSES";
    public static final String ADMCLIENTCONNECTDATE = "CLIENTCONNTECTDATE";
    public static final String ADMCLIENTCONNECT = "CLIENTCONNECT";
    /**
     * Type codes accepted by setzeLastZugriff; any other value changes nothing.
     */
    public static final int SETISUCCESS = 1;
    public static final int SETICONNECT = 2;
    public static final int CLIENTCONNECT = 3;

    /**
     * Static, so it is shared by every controller in the JVM; init overwrites it from the
     * "maxworkunits" setting when that parses as an int.
     */
    public static int MAX_WORKUNITS = 200;		// Wieviel workunits werden maximal geladen.

    /** Erzeugt Hauptverarbeitungklasse */
    public MainController(GUIController gui) {
	// gui has to be assigned before init, because init logs and updates GUI counters while it is
	// running.
	this.gui = gui;
	this.init();
    }

    /** Liest Datei von OFFLINE-Rechnern ein und verarbeitet sie. Liefert true, bei Erfolg */
    public boolean abgleich_offline_read(String fname) {
	// Copy buffer of 32 KB; every zip entry is read fully into memory before it is handled.
	byte[] puffer = new byte[32768];
	Hashtable elemente = new Hashtable();	// Enthaelt die Vorgaenge
	Properties doublefiles = new Properties();		// Enthaelt eventuell umbenannte Dateinamen
	// Seeded from the clock; it only supplies random digits for replacement file names.
	Random rand = new Random(new Date().getTime());
	ZipInputStream zipin = null;
	try {
	    FileInputStream finp = new FileInputStream(fname);
	    zipin = new ZipInputStream(finp);
	    ZipEntry entry = zipin.getNextEntry();
	    ByteArrayOutputStream byteout;
	    while (entry != null) {
		byteout = new ByteArrayOutputStream();
		int len = zipin.read(puffer);
		while (len >= 0) {
		    byteout.write(puffer, 0, len);
		    len = zipin.read(puffer);
		}
		// The suffix starts at the first dot, so "a.b.wu" yields ".b.wu" and is deserialized
		// instead of written out. A name without any dot makes substring(-1) throw, which ends the
		// import through the catch block.
		String endung = entry.getName().substring(entry.getName().indexOf('.'));
		if (endung.equals(".wu")) {
		    // Nur der Dateiname: die Datei bleibt im Arbeitsverzeichnis
		    String wuname = new File(entry.getName()).getName();
		    // Neuen Namen generieren
		    boolean found = true;
		    // Repeats until the name is free on disk. A replacement name is "s", then seven digits
		    // 0 to 9, then ".wu", for example "s0482913.wu".
		    while (found) {
			found = false;
			try {
			    File f = new File(wuname);
			    if (f.exists()) {
				found = true;
			    }
			} catch (Exception ee) {
			}
			if (found) {
			    // Neuen Namen generieren
			    wuname = "s";
			    for (int i = 0; i < 7; i++) {
				wuname += Math.abs(rand.nextInt() % 10);
			    }
			    wuname += ".wu";
			}
		    }
		    if (!wuname.equals(entry.getName())) {
			log("IMPORT: OFFLINE: Die Datendatei " + entry.getName() + " existiert schon. Datei wird nach " + wuname + " umbenannt.", LOG_WARNING);
		    }
		    FileOutputStream fout = new FileOutputStream(wuname);
		    // Maps the entry name to the file name actually written. The workunit loop below uses
		    // it to point each unit at its data file and to drop units whose file never arrived.
		    doublefiles.put(entry.getName(), wuname);
		    fout.write(byteout.toByteArray());
		    fout.close();
		} else {
		    // Every entry other than a data file is treated as one serialized object and stored
		    // under its entry name.
		    ByteArrayInputStream bytein = new ByteArrayInputStream(byteout.toByteArray());
		    byteout.close();
		    ObjectInputStream objin = new ObjectInputStream(bytein);
		    elemente.put(entry.getName(), objin.readObject());
		    objin.close();
		}
		entry = zipin.getNextEntry();
	    }
	    zipin.close();
	    // The ".wu" data files have already been written to disk at this point, so a rejected
	    // archive still leaves them behind.
	    Properties props = (Properties) elemente.get("infos.prp");
	    if (props == null) {
		throw new Exception("INFOS.PRP Datei fehlt.");
	    }
	    log("IMPORT: OFFLINE: Lade Abgleichdatei von Rechner " + props.getProperty("rechnerid") + " generiert am " + props.getProperty("datum"), LOG_INFO);
	    String id = props.getProperty("id");
	    if (id == null) throw new Exception("ID-Information ung\u00fcltig/nicht gesetzt");
	    // Only archives written by abgleich_online_write (id "onlinewrite1.0") are accepted.
	    if (!id.equals("onlinewrite1.0")) throw new Exception("Falscher Dateityp f\u00fcr Operation. Gew\u00fcnscht: onlinewrite1.0, bekommen: " + id);

	    Vector wus = (Vector) elemente.get("workunits.vector");
	    if (wus != null) {
		Enumeration wuenum = wus.elements();
		while (wuenum.hasMoreElements()) {
		    Workunit wu = (Workunit) wuenum.nextElement();
		    // The key is the unit's file name as it was written into the archive by
		    // abgleich_online_write, which is also its zip entry name.
		    String newname = doublefiles.getProperty(wu.getFilename());
		    if (newname == null) {
			log("IMPORT: OFFLINE: Datenfile " + wu.getFilename() + " nicht vorhanden. WU gel\u00F6scht.", LOG_ERROR);
			continue;
		    } else {
			wu.setFilename(newname);
		    }
		    File file = new File(newname);
		    if (file.exists()) {
			this.addWorkUnit(wu);
		    } else {
			log("IMPORT: OFFLINE: Datenfile " + wu.getFilename() + " nicht vorhanden. WU gel\u00F6scht.", LOG_ERROR);
		    }
		}
	    } else {
		log("IMPORT: OFFLINE: Es sind keine WU's \u00FCbergeben worden.", LOG_WARNING);
	    }
	    Vector clients = (Vector) elemente.get("clients.vector");
	    if (clients != null) {
		Enumeration clientenum = clients.elements();
		while (clientenum.hasMoreElements()) {
		    Client cl = (Client) clientenum.nextElement();
		    // Only clients that already exist locally get their fields overwritten; unknown names
		    // in the archive are ignored.
		    Client oldcl = data.getClient(cl.getClientName());
		    if (oldcl != null) {
			oldcl.setClientName(cl.getClientName());
			oldcl.setLastZugriff(cl.getLastZugriff());
			oldcl.setLookupAnswer(cl.getLookupAnswer());
			oldcl.setLookupProperties(cl.getLookupProperties());
			oldcl.setStatus(cl.getStatus());
			oldcl.setUnitsBisher(cl.getUnitsBisher());
		    }
		}
	    } else {
		log("IMPORT: OFFLINE: Es wurden keine Client-Profile \u00FCbergeben.", LOG_WARNING);
	    }

	} catch (Exception e) {
	    // zipin is still null when the file could not be opened; the NullPointerException from
	    // close is swallowed and the method still returns false.
	    log("IMPORT: OFFLINE: Fehler beim laden der Datei: " + e, LOG_ERROR);
	    try {
		zipin.close();
	    } catch (Exception ee) {
	    }
	    return false;
	}
	return true;
    }

    /** Schreibt Datei f\u00FCr OFFLINErechner. Liefert true, bei Erfolg */
    public boolean abgleich_offline_write(String fname) {
	FileOutputStream fout = null;
	try {
	    // Datei jetzt erzeugen

	    fout = new FileOutputStream(fname);
	    // The target file is created or truncated with a single newline and closed before it is
	    // reopened for the zip stream.
	    fout.write('\n');
	    fout.close();

	    fout = new FileOutputStream(fname);
	    ZipOutputStream zipout = new ZipOutputStream(fout);
	    Properties props = new Properties();	// Enthaelt Informationen der Datei

	    props.put("rechnerid", InetAddress.getLocalHost().toString());
	    props.put("id", "offlinewrite1.0");
	    props.put("datum", new Date().toString());

	    // Works on a copy because finishRequest removes entries from the live waiting list inside
	    // the loop below.
	    Vector tempdata = new Vector();
	    Enumeration warter = data.getWaitingRequests();
	    while (warter.hasMoreElements()) {
		tempdata.addElement(warter.nextElement());
	    }

	    // Jetzt WU's uebergeben
	    Vector results = new Vector();
	    Enumeration dataenum = tempdata.elements();
	    while (dataenum.hasMoreElements()) {
		ClientConnectionData condata = (ClientConnectionData) dataenum.nextElement();
		// Only requests that are neither active nor in work are exported. The socket is cleared
		// because java.net.Socket is not Serializable and would make writeObject fail.
		if (!(condata.getAktiv() || condata.getInwork())) {
		    condata.setSocket(null);
		    results.addElement(condata);
		    // Each exported request leaves the waiting list, and the request counter drops by one,
		    // before the file is written; if writing fails later those requests are already gone,
		    // which the error message warns about.
		    this.finishRequest(condata);
		    // Da wird uebertragen und weg damit...
		    add_workunit(-1);
		}
	    }

	    // Darstellen und schreiben der Entrys, die die Zusammenfassung enthalten

	    ByteArrayOutputStream byteout = new ByteArrayOutputStream();
	    ObjectOutputStream objout = new ObjectOutputStream(byteout);
	    objout.writeObject(props);
	    objout.close();
	    // The archive has two entries: "infos.prp" with id "offlinewrite1.0", read by
	    // abgleich_online_read, and "results.data" with the exported requests.
	    ZipEntry infos = new ZipEntry("infos.prp");
	    zipout.putNextEntry(infos);
	    zipout.write(byteout.toByteArray());
	    byteout.close();

	    byteout = new ByteArrayOutputStream();
	    objout = new ObjectOutputStream(byteout);
	    objout.writeObject(results);
	    objout.close();
	    infos = new ZipEntry("results.data");
	    zipout.putNextEntry(infos);
	    zipout.write(byteout.toByteArray());
	    byteout.close();

	    zipout.finish();
	    zipout.close();

	} catch (Exception e) {
	    log("EXPORT: ONLINE: Fehler aufgetreten, eventuell WU's verloren: " + e, LOG_ERROR);
	    try {
		fout.close();
	    } catch (Exception ee) {
	    }
	    return false;
	}
	return true;
    }

    /** Liest Datei von ONLINErechnern ein und verarbeitet sie. Liefert true, bei Erfolg */
    public boolean abgleich_online_read(String fname) {
	byte[] puffer = new byte[32768];
	Hashtable elemente = new Hashtable();	// Enthaelt die Vorgaenge
	ZipInputStream zipin = null;
	try {
	    FileInputStream finp = new FileInputStream(fname);
	    zipin = new ZipInputStream(finp);
	    ZipEntry entry = zipin.getNextEntry();
	    ByteArrayOutputStream byteout;
	    // Unlike the offline import, every entry here is a serialized object; this format contains
	    // no raw data files.
	    while (entry != null) {
		byteout = new ByteArrayOutputStream();
		int len = zipin.read(puffer);
		while (len >= 0) {
		    byteout.write(puffer, 0, len);
		    len = zipin.read(puffer);
		}
		ByteArrayInputStream bytein = new ByteArrayInputStream(byteout.toByteArray());
		byteout.close();
		ObjectInputStream objin = new ObjectInputStream(bytein);
		elemente.put(entry.getName(), objin.readObject());
		objin.close();
		entry = zipin.getNextEntry();
	    }
	    zipin.close();
	    Properties props = (Properties) elemente.get("infos.prp");
	    if (props == null) {
		throw new Exception("INFOS.PRP Datei fehlt.");
	    }
	    log("IMPORT: ONLINERECHNER: Lade Abgleichdatei von Rechner " + props.getProperty("rechnerid") + " generiert am " + props.getProperty("datum"), LOG_INFO);
	    String id = props.getProperty("id");
	    if (id == null) throw new Exception("ID-Information ung\u00fcltig/nicht gesetzt");
	    // Only archives written by abgleich_offline_write are accepted.
	    if (!id.equals("offlinewrite1.0")) throw new Exception("Falscher Dateityp f\u00fcr Operation. Gew\u00fcnscht: offlinewrite1.0, bekommen: " + id);
	    // In Results stehen dann die Clientverbindungsdaten, lediglich nur der Client muss angepasst werden.
	    // Auch gleich noetige Aktionen machen...
	    Vector results = (Vector) elemente.get("results.data");
	    log("IMPORT: ONLINERECHNER: Importdatei enth\u00E4lt " + results.size() + " Results.", LOG_INFO);
	    Enumeration enumresults = results.elements();
	    while (enumresults.hasMoreElements()) {
		ClientConnectionData condata = (ClientConnectionData) enumresults.nextElement();
		// Jetzt den Client suchen, evt. auch neuen Client anlegen
		Client akclient = condata.getClient();
		// Clients from the other machine are kept under an "OFFLINE_" prefix.
		// abgleich_online_write strips that prefix again, so a client named "pc7" is stored here
		// as "OFFLINE_pc7".
		Client oldclient = data.getClient("OFFLINE_" + akclient.getClientName());
		if (oldclient == null) {
		    // Neuanlegen...
		    Client newcl = new Client();
		    newcl.setClientName("OFFLINE_" + akclient.getClientName());
		    newcl.setLastZugriff(akclient.getLastZugriff());
		    newcl.setLookupAnswer(akclient.getLookupAnswer());
		    newcl.setLookupProperties(akclient.getLookupProperties());
		    newcl.setStatus(akclient.getStatus());
		    newcl.setUnitsBisher(akclient.getUnitsBisher());
		    condata.setClient(newcl);
		    data.addClient(newcl);
		    gui.addClient(newcl);
		} else {
		    condata.setClient(oldclient);
		}
		// addRequest also sets the timer to 0, so the run loop forwards the imported results on
		// its next tick; the request counter goes up by one for each result.
		this.addRequest(condata);
		add_workunit(1);
	    }
	} catch (Exception e) {
	    log("IMPORT: ONLINERECHNER: Fehler beim laden der Datei: " + e, LOG_ERROR);
	    try {
		zipin.close();
	    } catch (Exception ee) {
	    }
	    return false;
	}
	return true;
    }

    /** Schreibt Datei f\u00FCr OFFlINErechner. Liefert true, bei Erfolg */
    public boolean abgleich_online_write(int anz, String fname) {
	byte[] puffer = new byte[32768];

	// Out-of-range counts are clamped to the current stock, for example a request for 50 with 12
	// stored becomes 12. With an empty stock anz becomes 0 and an archive without units is still
	// written.
	if ((anz <= 0) || (anz > wu.getAnzWorkunits())) {
	    log("Export_wus: Inkorrekte Anzahl Workunits: gefordert: " + anz + ", haben: " + wu.getAnzWorkunits(), LOG_ERROR);
	    log("Reduziere Anzahl auf " + wu.getAnzWorkunits(), LOG_ERROR);
	    anz = wu.getAnzWorkunits();
	}

	FileOutputStream fout = null;
	try {
	    // Datei jetzt erzeugen

	    fout = new FileOutputStream(fname);
	    // Creates or truncates the target file before it is reopened for the zip stream.
	    fout.write('\n');
	    fout.close();

	    fout = new FileOutputStream(fname);
	    ZipOutputStream zipout = new ZipOutputStream(fout);
	    Properties props = new Properties();	// Enthaelt Informationen der Datei

	    Vector workunits = new Vector();		// Enthaelt die uebergebenen WU's
	    int counter = 0;
	    for (int i = 0; i < anz; i++) {
		// A null return ends the loop early; counter then holds the number of units actually
		// taken, which is what the success message reports.
		Workunit mywu = wu.getWorkunit(false);
		if (mywu == null) {
		    log("EXPORT: ONLINE: Fehler exportieren, keine WU's mehr verf\u00fcgbar. Abbruch", LOG_ERROR);
		    break;
		}
		workunits.addElement(mywu);
		counter++;
	    }
	    props.put("rechnerid", InetAddress.getLocalHost().toString());
	    props.put("id", "onlinewrite1.0");
	    props.put("datum", new Date().toString());

	    Vector clients = new Vector();
	    // Alle Offlineclients suchen
	    Enumeration clientenum = data.getClients(Client.ALLE);
	    while (clientenum.hasMoreElements()) {
		Client cl = (Client) clientenum.nextElement();
		// substring(8) strips the eight-character "OFFLINE_" prefix, so the profiles carry the
		// names the offline machine knows; abgleich_offline_read matches on these names.
		if (cl.getClientName().startsWith("OFFLINE_")) {
		    Client newcl = new Client();
		    newcl.setClientName(cl.getClientName().substring(8));
		    newcl.setLastZugriff(cl.getLastZugriff());
		    newcl.setLookupAnswer(cl.getLookupAnswer());
		    newcl.setLookupProperties(cl.getLookupProperties());
		    newcl.setStatus(cl.getStatus());
		    newcl.setUnitsBisher(cl.getUnitsBisher());
		    clients.addElement(newcl);
		}
	    }

	    // Darstellen und schreiben der Entrys, die die Zusammenfassung enthalten

	    ByteArrayOutputStream byteout = new ByteArrayOutputStream();
	    ObjectOutputStream objout = new ObjectOutputStream(byteout);
	    objout.writeObject(props);
	    objout.close();
	    // Entry order is "infos.prp" with id "onlinewrite1.0", then "workunits.vector",
	    // "clients.vector", and finally one raw entry per unit named by its file name, which
	    // abgleich_offline_read recognises by the ".wu" suffix.
	    ZipEntry infos = new ZipEntry("infos.prp");
	    zipout.putNextEntry(infos);
	    zipout.write(byteout.toByteArray());
	    byteout.close();

	    // Und nun die WU's schreiben
	    byteout = new ByteArrayOutputStream();
	    objout = new ObjectOutputStream(byteout);
	    objout.writeObject(workunits);
	    objout.close();
	    infos = new ZipEntry("workunits.vector");
	    zipout.putNextEntry(infos);
	    zipout.write(byteout.toByteArray());
	    byteout.close();

	    // Und noch die Clients
	    byteout = new ByteArrayOutputStream();
	    objout = new ObjectOutputStream(byteout);
	    objout.writeObject(clients);
	    objout.close();
	    infos = new ZipEntry("clients.vector");
	    zipout.putNextEntry(infos);
	    zipout.write(byteout.toByteArray());
	    byteout.close();

	    // Und nun ganz die einzelnen WU's
	    Enumeration enumeration = workunits.elements();
	    while (enumeration.hasMoreElements()) {
		Workunit mywu = (Workunit) enumeration.nextElement();
		ZipEntry entry = new ZipEntry(mywu.getFilename());
		zipout.putNextEntry(entry);
		zipout.write(mywu.getDaten());
		// The unit and its file are deleted as soon as its data is in the zip stream, so a failure
		// on a later entry loses the units already deleted.
		mywu.delete_unit();		// Physikalisch mit Dateinamen.
	    }

	    zipout.finish();
	    zipout.close();
	    log("EXPORT: ONLINE: Es wurden erfolgreich " + counter + " Workunits in die Datei " + fname + " exportiert.", LOG_INFO);
	} catch (Exception e) {
	    log("EXPORT: ONLINE: Fehler aufgetreten, eventuell WU's verloren: " + e, LOG_ERROR);
	    try {
		fout.close();
	    } catch (Exception ee) {
	    }
	    return false;
	}
	return true;
    }

    synchronized void add_saveworkunit(int val) {
	// The GUI returns the new total after adding val; that total is stored as a string for the
	// admin view.
	admininfo.put(ADMANZWORKUNITS, new Integer(gui.addWorkunits(val)).toString());
    }

    public synchronized void add_workunit(int val) {
	// Adjusts the request counter (ADMANZREQUESTS), not the workunit stock; callers pass +1 or -1
	// per request.
	admininfo.put(ADMANZREQUESTS, new Integer(gui.addRequests(val)).toString());
    }

    /** Dient zum Hinzufuegen eines manuellen Clients MUSS IP-Adresse sein*/
    public void addClient(String ip) {
	// The address is trimmed and lower-cased and then resolved. Without the "nonameresolution"
	// setting the client is keyed by its lower-case host name, otherwise by its numeric address,
	// so the same machine can end up under different keys depending on that setting.
	ip = ip.trim().toLowerCase();
	try {
	    InetAddress adr = InetAddress.getByName(ip);
	    if (this.getProperty("nonameresolution") == null) {
		ip = adr.getHostName().toLowerCase();
	    } else {
		ip = adr.getHostAddress();
	    }
	    // An already known client is left unchanged, so repeated adds do not create duplicates.
	    if (data.getClient(ip) == null) {
		Client cl = new Client();
		cl.setClientName(ip);
		// The placeholder sorts before any real "yyyy.MM.dd HH:mm:ss" timestamp.
		cl.setLastZugriff("1900.00.00 00:00:00");
		cl.setStatus(Client.WARTET);
		cl.setUnitsBisher(0);
		data.addClient(cl);
		gui.addClient(cl);
	    }
	} catch (Exception e) {
	    log(LS.ls("mcaddcl1") + e, LOG_ERROR);
	}
	// Runs even when resolving the address failed.
	data.saveClients();
    }

    /** Nimmt eine neue Anfrage in der Liste auf*/
    public synchronized void addRequest(ClientConnectionData condata) {
	data.addWaitingRequest(condata);
	// Sets the timer to 0 so the run loop reconnects on its next check.
	this.reset_timer(false);
    }

    /** Nimmt eine neue Workunit auf */
    public void addWorkUnit(Workunit unit) {
	wu.addWorkunit(unit);
    }

    /** Check for seticonnect in eingestellten Zeitfenstern */
    public boolean allow_seticonnect() {
	// Modes: unset or "nein" always allows a connect, "ja" allows one only after a manual start,
	// and "time" allows it inside one of two time windows or after a manual start. Any other value
	// also allows it.
	String test = data.getProperty("connectonlymanual");
	if (test == null) {
	    test = "nein";
	}
	if (test.equals("nein")) {
	    return true;
	}
	if (test.equals("time")) {
	    // Dann muss die Zeit geprueft werden
	    java.util.Calendar time = Calendar.getInstance();
	    // Minutes since midnight, for example 14:35 gives 875.
	    int akminute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
	    int startst, startmi, stopst, stopmi, startm, stopm;
	    String txt;
	    // Als erste Zeitauswahl pruefen...
	    txt = data.getProperty("connecttime1");
	    if (txt != null) {
		Integer help;
		help = getTimeElement(txt, 0);
		startst = help == null ? -1 : help.intValue();
		help = getTimeElement(txt, 1);
		startmi = help == null ? -1 : help.intValue();
		help = getTimeElement(txt, 2);
		stopst = help == null ? -1 : help.intValue();
		help = getTimeElement(txt, 3);
		stopmi = help == null ? -1 : help.intValue();
		// A window missing any of its four valid parts is ignored.
		if ((startst != -1) && (startmi != -1) && (stopst != -1) && (stopmi != -1)) {
		    startm = startst * 60 + startmi;
		    stopm = stopst * 60 + stopmi;
		    // Both ends count as inside the window. With "8:00:17:30" the window runs from minute
		    // 480 to minute 1050.
		    if (startm <= stopm) {
			if ((akminute >= startm) && (akminute <= stopm)) {
			    return true;
			} else {
			    ;		// Nix
			}
		    } else {
			// Angenommen 23 Uhr bis 0.30 Uhr
			if ((akminute > stopm) && (akminute < startm)) {
			    ;		// Nix
			} else {
			    return true;
			}
		    }
		}
	    }

	    // Alternative Zeitauswahl pruefen...
	    txt = data.getProperty("connecttime2");
	    if (txt != null) {
		Integer help;
		help = getTimeElement(txt, 0);
		startst = help == null ? -1 : help.intValue();
		help = getTimeElement(txt, 1);
		startmi = help == null ? -1 : help.intValue();
		help = getTimeElement(txt, 2);
		stopst = help == null ? -1 : help.intValue();
		help = getTimeElement(txt, 3);
		stopmi = help == null ? -1 : help.intValue();
		if ((startst != -1) && (startmi != -1) && (stopst != -1) && (stopmi != -1)) {
		    startm = startst * 60 + startmi;
		    stopm = stopst * 60 + stopmi;
		    if (startm <= stopm) {
			if ((akminute >= startm) && (akminute <= stopm)) {
			    return true;
			} else {
			    ;		// Nix
			}
		    } else {
			// Angenommen 23 Uhr bis 0.30 Uhr
			if ((akminute > stopm) && (akminute < startm)) {
			    ;		// Nix
			} else {
			    return true;
			}
		    }
		}
	    }
	    // Dann muss es manuell sein...
	    return this.manual_reconnect;
	}
	if (test.equals("ja")) {
	    return this.manual_reconnect;
	}
	return true;
    }

    /** Liefert das Datum der letzten get_work_unit-Anfrage des Clients, sonst null */
    public static Date clientdata_complete(Client cl) {
	// A date is returned only when a get_work_unit request was recorded for the client; reconnect
	// uses this date to pick the client that asked most recently.
	if (cl.getLookupProperties().get("setiproxykey-get_work_unit") != null) {
	    return (Date) cl.getLookupProperties().get("setiproxykey-get_work_unit_date");
	}
	return null;
    }

    synchronized void close_connection() {
	admininfo.put(ADMANZPROCESSES, new Integer(gui.addProcess(-1)).toString());
    }

    synchronized void decrease_counter() {
	// Values of 0 and -1 are left alone, so only a running countdown moves.
	if (waiter > 0) waiter--;
    }

    /** Zum Herunterfahren der PrintStreams */
    protected synchronized void deinit_logging() {
	// Called after every log line; it closes both streams and nulls them, so the log file is never
	// held open between messages.
	if (LogPrintWriter != null) {
	    try {
		LogPrintWriter.close();
	    } catch (Exception eee) {
		System.out.println("Dumm, log kann nicht geschrieben werden: " + eee);
	    }
	}
	if (LogFile != null) {
	    try {
		LogFile.close();
	    } catch (Exception ee) {
		System.out.println("Fehler schliessen logfile: " + ee);
	    }
	}
	LogPrintWriter = null;
	LogFile = null;
    }

    /** Loescht einen manuell hinzugefuegten Client MUSS IP-Adresse sein*/
    public void deleteClient(String ip) {
	// Looks the key up as given, without the trimming, lower-casing and resolving that addClient
	// applies.
	Client cl = data.getClient(ip);
	if (cl != null) this.deleteClient(cl);
    }

    /** Loescht einen manuell hinzugefuegten Client*/
    public void deleteClient(Client cl) {
	if (cl != null) {
	    data.deleteClient(cl);
	    data.saveClients();
	    gui.deleteClient(cl);
	}
    }

    /** Loescht Workunit mit Namen ... */
    public void deleteWorkunit(String fname) {
	wu.deleteWorkunit(fname);
    }

    public Enumeration enumWorkunits() {
	return this.wu.enumWorkunits();
    }

    public synchronized void finishRequest(ClientConnectionData condata) {
	data.deleteWaitingRequest(condata);
    }

    public String getAdmininfo(String wert) {
	String str = admininfo.getProperty(wert);
	if (str == null) {
	    // Unset keys return a localized placeholder text instead of null.
	    return LS.ls("mcadminfo1");
	}
	return str;
    }

    public Client getClient(String ip) {
	return data.getClient(ip);
    }

    public Enumeration getClients(int value) {
	return data.getClients(value);
    }

    /** Liefert Portnummer des Proxys */
    public int getLocalPort() {
	// Returns 0 when "port" is unset or not a number; the parse error is logged.
	int wert = 0;
	try {
	    String txt = data.getProperty("port");
	    if (txt != null) {
		wert = new Integer(txt);
	    }
	} catch (Exception e) {
	    log(LS.ls("mcglp1") + e, LOG_ERROR);
	}
	return wert;
    }

    public String getlogentries(int vontag, int vonmonat, int vonjahr, int bistag, int bismonat, int bisjahr, int loglevel) {
	Object[] arg = new Object[3];
	FileReader datei = null;
	try {
	    // Reads the same file that log() appends to, under the same name as LogFileName.
	    datei = new FileReader("setiproxy.log");
	} catch (Exception e) {
	    return LS.ls("mcgl1") + e;
	}
	// Builds the range bounds in the "yyyy.MM.dd" form of a log line prefix, with zero padding, so
	// plain string comparison orders them by date.
	MessageFormat form = new MessageFormat("{0,number,0000}.{1,number,00}.{2,number,00}");

	arg[0] = new Integer(vonjahr);
	arg[1] = new Integer(vonmonat);
	arg[2] = new Integer(vontag);
	String fromdat = form.format(arg);
	arg[0] = new Integer(bisjahr);
	arg[1] = new Integer(bismonat);
	arg[2] = new Integer(bistag);
	String todat = form.format(arg);

	LineNumberReader lread = new LineNumberReader(datei);
	boolean theend = false;
	StringBuffer erg = new StringBuffer();
	while (!theend) {
	    String line;
	    try {
		line = lread.readLine();
	    } catch (Exception ee) {
		line = null;
	    }
	    if (line != null) {
		try {
		    // Zu kurze Zeilen werden uebersprungen
		    line.substring(line.length() - 2);
		    // A log line starts with the 19-character "yyyy.MM.dd HH:mm:ss", then "/" at index 19,
		    // so index 20 holds the first digit of the level.
		    char z = line.charAt(20);
		    int lev = (byte) z - (byte) '0';
		    if (lev >= loglevel) {
			String checkline = line.substring(0, 10);
			// Both bounds are inclusive and only the date part is compared, so a one-day range
			// returns every line from that day at or above the given level.
			if ((fromdat.compareTo(checkline) <= 0) && (todat.compareTo(checkline) >= 0)) {
			    erg.append(line + "\r");
			}
		    }
		} catch (Exception e) {
		}
	    } else {
		theend = true;
	    }
	}
	try {
	    lread.close();
	} catch (Exception e) {
	}
	return erg.toString();
    }

    /** Liefert Data-Eintrag, oder null falls nicht vorhanden */
    public String getProperty(String key) {
	Object obj = data.getProperty(key);
	// Any stored value is returned as its toString(); a missing key gives null.
	if (obj != null) {
	    return obj.toString();
	}
	return null;
    }

    /** Liefert gespeicherte Proxyadresse */
    public String getProxyAdress() {
	return data.getProperty("proxyadresse");
    }

    /** Liefert "benutzer:passwort" fuer die Proxy-Authentifizierung oder null */
    public String getProxyAuthent() {
	String txt = data.getProperty("proxyauth");
	// Returns "user:password" only when "proxyauth" is "ja" and both user and password are
	// non-empty; otherwise null.
	if ((txt != null) && (txt.equals("ja"))) {
	    txt = data.getProperty("proxyuser");
	    if ((txt != null) && (txt.length() > 0)) {
		String txt2 = data.getProxyPasswort();
		if ((txt2 != null) && (txt2.length() > 0)) {
		    return txt + ":" + txt2;
		}
	    }
	}
	return null;
    }

    public String getProxyPassword() {
	return data.getProxyPasswort();
    }

    /** Liefert gespeicherten Port */
    public int getProxyport() {
	// Returns 0 unless "proxy" is "ja" and "proxyport" parses as a number.
	int wert = 0;
	try {
	    String txt = data.getProperty("proxy");
	    if ((txt != null) && (txt.equals("ja"))) {
		txt = data.getProperty("proxyport");
		if (txt != null) {
		    wert = new Integer(txt);
		}
	    }
	} catch (Exception e) {
	}
	return wert;
    }

    /**
     * Parses "H:M:H:M" (start hour, start minute, end hour, end minute) and returns field pos.
     * Hours must be 0 to 23; minutes must be 0 to 59 and are rounded down to a multiple of 5, so
     * "8:07:17:30" with pos 1 gives 5. A missing colon, a non-number or an out-of-range value at
     * or before pos gives null; fields after pos are not checked.
     */
    public static Integer getTimeElement(String txt, int pos) {
	// Liefert das Element txt, pos kann 0...3 sein. Null im Fehlerfall. Erfolgreicher zugriff
	String s;
	int fp;
	for (int i = 0; i < 4; i++) {
	    if (i == 3) {
		// The fourth field is the whole remaining text, so any further colon makes it fail to
		// parse.
		s = txt;
	    } else {
		fp = txt.indexOf(':');
		if (fp < 0) {
		    return null;
		}
		s = txt.substring(0, fp);
		txt = txt.substring(fp + 1);
	    }
	    try {
		Integer zahl = new Integer(s);
		int value = zahl;
		if ((i == 0) || (i == 2)) {
		    // Darf keine Minuten-Angabe sein
		    if ((value < 0) || (value >= 24)) return null;
		} else {
		    // Alles ok, Rundung der Elemente

		    if ((value < 0) || (value >= 60)) return null;
		    value = (value / 5) * 5;
		    zahl = new Integer(value);
		}
		if (i == pos) {
		    return zahl;
		}
	    } catch (Exception e) {
		return null;
	    }
	}
	// Reached only when pos is outside 0 to 3 and all four fields were valid.
	return null;
    }

    public Enumeration getWaitingUnits() {
	return data.getWaitingRequests();
    }

    /** Holt eine neue Unit */
    public Workunit getWorkUnit() {
	return wu.getWorkunit(true);
    }

    /** Erstsinitialisierung */
    public void init() {
	// Laden Sprache der Defaults
	ls = new LS();
	// The default language is loaded first so that the messages logged while the settings load can
	// be localized; the configured language then replaces it.
	log(ls.loadLanguage("default.lng"), LOG_DEBUG);
	admininfo = new Properties();
	data = new DataHandler(this);

	// Neuladen nach einstellung
	log(ls.loadLanguage(data.getProperty("language")), LOG_DEBUG);

	log(version, LOG_INFO);
	log(LS.ls("mcinit1"), LOG_DEBUG);
	Properties sysprops = System.getProperties();
	log("os.name: " + sysprops.getProperty("os.name"), LOG_INFO);
	log("os.version: " + sysprops.getProperty("os.version"), LOG_INFO);
	log("os.arch: " + sysprops.getProperty("os.arch"), LOG_INFO);
	log("java.version: " + sysprops.getProperty("java.version"), LOG_INFO);
	log("java.vm.version: " + sysprops.getProperty("java.vm.version"), LOG_INFO);
	log("java.vm.vendor: " + sysprops.getProperty("java.vm.vendor"), LOG_INFO);
	log("java.vm.name: " + sysprops.getProperty("java.vm.name"), LOG_INFO);

	// Must exist before the request counter is seeded and before the Listener, which receives this
	// controller, is created.
	wu = new WorkunitController(this);	// Laden Workunits
	this.add_workunit(data.anzWaitingRequests());
	listen = new Listener(this);		// Folgt dem Listener
	admininfo.put(ADMANZPROCESSES, new Integer(gui.addProcess(0)).toString());

	String txt = data.getProperty("adminport");
	int port = 8083;
	// A missing or non-numeric "adminport" falls back to 8083, and that value is written back into
	// the settings.
	try {
	    port = new Integer(txt);
	} catch (Exception eadm) {
	    data.setProperty("adminport", "" + port);
	}

	txt = data.getProperty("adminservice");
	// The admin service runs when the setting is unset or any case of "ja". The setting is then
	// stored as "ja" even if the server failed to start.
	if ((txt == null) || (txt.toLowerCase().equals("ja"))) {
	    try {
		adminserver = new AdminServer(this, port);
		adminserver.start();
	    } catch (Exception eee) {
		this.log(LS.ls("mcinit2"), LOG_WARNING);
	    }
	    data.setProperty("adminservice", "ja");
	}

	txt = data.getProperty("maxworkunits");
	if (txt != null) {
	    try {
		int value = Integer.parseInt(txt);
		MAX_WORKUNITS = value;
	    } catch (Exception eee) {
	    }
	}

	// Timer auf 10 Sekunden warten lassen
	waiter = 100;
	stopped = false;
	run = true;
	// Started last, so the loop never sees a partly initialised controller.
	thread = new Thread(this, "MainCon");
	thread.start();
    }

    /** Zum Initialisieren der PrintStreams */
    protected synchronized void init_logging() {
	try {
	    // Opens in append mode, so each message is added to the end of the existing log.
	    LogFile = new FileOutputStream(LogFileName, true);
	} catch (Exception ee) {
	    System.out.println(LS.ls("mcil1") + ee);
	}
	if (LogFile == null) return;
	try {
	    LogPrintWriter = new PrintWriter(LogFile, true);
	} catch (Exception eee) {
	    System.out.println(LS.ls("mcil2") + eee);
	}
    }

    public synchronized boolean isRunning() {
	return !stopped;
    }

    /** Workunit-Vorrat wieder auffuellen? true wenn zu laden */
    public synchronized boolean loadNewUnit() {
	int sollvorrat, istvorrat;
	String vorstr = data.getProperty("lagerunits");
	// "aus" sets the target stock to 0, so no refill is requested; any other value must parse as
	// an int.
	if (vorstr.equals("aus")) {
	    sollvorrat = 0;
	} else {
	    sollvorrat = (new Integer(vorstr)).intValue();
	}
	istvorrat = wu.getAnzWorkunits();
	if (istvorrat < sollvorrat) {
	    return true;
	}
	return false;
    }

    /** Beinhaltet PrintStream fuer Logging, zum Erhalt der Synchronizitaet */
    public synchronized void log(String txt, int level) {
	// Synchronized, so lines from different threads never interleave. The file line carries
	// "/level" after the timestamp, which getlogentries depends on; the GUI gets the line without
	// it, and only when the file could be opened. Errors are swallowed.
	try {
	    // Oeffnen des PrintStreams wenn moeglich
	    init_logging();
	    if (LogPrintWriter != null) {
		SimpleDateFormat datform = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		String out = datform.format(new java.util.Date()) + "/" + level + ": " + txt;
		LogPrintWriter.println(out);
		gui.log(datform.format(new java.util.Date()) + ": " + txt, level);
	    }
	    // Noch deinitialisieren
	    deinit_logging();
	} catch (Exception eee) {}
    }

    synchronized void open_connection() {
	admininfo.put(ADMANZPROCESSES, new Integer(gui.addProcess(1)).toString());
    }

    // toDo Lastzugriff nur auf aktive veraendern
    private synchronized void reconnect() {
	// With "worklinear" unset or "ja", requests are sent one at a time and the first failure stops
	// further work; otherwise every request is passed to SetiConnection in its second mode and
	// success stays true.
	boolean linear = false;
	boolean success = true;
	reconnect = true;
	this.log(LS.ls("mcrc1"), LOG_DEBUG);
	String txt = data.getProperty("worklinear");
	if ((txt == null) || (txt.toLowerCase().equals("ja"))) linear = true;
	if (linear) {
	    // Zuerst die bereits aktiven bedienen
	    Enumeration warter = data.getWaitingRequests();
	    Vector tempdata = new Vector();
	    while (warter.hasMoreElements()) {
		ClientConnectionData task = (ClientConnectionData) warter.nextElement();
		// Requests already marked active are sent first, synchronously, through
		// SetiConnection.runit.
		if (task.getAktiv()) {
		    tempdata.addElement(task);
		}
	    }
	    warter = tempdata.elements();
	    while (warter.hasMoreElements()) {
		try {
		    ClientConnectionData task = (ClientConnectionData) warter.nextElement();
		    if (!this.sendRequest(task, false)) success = false;
		} catch (Exception e) {
		    log(LS.ls("mcrc2") + e, LOG_ERROR);
		}
	    }
	    // Dann den Rest...
	    if (success) {
		// Zuerst den Rest kopieren
		tempdata = new Vector();
		// Takes a new snapshot of the whole waiting list after the active ones were served, so
		// those are included again.
		warter = data.getWaitingRequests();
		while (warter.hasMoreElements()) {
		    tempdata.addElement(warter.nextElement());
		}
		int max = tempdata.size();
		Random rand = new Random(new Date().getTime());
		// Shuffles the copy with max random swaps so the remaining clients are not always served
		// in the same order; with an empty list the loop does not run, so there is no modulo by
		// zero.
		for (int i = 0; i < max; i++) {
		    // Es wird immer gemischt
		    int indx1 = Math.abs(rand.nextInt()) % max;
		    int indx2 = Math.abs(rand.nextInt()) % max;
		    if (indx1 == indx2) {
			continue;
		    }
		    Object obj1 = tempdata.elementAt(indx1);
		    Object obj2 = tempdata.elementAt(indx2);
		    if ((obj1 == null) || (obj2 == null)) {
			continue;
		    }
		    tempdata.setElementAt(obj1, indx2);
		    tempdata.setElementAt(obj2, indx1);
		}
		warter = tempdata.elements();
		// Stops at the first request whose send fails.
		while (warter.hasMoreElements() && success) {
		    ClientConnectionData task = (ClientConnectionData) warter.nextElement();
		    if (!this.sendRequest(task, false)) success = false;
		}
	    }
	} else {
	    // Auf jedem Fall zuerst kopieren, man darf ja aendern...
	    Vector tempdata = new Vector();
	    Enumeration warter = data.getWaitingRequests();
	    while (warter.hasMoreElements()) {
		tempdata.addElement(warter.nextElement());
	    }
	    warter = tempdata.elements();
	    while (warter.hasMoreElements()) {
		try {
		    ClientConnectionData task = (ClientConnectionData) warter.nextElement();
		    this.sendRequest(task, true);
		} catch (Exception e) {
		    log(LS.ls("mcrc3") + e, LOG_ERROR);
		}
	    }
	}
	if (!allow_seticonnect()) {
	    success = false;
	}
	try {
	    // Refills the stock only when storage is enabled, everything succeeded and a connect is
	    // allowed. The refill runs for the client with the newest recorded get_work_unit date, or
	    // logs a warning when no client has one.
	    if ((!data.getProperty("lagerunits").equals("aus")) && (success)) {
		// WU's nachladen
		Enumeration clients = data.getClients(Client.ALLE);
		Client cl;
		Date dat, altdate;
		Client usecl = null;
		altdate = null;
		while (clients.hasMoreElements()) {
		    cl = (Client) clients.nextElement();
		    dat = MainController.clientdata_complete(cl);
		    if (dat != null) {
			if (altdate != null) {
			    if (dat.after(altdate)) {
				usecl = cl;
				altdate = dat;
			    }
			} else {
			    usecl = cl;
			    altdate = dat;
			}
		    }
		}
		if (usecl != null) {
		    wu.refreshWorkunits(usecl.getClientName());
		} else {
		    log(LS.ls("mcrc4"), LOG_WARNING);
		}
	    }
	} catch (Exception e) {
	    log(LS.ls("mcrc5") + e, LOG_ERROR);
	}
	reconnect = false;
	// Clears the manual request, so every manual start allows exactly one reconnect pass.
	manual_reconnect = false;
    }

    /**
     * With true the countdown is reloaded from "reconnect": a positive number is used as the tick
     * count and zero or below disables it. Text labels map to ticks of 100 ms, for example "10
     * Minuten" becomes 6000, and an unknown label disables it. With false it is set to 0 so the
     * run loop reconnects on its next check.
     */
    synchronized void reset_timer(boolean status) {
	String waittxt;
	if (status) {
	    // Daten werden erst zurueckgesetzt
	    waittxt = data.getProperty("reconnect");
	    try {
		int wert = (new Integer(waittxt)).intValue();
		if (wert <= 0) waiter = -1;
		else waiter = wert;
	    } catch (Exception e) {
		waiter = -1;
		if (waittxt.equals("aus")) {
		    waiter = -1;
		} else if (waittxt.equals("10 Minuten")) {
		    waiter = 6000;
		} else if (waittxt.equals("30 Minuten")) {
		    waiter = 18000;
		} else if (waittxt.equals("1 Stunde")) {
		    waiter = 36000;
		} else if (waittxt.equals("6 Stunden")) {
		    waiter = 216000;
		} else if (waittxt.equals("24 Stunden")) {
		    waiter = 864000;
		}
	    }
	} else {
	    // Falls nicht on the fly veraendert werden kann
	    waiter = 0;
	}
    }

    /** Main-Verwaltungsschleife */
    public void run() {
	boolean timemark1 = false;
	boolean timemark2 = false;
	while (run) {
	    // Warten auf reconnect
	    while ((waiter != 0) && (run)) {
		decrease_counter();
		// Pruefen, ob Automatikeinwahl ueber Zeitplan mit alternativem Manuellklicken
		String txt = data.getProperty("connectonlymanual");
		// In "time" mode with "autotimereconnect" set to "ja", a reconnect is triggered in the
		// minute a window starts, for example minute 1380 for a 23:00 start.
		if (txt.equals("time")) {
		    // Einwahl nur antomatisch, falls eigestellt
		    txt = data.getProperty("autotimereconnect");
		    if ((txt != null) && (txt.equals("ja"))) {
			// Dann muss die Zeit geprueft werden
			java.util.Calendar time = Calendar.getInstance();
			int akminute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
			int startst, startmi, startm;
			Integer help;
			// Als erste Zeitauswahl pruefen...
			txt = data.getProperty("connecttime1");
			if (txt != null) {
			    help = getTimeElement(txt, 0);
			    startst = help == null ? -1 : help.intValue();
			    help = getTimeElement(txt, 1);
			    startmi = help == null ? -1 : help.intValue();
			    if ((startst != -1) && (startmi != -1)) {
				startm = startst * 60 + startmi;
				if (startm == akminute) {
				    // The mark makes sure the trigger fires only once per start minute; without it
				    // a reconnect finishing within that same minute would start another one at
				    // once.
				    if (!timemark1) {
					waiter = 0;
					timemark1 = true;
				    }
				} else {
				    timemark1 = false;
				}
			    }
			}
			// Als zweite Zeitauswahl pruefen...
			txt = data.getProperty("connecttime2");
			if (txt != null) {
			    help = getTimeElement(txt, 0);
			    startst = help == null ? -1 : help.intValue();
			    help = getTimeElement(txt, 1);
			    startmi = help == null ? -1 : help.intValue();
			    if ((startst != -1) && (startmi != -1)) {
				startm = startst * 60 + startmi;
				if (startm == akminute) {
				    if (!timemark2) {
					waiter = 0;
					timemark2 = true;
				    }
				} else {
				    timemark2 = false;
				}
			    }
			}
		    }
		}
		// Warten und timer erniedrigen
		try {
		    Thread.sleep(100);
		} catch (Exception e) {
		}
	    }
	    // Timer neu setzen, ja nicht auf false sein...
	    reset_timer(true);
	    if (run) {
		this.reconnect();
	    }
	}
    }

    /** Behandelt Request so, wie Proxy und verteilte Rechner es vorsehen */
    public synchronized boolean sendRequest(ClientConnectionData condata, boolean run) {
	// With true the connection is only created and true is returned at once; with false runit()
	// runs here and its result decides success in reconnect.
	if (run) {
	    new SetiConnection(condata, this, true);
	    return true;
	} else {
	    SetiConnection send = new SetiConnection(condata, this, false);
	    return send.runit();
	}
    }

    /** Datenaenderung, door CLients */
    public void setProperty(Object key, Object value) {
	// Every change is saved at once.
	data.setProperty(key.toString(), value.toString());
	data.saveProperties();
    }

    /** Fuer Proxyeinstellungen */
    public void setProxyPassword(String pass) {
	data.setProxyPasswort(pass);
    }

    void setzeLastZugriff(int typ, String clname) {
	String out;
	java.text.SimpleDateFormat datform = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	out = datform.format(new java.util.Date());
	// A success updates both the last-try and last-success times; clname is only used for
	// CLIENTCONNECT.
	switch (typ) {
	case SETISUCCESS:
	    admininfo.put(ADMSETICONNECTTRYDATE, out);
	    admininfo.put(ADMSETICONNECTDATE, out);
	    gui.setLastSetiAccess(out);
	    gui.setLastSetiTry(out);
	    break;
	case SETICONNECT:
	    admininfo.put(ADMSETICONNECTTRYDATE, out);
	    gui.setLastSetiTry(out);
	    break;
	case CLIENTCONNECT:
	    admininfo.put(ADMCLIENTCONNECTDATE, out);
	    admininfo.put(ADMCLIENTCONNECT, clname);
	    gui.setLastClientAccessDate(out);
	    gui.setLastClientAccess(clname);
	    break;
	}
    }

    /** Manueller Verbindungsaufbau*/
    public synchronized void start_connect() {
	manual_reconnect = true;
	// Marks the connect as manual so allow_seticonnect lets it through, and wakes the run loop.
	this.reset_timer(false);
    }

    /** Anhalten */
    public void stop() {
	// A second call does nothing once stopped is set. Listener, data, workunits and admin server
	// are shut down before the loop flag is cleared.
	if (!stopped) {
	    listen.stop();
	    data.stop();
	    wu.saveWorkunits();

	    if (adminserver != null) {
		adminserver.stop();
	    }

	    int wait = 50;

	    run = false;
	    // Waits at most 50 ticks of 100 ms, about five seconds, for the run thread to end, then
	    // interrupts it and logs a warning.
	    while (thread.isAlive() && (wait > 0)) {
		wait--;
		try {
		    Thread.sleep(100);
		} catch (Exception ee) {
		}
	    }
	    if (wait == 0) {
		try {
		    thread.interrupt();
		} catch (Exception ee) {
		}
		log(LS.ls("mcstp1"), LOG_WARNING);
	    }
	    log(LS.ls("mcstp2"), LOG_INFO);
	    stopped = true;
	    gui.shutDown();

	}
    }

    /** Client-Baumkrone neu aufbauen */
    public void treeUpdate() {
	// Redraws the client tree and then saves the client list.
	gui.refreshClients();
	data.saveClients();
    }
}
