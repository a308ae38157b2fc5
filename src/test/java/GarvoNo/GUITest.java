/*
 * Drives the real main window in one GUI instance shared by all tests. Widgets are found by
 * component name across every open window and menu, and results are checked through the window's
 * controller, which is read by reflection. Actions run on the event thread through invokeAndWait,
 * except the opening of modal dialogs, which must not block the test thread. Because this state is
 * shared, tests reset the settings they change, such as lagerunits, connectonlymanual, loglevel
 * and MAX_WORKUNITS.
 */
package GarvoNo;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Das Hauptfenster unter Xvfb: ein GUI fuer alle Tests, Bedienung ueber die Namen der Widgets */
public class GUITest extends ProxyTestBase {
    static GUI gui;
    static MainController gcon;

    @BeforeClass
    public static void starteGUI() throws Exception {
	frischesVerzeichnis();
	// Two clients are stored before the GUI starts, so the tree must show clients loaded from
	// disk.
	FileWriter w = new FileWriter(DataHandler.ClientsFileName);
	w.write("pc-alt,2,5,2026.01.01 00:00:00\npc-zwei,2,0,null\n");
	w.close();
	SwingUtilities.invokeAndWait(() -> {
	    gui = new GUI();
	    gui.setVisible(true);
	});
	// The GUI's con field is read by reflection, so the tests use the same controller the window
	// shows.
	Field f = GUI.class.getDeclaredField("con");
	f.setAccessible(true);
	gcon = (MainController) f.get(gui);
    }

    @AfterClass
    public static void schliesseGUI() throws Exception {
	SwingUtilities.invokeAndWait(() -> gui.dispose());
    }

    static Component finde(Container c, String name) {
	if (name.equals(c.getName())) return c;
	// A JMenu keeps its items in its popup rather than among its components, so getMenuComponents
	// is needed to reach menu entries.
	Component[] kinder = (c instanceof javax.swing.JMenu) ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
	for (Component k : kinder) {
	    if (k instanceof Container) {
		Component r = finde((Container) k, name);
		if (r != null) return r;
	    } else if (name.equals(k.getName())) return k;
	}
	return null;
    }

    /** Sucht in allen Fenstern, auch in den Dialogen */
    static <T> T w(String name) {
	for (Window win : Window.getWindows()) {
	    Component r = finde(win, name);
	    if (r == null && win instanceof javax.swing.JFrame) r = finde(((javax.swing.JFrame) win).getJMenuBar(), name);
	    if (r != null) return (T) r;
	}
	// Throwing instead of returning null makes a mistyped widget name fail the test at once.
	throw new AssertionError("kein Widget " + name);
    }

    static void edt(Runnable r) throws Exception {
	SwingUtilities.invokeAndWait(r);
    }

    static void klick(String name) throws Exception {
	edt(() -> ((AbstractButton) w(name)).doClick());
    }

    /** Oeffnet einen modalen Dialog ueber seinen Knopf; show() blockiert, also nicht warten */
    static void oeffne(String knopf, String dialog) throws Exception {
	SwingUtilities.invokeLater(() -> ((AbstractButton) w(knopf)).doClick());
	warte(() -> ((JDialog) w(dialog)).isShowing(), dialog);
    }

    static void schliesse(String knopf, String dialog) throws Exception {
	klick(knopf);
	// Waiting until the dialog is hidden ensures its button action has finished before the next
	// assertion.
	warte(() -> !((JDialog) w(dialog)).isShowing(), dialog + " zu");
    }

