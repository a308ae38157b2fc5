// Stand-in (Platzhalter) fuer den Arbeits-Server der Clients, nicht der echte Server.
// Start: java stubs/WorkServer.java PORT
// Eine HTTP-Anfrage je Verbindung: Inhalt nach Content-Length, erste Zeile des Inhalts ist die
// Operation, danach key=value Felder. Antwort: HTTP/1.0 200 OK mit key=value Zeilen.
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class WorkServer {
    static Map<String, Integer> ergebnisse = new HashMap<>();
    static int units = 0;

    public static void main(String[] args) throws Exception {
	ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
	System.out.println("WorkServer auf Port " + server.getLocalPort());
	while (true) {
	    try (Socket sock = server.accept()) {
		bearbeite(sock);
	    } catch (Exception e) {
		System.out.println("Fehler: " + e);
	    }
	}
    }

    static String zeile(InputStream in) throws Exception {
	ByteArrayOutputStream b = new ByteArrayOutputStream();
	int c;
	while ((c = in.read()) >= 0 && c != '\n') {
	    if (c != '\r') b.write(c);
	}
	return (c < 0 && b.size() == 0) ? null : b.toString();
    }

    static void bearbeite(Socket sock) throws Exception {
	InputStream in = new BufferedInputStream(sock.getInputStream());
	String first = zeile(in);
	int laenge = 0;
	String proxyauth = "nein";
	String line;
	while ((line = zeile(in)) != null && line.length() > 0) {
	    String l = line.toLowerCase();
	    if (l.startsWith("content-length:")) laenge = Integer.parseInt(line.substring(15).trim());
	    if (l.startsWith("proxy-authorization:")) proxyauth = line.substring(20).trim();
	}
	byte[] inhalt = in.readNBytes(laenge);
	String[] zeilen = new String(inhalt).split("\r?\n");
	String op = zeilen[0].trim();
	Map<String, String> felder = new HashMap<>();
	for (int i = 1; i < zeilen.length; i++) {
	    int p = zeilen[i].indexOf('=');
	    if (p > 0) felder.put(zeilen[i].substring(0, p).trim(), zeilen[i].substring(p + 1).trim());
	}
	String id = felder.get("id");
	String status = "200 OK";
	String body;
	synchronized (WorkServer.class) {
	    if (!op.equals("lookup_user_name") && !op.equals("get_work_unit")
		&& !op.equals("send_result") && !op.equals("send_result_get_user_stats")) {
		status = "400 Bad Request";
		body = "status=-1\n";
	    } else if (id == null) {
		body = "status=-66\n";
	    } else if (op.equals("lookup_user_name")) {
		body = "status=0\nid=" + id + "\nname=user-" + id + "\nresults=" + ergebnisse.getOrDefault(id, 0) + "\n";
	    } else if (op.equals("get_work_unit")) {
		units++;
		body = "status=0\nunit=" + units + "\ndata=workunit-" + units + "\n";
	    } else {
		ergebnisse.merge(id, 1, Integer::sum);
		body = "status=0\nresults=" + ergebnisse.get(id) + "\n";
	    }
	}
	System.out.println(first + " | " + op + " id=" + id + " proxyauth=" + proxyauth + " -> " + status);
	OutputStream out = sock.getOutputStream();
	out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
	out.flush();
    }
}
