/*
 * Manages the stock of work units: a Vector of Workunit objects whose data sit in separate files,
 * saved as a serialized Vector and reloaded at start. Each add and removal is reported to
 * con.add_saveworkunit as +1, -1 or the loaded count. refreshWorkunits fills the stock by sending
 * get_work_unit requests to the server for a client, reusing the request body that client sent
 * earlier, for as long as con.loadNewUnit() asks for more.
 */
package GarvoNo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/** Verwaltet den Vorrat an Workunits */
public class WorkunitController {
    public static final String UnitsFileName = "setiproxy.units";

    MainController con;
    Vector units = new Vector();

    /** Laedt den gespeicherten Vorrat, Units ohne Datendatei entfallen */
    public WorkunitController(MainController con) {
	this.con = con;
	try {
	    ObjectInputStream objin = new ObjectInputStream(new FileInputStream(UnitsFileName));
	    Vector geladen = (Vector) objin.readObject();
	    objin.close();
	    Enumeration enumeration = geladen.elements();
	    while (enumeration.hasMoreElements()) {
		Workunit unit = (Workunit) enumeration.nextElement();
		if (new File(unit.getFilename()).exists()) {
		    units.addElement(unit);
		} else {
		    con.log(LS.ls("wucld1") + unit.getFilename(), Logger.LOG_WARNING);
		}
	    }
	} catch (Exception e) {
	    con.log(LS.ls("wucld2") + e, Logger.LOG_INFO);
	}
	// The loaded count is reported once, and is zero when nothing could be read.
	con.add_saveworkunit(units.size());
    }

    /** Baut eine neue Workunit, die Daten landen in ihrer Datei */
    public static Workunit baueWorkunit(String client, byte[] answer) {
	Workunit unit = new Workunit();
	unit.setClient(client);
	unit.setDaten(answer);
	return unit;
    }

    public void addWorkunit(Workunit unit) {
	units.addElement(unit);
	con.add_saveworkunit(1);
    }

    /** Loescht die Workunit mit diesem Dateinamen samt Datei */
    public void deleteWorkunit(String fname) {
	Enumeration enumeration = enumWorkunits();
	while (enumeration.hasMoreElements()) {
	    Workunit unit = (Workunit) enumeration.nextElement();
	    // Only the caller whose removeElement succeeds deletes the file and counts down, so with
	    // concurrent callers this happens once per unit.
	    if (unit.getFilename().equals(fname) && units.removeElement(unit)) {
		new File(fname).delete();
		con.add_saveworkunit(-1);
	    }
	}
    }

    public Enumeration enumWorkunits() {
	return ((Vector) units.clone()).elements();
    }

    public int getAnzWorkunits() {
	return units.size();
    }

    /** Nimmt die aelteste Workunit heraus, null wenn keine da. loeschen: Datei gleich loeschen */
    public Workunit getWorkunit(boolean loeschen) {
	Workunit unit;
	// Vector methods lock the Vector itself, so this block makes the empty check and the removal
	// one step against other takers.
	synchronized (units) {
	    if (units.isEmpty()) {
		return null;
	    }
	    unit = (Workunit) units.elementAt(0);
	    units.removeElementAt(0);
	}
	con.add_saveworkunit(-1);
	if (loeschen) {
	    try {
		unit.delete_unit();
	    } catch (Exception e) {
		con.log(LS.ls("wucgw1") + e, Logger.LOG_ERROR);
	    }
	}
	return unit;
    }

    /** Fuellt den Vorrat im Namen des Clients auf, solange con.loadNewUnit() es verlangt */
    public void refreshWorkunits(String client) {
	Client cl = con.getClient(client);
	// The body comes from the client's lookup properties under the get_work_unit key; without a
	// client or a stored body, nothing is fetched.
	byte[] inhalt = (cl == null) ? null : (byte[]) cl.getLookupProperties().get("setiproxykey-get_work_unit");
	if (inhalt == null) {
	    con.log(LS.ls("wucrf1") + client, Logger.LOG_WARNING);
	    return;
	}
	while (con.loadNewUnit()) {
	    ClientConnectionData condata = new ClientConnectionData();
	    Properties felder = new Properties();
	    felder.put("setiproxykey-firstline", "POST http://" + con.getProperty("setiserver") + "/ HTTP/1.0");
	    felder.put("Content-Length", String.valueOf(inhalt.length));
	    felder.put("setiproxykey-operation", "get_work_unit");
	    felder.put("setiproxykey-contentsdata", inhalt);
	    condata.setFelder(felder);
	    condata.setClient(cl);
	    condata.setAktiv(false);
	    ClientConnectionData antw = new SetiConnection(condata, con, false).sendRequest();
	    // Code 0 is accepted like 200. Any other code or a null answer ends the refill, and the
	    // units fetched so far are kept.
	    if ((antw == null) || ((antw.getHttpCode() != 0) && (antw.getHttpCode() != 200))) {
		con.log(LS.ls("wucrf2") + ((antw == null) ? null : antw.getFelder().getProperty("setiproxykey-firstline")), Logger.LOG_WARNING);
		return;
	    }
	    // The whole raw answer becomes the new unit's data.
	    addWorkunit(baueWorkunit(client, antw.getRohDaten()));
	    con.setzeLastZugriff(MainController.SETISUCCESS, null);
	}
    }

    /** Speichert den Vorrat */
    public void saveWorkunits() {
	try {
	    ObjectOutputStream objout = new ObjectOutputStream(new FileOutputStream(UnitsFileName));
	    objout.writeObject(units.clone());
	    objout.close();
	} catch (Exception e) {
	    con.log(LS.ls("wucsv1") + e, Logger.LOG_ERROR);
	}
    }
}