    static String clientKnoten(String name) {
	TreeModel m = ((JTree) w("TreeClients")).getModel();
	for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
	    String t = m.getChild(m.getRoot(), i).toString();
	    // Nodes render as name, colon and state, so the prefix with the colon picks one client and
	    // does not match longer names.
	    if (t.startsWith(name + ":")) return t;
	}
	return null;
    }

    static void setzeText(String name, String text) throws Exception {
	edt(() -> ((JTextComponent) w(name)).setText(text));
    }

    static void setzeAuswahl(String name, boolean an) throws Exception {
	edt(() -> {
	    // Clicking only on a change runs the box's action listeners as a user would, and leaves a
	    // box already in the wanted state alone.
	    if (((AbstractButton) w(name)).isSelected() != an) ((AbstractButton) w(name)).doClick();
	});
    }

    /** Ein Ergebnis, das wartet: erst eine Antwort merken lassen, dann nur manuell verbinden */
    static void wartendesErgebnis() throws Exception {
	anfrage("send_result", "g1");
	gcon.setProperty("connectonlymanual", "ja");
	anfrage("send_result", "g1");
	// Automatic connecting is switched back on so later tests are not left offline.
	gcon.setProperty("connectonlymanual", "nein");
    }

    @Test
    public void clientBaum() throws Exception {
	// Both clients from the file must appear before anything is changed.
	warte(() -> clientKnoten("pc-alt") != null && clientKnoten("pc-zwei") != null, "gespeicherte Clients");

	oeffne("BTClientNeu", "DLGClient");
	setzeText("TextNeuerClientIP", "127.0.0.5");
	schliesse("BTNNeuerClientOK", "DLGClient");
	// A client added by hand shows as waiting.
	assertEquals("127.0.0.5: wartet", clientKnoten("127.0.0.5"));
	int anzahl = ((JTree) w("TreeClients")).getModel().getChildCount(((JTree) w("TreeClients")).getModel().getRoot());
	oeffne("BTClientNeu", "DLGClient");
	// An empty address adds nothing, so the node count stays the same.
	setzeText("TextNeuerClientIP", "");
	schliesse("BTNNeuerClientOK", "DLGClient");
	assertEquals(anzahl, ((JTree) w("TreeClients")).getModel().getChildCount(((JTree) w("TreeClients")).getModel().getRoot()));

	edt(() -> {
	    JTree t = w("TreeClients");
	    for (int i = 0; i < t.getRowCount(); i++) {
		// Selecting the pc-zwei row makes it the tree handler's selected client, which the delete
		// button then removes from both the tree and the controller.
		if (t.getPathForRow(i).getLastPathComponent().toString().startsWith("pc-zwei:")) t.setSelectionRow(i);
	    }
	});
	klick("BTClientLoeschen");
	assertNull(clientKnoten("pc-zwei"));
	assertNull(gcon.getClient("pc-zwei"));

	// Leerer Baum: ein neuer Client muss ohne Doppelklick auf die Wurzel zu sehen sein
	while (((JTree) w("TreeClients")).getModel().getChildCount(((JTree) w("TreeClients")).getModel().getRoot()) > 0) {
	    // Row 0 is the root, so row 1 is the first remaining client.
	    edt(() -> ((JTree) w("TreeClients")).setSelectionRow(1));
	    klick("BTClientLoeschen");
	}
	anfrage("lookup_user_name", "g2");
	warte(() -> "localhost: wartet".equals(clientKnoten("localhost")), "Zustand wartet");
	// Two rows mean the root plus the new client, so the root expanded by itself.
	assertEquals(2, ((JTree) w("TreeClients")).getRowCount());
	anfrage("get_work_unit", "g2");
	// A get_work_unit request changes the client's displayed state from waiting to computing.
	warte(() -> "localhost: rechnet".equals(clientKnoten("localhost")), "Zustand rechnet");
    }

    @Test
    public void unitsDialog() throws Exception {
	gcon.setProperty("lagerunits", "1");
	anfrage("get_work_unit", "g3");
	// The earlier get_work_unit request supplies the body that refilling the stock needs.
	gcon.start_connect();
	warte(() -> gcon.wu.getAnzWorkunits() >= 1, "Vorrat");
	gcon.setProperty("lagerunits", "0");
	wartendesErgebnis();
	int units = gcon.wu.getAnzWorkunits();
	int ergebnisse = anzahl(gcon.getWaitingUnits());

	oeffne("BTNUnitInfos", "DLGUnitsInfo");
	JTree tree = w("TREUnitInfos");
	Object root = tree.getModel().getRoot();
	// The dialog's root has work units as child 0 and waiting results as child 1.
	Object wus = tree.getModel().getChild(root, 0);
	Object res = tree.getModel().getChild(root, 1);
	assertEquals(units, tree.getModel().getChildCount(wus));
	assertEquals(ergebnisse, tree.getModel().getChildCount(res));

	GUIWorkunitTreeNode unit = (GUIWorkunitTreeNode) tree.getModel().getChild(wus, 0);
	edt(() -> tree.setSelectionPath(new javax.swing.tree.TreePath(unit.getPath())));
	klick("BTNUnitsInfoDelete");
	// Deleting a unit removes its data file as well as the stock entry and the tree node.
	assertFalse(new File(unit.getFilename()).exists());
	assertEquals(units - 1, gcon.wu.getAnzWorkunits());
	// The model's children are read again because the dialog rebuilds its tree after a delete.
	assertEquals(units - 1, tree.getModel().getChildCount(tree.getModel().getChild(tree.getModel().getRoot(), 0)));

	Object ergebnis = tree.getModel().getChild(tree.getModel().getChild(tree.getModel().getRoot(), 1), 0);
	edt(() -> tree.setSelectionPath(new javax.swing.tree.TreePath(((GUITreeNode) ergebnis).getPath())));
	klick("BTNUnitsInfoDelete");
	assertEquals(ergebnisse - 1, anzahl(gcon.getWaitingUnits()));
	// Nach dem Neuaufbau ist nichts gewaehlt: ein zweites Loeschen zaehlt nicht noch einmal herunter
	String stand = gcon.getAdmininfo(MainController.ADMANZREQUESTS);
	klick("BTNUnitsInfoDelete");
	assertEquals(stand, gcon.getAdmininfo(MainController.ADMANZREQUESTS));
	schliesse("BTNUnitsInfoOK", "DLGUnitsInfo");
    }

    @Test
    public void allgemeineOptionen() throws Exception {
	int adminport = freePort();
	oeffne("MIAllgOptionen", "DLGAllgOptionen");
	edt(() -> {
	    ((JComboBox) w("ComboRefresh")).setSelectedItem(LS.ls("guiac3"));
	    ((JSlider) w("SLDWULager")).setValue(3);
	    ((JSlider) w("SLDLoglevel")).setValue(2);
	    ((JTextComponent) w("TXTAdminPort")).setText(String.valueOf(adminport));
	});
	setzeAuswahl("CHKWorkLinear", false);
	setzeAuswahl("CHKAdminService", true);
	setzeAuswahl("CHKAdminserviceRemote", false);
	// CHKAdminserviceRemote is changed while the service box is on, and both end up saved as nein.
	setzeAuswahl("CHKAdminService", false);
	setzeAuswahl("CHKAddClientsAuto", true);
	schliesse("BTNAllgOptionenOk", "DLGAllgOptionen");
	// The chosen refresh entry is stored as reconnect 18000.
	assertEquals("18000", gcon.getProperty("reconnect"));
	assertEquals("3", gcon.getProperty("lagerunits"));
	assertEquals("2", gcon.getProperty("loglevel"));
	assertEquals(String.valueOf(adminport), gcon.getProperty("adminport"));
	assertEquals("nein", gcon.getProperty("worklinear"));
	assertEquals("nein", gcon.getProperty("adminservice"));
	assertEquals("nein", gcon.getProperty("adminserviceremoteaccess"));
	assertEquals("ja", gcon.getProperty("autoclientinsert"));

	// Changing the closed dialog's combo and reopening the dialog checks that it reloads its
	// values from the settings.
	edt(() -> ((JComboBox) w("ComboRefresh")).setSelectedIndex(0));
	oeffne("MIAllgOptionen", "DLGAllgOptionen");
	assertEquals(LS.ls("guiac3"), ((JComboBox) w("ComboRefresh")).getSelectedItem());
	assertEquals(3, ((JSlider) w("SLDWULager")).getValue());
	assertEquals(2, ((JSlider) w("SLDLoglevel")).getValue());
	assertEquals(String.valueOf(adminport), ((JTextComponent) w("TXTAdminPort")).getText());
	assertFalse(((AbstractButton) w("CHKWorkLinear")).isSelected());
	assertFalse(((AbstractButton) w("CHKAdminService")).isSelected());
	assertTrue(((AbstractButton) w("CHKAddClientsAuto")).isSelected());
	schliesse("BTNAllgOptionenAbbruch", "DLGAllgOptionen");

	// Vorrat ueber der bisherigen Obergrenze des Reglers
	MainController.MAX_WORKUNITS = 300;
	gcon.setProperty("lagerunits", "250");
	oeffne("MIAllgOptionen", "DLGAllgOptionen");
	// 250 can show without clamping only if the slider's maximum follows MAX_WORKUNITS.
	assertEquals(250, ((JSlider) w("SLDWULager")).getValue());
	schliesse("BTNAllgOptionenAbbruch", "DLGAllgOptionen");
	MainController.MAX_WORKUNITS = 200;
	gcon.setProperty("lagerunits", "0");
	gui.setLoglevel(0);
    }

    @Test
    public void zeitDialog() throws Exception {
	oeffne("MIZeit", "DLGZeit");
	klick("RBConnectSometimes");
	setzeAuswahl("CHKZeit1", true);
	setzeAuswahl("CHKZeit2", false);
	edt(() -> {
	    ((JComboBox) w("CBZeit1StartStunde")).setSelectedItem("22");
	    ((JComboBox) w("CBZeit1StartMinute")).setSelectedItem("30");
	    ((JComboBox) w("CBZeit1StopStunde")).setSelectedItem("2");
	    ((JComboBox) w("CBZeit1StopMinute")).setSelectedItem("15");
	});
	setzeAuswahl("CHKAutoTimeReconnect", true);
	schliesse("BTNZeitOk", "DLGZeit");
	assertEquals("time", gcon.getProperty("connectonlymanual"));
	// Each time window is saved as start hour, start minute, stop hour and stop minute joined by
	// colons, and an unchecked window is saved as an empty string.
	assertEquals("22:30:2:15", gcon.getProperty("connecttime1"));
	assertEquals("", gcon.getProperty("connecttime2"));
	assertEquals("ja", gcon.getProperty("autotimereconnect"));

	// This click on the hidden dialog is not saved; reopening reloads the stored choice, so
	// Sometimes is selected again.
	klick("RBConnectAlways");
	oeffne("MIZeit", "DLGZeit");
	assertTrue(((AbstractButton) w("RBConnectSometimes")).isSelected());
	assertTrue(((AbstractButton) w("CHKZeit1")).isSelected());
	assertEquals("22", ((JComboBox) w("CBZeit1StartStunde")).getSelectedItem());
	assertEquals("30", ((JComboBox) w("CBZeit1StartMinute")).getSelectedItem());
	assertEquals("2", ((JComboBox) w("CBZeit1StopStunde")).getSelectedItem());
	assertEquals("15", ((JComboBox) w("CBZeit1StopMinute")).getSelectedItem());
	assertTrue(((AbstractButton) w("CHKAutoTimeReconnect")).isSelected());
	schliesse("BTNZeitAbbruch", "DLGZeit");
	gcon.setProperty("connectonlymanual", "nein");
    }

    @Test
    public void netzwerkDialogUndNeuerPort() throws Exception {
	int neu = freePort();
	oeffne("MINetzwerk", "DLGNetzwerk");
	setzeAuswahl("CHKProxy", true);
	setzeAuswahl("CHKProxyAuth", true);
	setzeText("TextProxyAdresse", "127.0.0.1");
	setzeText("TextProxyPort", String.valueOf(serverPort));
	setzeText("TextProxyUser", "nutzer");
	setzeText("TextProxyPasswort", "pw");
	setzeText("TextPort", String.valueOf(neu));
	schliesse("BTNNetzwerkOk", "DLGNetzwerk");
	assertEquals("ja", gcon.getProperty("proxy"));
	assertEquals("127.0.0.1", gcon.getProperty("proxyadresse"));
	assertEquals(String.valueOf(serverPort), gcon.getProperty("proxyport"));
	assertEquals("ja", gcon.getProperty("proxyauth"));
	assertEquals("nutzer", gcon.getProperty("proxyuser"));
	// The password comes back decoded through getProxyPassword, not as the raw stored setting.
	assertEquals("pw", gcon.getProxyPassword());
	assertEquals(String.valueOf(neu), gcon.getProperty("port"));

	// A request on the new port must succeed while the window and controller stay alive, so the
	// listener is expected to move to the new port without restarting the GUI.
	proxyPort = neu;
	assertTrue(anfrage("lookup_user_name", "g4").contains("name=user-g4"));
	assertTrue(gui.isDisplayable());
	assertTrue(gcon.isRunning());
	// Proxy authentication is switched off again for the tests that follow.
	gcon.setProperty("proxyauth", "nein");
    }

    @Test
    public void logListe() throws Exception {
	JList liste = w("ListLog");
	gui.setLoglevel(2);
	// At level 2, only the level-3 message is listed and the level-1 message is filtered out.
	gcon.log("unter der Stufe", 1);
	gcon.log("ueber der Stufe", 3);
	java.util.List<String> texte = new java.util.ArrayList<>();
	// Log entries are JLabels in a DefaultListModel, so their texts are collected for the checks.
	for (Object o : Collections.list(((javax.swing.DefaultListModel) liste.getModel()).elements())) texte.add(((javax.swing.JLabel) o).getText());
	assertTrue(texte.stream().anyMatch(t -> t.endsWith("ueber der Stufe")));
	assertFalse(texte.stream().anyMatch(t -> t.endsWith("unter der Stufe")));
	klick("MILogLoeschen");
	assertEquals(0, liste.getModel().getSize());
	// The level is set back to 0 for the other tests.
	gui.setLoglevel(0);
    }

    @Test
    public void verbindenSendetWartendeErgebnisse() throws Exception {
	wartendesErgebnis();
	assertTrue(anzahl(gcon.getWaitingUnits()) > 0);
	int vorher = serverAnfragen("send_result");
	// The reconnect button must upload the queued result, raising the server's send_result count
	// and emptying the queue.
	klick("BTReconnect");
	warte(() -> anzahl(gcon.getWaitingUnits()) == 0, "gesendet");
	assertTrue(serverAnfragen("send_result") > vorher);
    }
}
