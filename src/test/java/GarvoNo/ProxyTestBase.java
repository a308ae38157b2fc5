/*
 * Shared fixture for the proxy tests: once per class it launches stubs/WorkServer.java as a
 * separate java process on a free loopback port and collects its output lines in serverLog. Before
 * each test, frischesVerzeichnis empties the working directory and writes settings that send the
 * proxy's upstream traffic through WorkServer. startProxy then builds a MainController with a
 * Konsole that records shutDown instead of ending the JVM. Tests reach the proxy with anfrage,
 * poll delayed effects with warte, and count what the server received with serverAnfragen or
 * serverSah, while stopProxy ends a running proxy after each test.
 */
package GarvoNo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Gemeinsames fuer die Tests: frisches Arbeitsverzeichnis, Stand-in-Server aus stubs/, Proxy */
public abstract class ProxyTestBase {
    /**
     * Root for stubs/ and run/: the basedir system property if set, otherwise the current
     * directory.
     */
    static final File BASEDIR = new File(System.getProperty("basedir", "."));
    static Process server;
    static int serverPort;
    /**
     * Written by the reader thread and read by tests; streaming over it must hold the list's own
     * lock, as serverSah and serverAnfragen do.
     */
    static List<String> serverLog = Collections.synchronizedList(new Vector<String>());

    /**
     * Chosen anew for every test in frischesVerzeichnis.
     */
    static int proxyPort;
    MainController con;
    boolean shutDownCalled;

    @BeforeClass
    public static void startServer() throws Exception {
	serverPort = freePort();
	ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
	    new File(BASEDIR, "stubs/WorkServer.java").getPath(), String.valueOf(serverPort));
	pb.redirectErrorStream(true);
	server = pb.start();
	BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
	// WorkServer prints its first line only after binding the port, so this read waits until
	// requests can be accepted.
	String first = in.readLine();
	if (first == null || !first.startsWith("WorkServer")) throw new Exception("Stand-in startet nicht: " + first);
	// Drains the rest of the output into serverLog; without it the process could block on a full
	// pipe and the request counts would stay empty.
	Thread t = new Thread(() -> {
	    try {
		String line;
		while ((line = in.readLine()) != null) serverLog.add(line);
	    } catch (Exception e) {
	    }
	});
	// Daemon, so the reader thread never keeps the test JVM alive.
	t.setDaemon(true);
	t.start();
    }

    @AfterClass
    public static void stopServer() {
	server.destroy();
    }

    /** Leert das Arbeitsverzeichnis, legt Sprachdatei, Symbole und Einstellungen hinein */
    static void frischesVerzeichnis() throws Exception {
	// Deletes only plain files in the working directory, so files left by the previous test,
	// including the settings file, are gone while subdirectories remain.
	for (File f : new File(".").listFiles()) {
	    if (f.isFile()) f.delete();
	}
	for (String n : new String[] {"default.lng", "stop.gif", "warning.gif", "attention.gif", "info.gif", "nuke.gif"}) {
	    File src = new File(BASEDIR, "run/" + n);
	    // Files missing under run/ are skipped without error.
	    if (src.exists()) Files.copy(src.toPath(), new File(n).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
	proxyPort = freePort();
	schreibeEinstellungen(grundeinstellungen());
    }

    /** Proxy auf proxyPort, ohne Admin-Dienst, Server ueber den vorgeschalteten Proxy = Stand-in */
    static Properties grundeinstellungen() {
	Properties p = new Properties();
	p.setProperty("port", String.valueOf(proxyPort));
	p.setProperty("adminservice", "nein");
	p.setProperty("proxy", "ja");
	p.setProperty("proxyadresse", "127.0.0.1");
	p.setProperty("proxyport", String.valueOf(serverPort));
	p.setProperty("setiserver", "work.example");
	return p;
    }

    @After
    public void stopProxy() {
	// Stops only a running proxy, so tests that stopped it themselves or never started one pass
	// through.
	if (con != null && con.isRunning()) con.stop();
    }

    static void schreibeEinstellungen(Properties p) throws Exception {
	FileOutputStream out = new FileOutputStream(DataHandler.PropertiesFileName);
	p.store(out, null);
	out.close();
    }

    static int freePort() throws Exception {
	// Binding port 0 lets the system pick a free port, which is released again for the caller.
	ServerSocket s = new ServerSocket(0);
	int port = s.getLocalPort();
	s.close();
	return port;
    }

    /** Startet den Proxy so, wie Konsole ihn startet, nur ohne System.exit */
    MainController startProxy() {
	Konsole kon = new Konsole() {
	    public void shutDown() {
		shutDownCalled = true;
	    }
	};
	kon.silentMode = true;
	// The controller takes the console in its constructor, and the console gets the controller
	// afterwards, completing the two-way link.
	con = new MainController(kon);
	kon.setMainController(con);
	return con;
    }

    /** Eine Anfrage eines Clients an den Proxy, liefert die ganze Antwort */
    static String anfrage(String operation, String id) throws Exception {
	return anfrage(proxyPort, operation, id);
    }

    static String anfrage(int port, String operation, String id) throws Exception {
	// For lookup_user_name with id l1 the body is lookup_user_name, id=l1 and major_version=3 on
	// three lines, 16 + 6 + 17 = 39 characters; with a null id only the operation line is sent.
	String body = operation + "\n" + (id == null ? "" : "id=" + id + "\nmajor_version=3\n");
	try (Socket sock = new Socket("127.0.0.1", port)) {
	    // A hung proxy fails the test after 20 seconds instead of blocking it.
	    sock.setSoTimeout(20000);
	    // The length counts characters, which matches the bytes sent only because every body here
	    // is ASCII.
	    sock.getOutputStream().write(("POST http://work.example/ HTTP/1.0\r\nContent-Length: " + body.length()
		+ "\r\n\r\n" + body).getBytes());
	    // Reads until the proxy closes the connection, so an empty string means it closed without
	    // replying.
	    return lies(sock.getInputStream());
	}
    }

    static String lies(InputStream in) throws Exception {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	in.transferTo(out);
	return out.toString();
    }

    static void warte(BooleanSupplier bedingung, String was) throws Exception {
	// Polls at most 300 times every 50 ms, about 15 seconds, then checks once more before failing
	// with the given label.
	for (int i = 0; i < 300 && !bedingung.getAsBoolean(); i++) Thread.sleep(50);
	if (!bedingung.getAsBoolean()) throw new AssertionError("Zeit abgelaufen: " + was);
    }

    static int anzahl(java.util.Enumeration e) {
	// Consumes the enumeration, so callers pass a fresh one each time.
	return Collections.list(e).size();
    }

    static boolean serverSah(String text) {
	synchronized (serverLog) {
	    return serverLog.stream().anyMatch(l -> l.contains(text));
	}
    }

    /** Zahl der Anfragen dieser Operation, die der Stand-in bekommen hat */
    static int serverAnfragen(String operation) {
	synchronized (serverLog) {
	    // WorkServer logs each request as first line, bar, operation, space, so the trailing space
	    // keeps send_result from also matching send_result_get_user_stats.
	    return (int) serverLog.stream().filter(l -> l.contains("| " + operation + " ")).count();
	}
    }
}
