/*
 * Accepts connections on the configured local port on its own thread and hands each socket to a
 * new ClientConnection, which reads and queues it in the background; stop() closes the server
 * socket, and that ends the loop.
 */
package GarvoNo;

import java.net.ServerSocket;
import java.net.Socket;

/** Nimmt die Verbindungen der Clients auf dem Proxy-Port an */
public class Listener implements Runnable {
    MainController con;
    ServerSocket server;
    Thread thread;

    public Listener(MainController con) {
	this.con = con;
	try {
	    server = new ServerSocket(con.getLocalPort());
	    thread = new Thread(this, "Listener");
	    thread.start();
	} catch (Exception e) {
	    con.log(LS.ls("lsin1") + e, Logger.LOG_ERROR);
	}
    }

    public void run() {
	while (!server.isClosed()) {
	    try {
		Socket sock = server.accept();
		new ClientConnection(sock, null, con, true);
	    } catch (Exception e) {
		// Closing the socket makes a pending accept throw; on stop this is expected and not
		// logged.
		if (!server.isClosed()) {
		    con.log(LS.ls("lsrn1") + e, Logger.LOG_ERROR);
		}
	    }
	}
    }

    /** Gibt den Port wieder frei */
    public void stop() {
	try {
	    if (server != null) {
		server.close();
	    }
	} catch (Exception e) {
	}
    }
}
