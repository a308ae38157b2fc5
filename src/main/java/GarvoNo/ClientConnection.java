/*
 * Reads one HTTP message from a socket into a ClientConnectionData, putting the first line, the
 * header fields, the body and the body's first line (the operation) into a Properties object and
 * keeping every byte read as raw data. With run set, the reading happens on a new thread. After
 * it, run() resolves the sending host to a Client through MainController, adding it unless
 * automatic adding is refused, and queues the request. Without run, the constructor reads
 * synchronously and the caller takes the result from getData().
 */
package GarvoNo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

/** Liest eine HTTP-Nachricht von einem Socket: Anfrage eines Clients oder Antwort des Servers */
public class ClientConnection implements Runnable {
    Socket socket;
    MainController con;
    ClientConnectionData data;
    Thread thread;

    /** run: Anfrage eines Clients, wird im eigenen Thread gelesen und eingereiht */
    public ClientConnection(Socket sock, Client cl, MainController con, boolean run) {
	this.socket = sock;
	this.con = con;
	data = new ClientConnectionData();
	data.setSocket(sock);
	data.setClient(cl);
	// When run is false, the message is fully read before the constructor returns, so getData() is
	// complete at once; when true, run() later replaces cl with the client found for the peer.
	if (run) {
	    thread = new Thread(this, "ClientCon");
	    thread.start();
	} else {
	    lese();
	}
    }

    public ClientConnectionData getData() {
	return data;
    }

    /** Liest Kopf und Inhalt, alles Gelesene landet in den Rohdaten */
    void lese() {
	ByteArrayOutputStream roh = new ByteArrayOutputStream();
	Properties felder = new Properties();
	data.setFelder(felder);
	try {
	    InputStream inp = new BufferedInputStream(socket.getInputStream());
	    String line = leseZeile(inp, roh);
	    if (line != null) {
		felder.put("setiproxykey-firstline", line);
	    }
	    // -1 means no Content-Length header was seen, and the body loop then reads until the
	    // stream ends.
	    int laenge = -1;
	    while ((line = leseZeile(inp, roh)) != null && line.length() > 0) {
		int pos = line.indexOf(':');
		if (pos > 0) {
		    String key = line.substring(0, pos).trim();
		    String value = line.substring(pos + 1).trim();
		    felder.put(key, value);
		    if (key.equalsIgnoreCase("Content-Length")) {
			// A non-numeric value throws here; the catch only logs it, and the raw bytes read so
			// far are still stored at the end.
			laenge = Integer.parseInt(value);
		    }
		}
	    }
	    ByteArrayOutputStream inhalt = new ByteArrayOutputStream();
	    byte[] puffer = new byte[8192];
	    int len;
	    // Each read is capped at the bytes still missing: Content-Length 10000 gives reads of at
	    // most 8192 and then 1808, so nothing past the body is consumed.
	    while ((laenge < 0 || inhalt.size() < laenge)
		   && (len = inp.read(puffer, 0, laenge < 0 ? puffer.length : Math.min(puffer.length, laenge - inhalt.size()))) >= 0) {
		inhalt.write(puffer, 0, len);
		roh.write(puffer, 0, len);
	    }
	    byte[] cont = inhalt.toByteArray();
	    felder.put("setiproxykey-contentsdata", cont);
	    // Erste Zeile des Inhalts ist die Operation
	    String[] zeilen = new String(cont).split("\r?\n");
	    // An empty body still splits into one empty element, so zeilen[0] exists and no operation
	    // key is set.
	    if (zeilen[0].trim().length() > 0) {
		felder.put("setiproxykey-operation", zeilen[0].trim());
	    }
	} catch (Exception e) {
	    con.log(LS.ls("ccrd1") + e, Logger.LOG_WARNING);
	}
	data.setRohDaten(roh.toByteArray());
    }

    /** Liest eine Zeile bis LF, ohne CR/LF; null am Ende des Datenstroms */
    static String leseZeile(InputStream inp, ByteArrayOutputStream roh) throws Exception {
	ByteArrayOutputStream zeile = new ByteArrayOutputStream();
	int c = inp.read();
	if (c < 0) {
	    return null;
	}
	while (c >= 0 && c != '\n') {
	    roh.write(c);
	    // CR bytes go into the raw copy but not into the returned line, so the raw data keeps the
	    // exact wire bytes while the line loses its ending.
	    if (c != '\r') {
		zeile.write(c);
	    }
	    c = inp.read();
	}
	if (c == '\n') {
	    roh.write(c);
	}
	return zeile.toString();
    }

    /** Anfrage eines Clients lesen, Client bestimmen und Anfrage einreihen */
    public void run() {
	lese();
	InetAddress adr = socket.getInetAddress();
	String name;
	if (con.getProperty("nonameresolution") == null) {
	    name = adr.getHostName().toLowerCase();
	} else {
	    name = adr.getHostAddress();
	}
	Client cl = con.getClient(name);
	if (cl == null) {
	    String txt = con.getProperty("autoclientinsert");
	    // Only the value nein refuses an unknown host, and then the socket is closed and nothing
	    // is queued; an unset value lets the host in.
	    if ((txt != null) && txt.toLowerCase().equals("nein")) {
		con.log(LS.ls("ccrn1") + name, Logger.LOG_WARNING);
		try {
		    socket.close();
		} catch (Exception e) {
		}
		return;
	    }
	    con.addClient(adr.getHostAddress());
	    cl = con.getClient(name);
	}
	data.setClient(cl);
	con.addRequest(data);
    }
}
