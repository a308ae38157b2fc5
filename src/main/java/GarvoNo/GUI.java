/*
 * Builds and drives the main Swing window of a proxy that manages a list of clients, locally
 * stored work units and results, active processes and a log. It also holds modal dialogs for
 * network, general and connection-time settings, plus a work-unit list and an info box. Every
 * widget is created lazily by a getter that caches it in a field. initialize() registers this one
 * object as listener on all of them, so actionPerformed, itemStateChanged and stateChanged
 * dispatch by comparing the event source with those getters and then call a connEto wrapper. Each
 * dialog loads its values from MainController properties when it opens and writes them back with
 * setProperty on Ok, while its cancel button only disposes it. The controller is created in init()
 * with this window as argument, and the public counter, label, log and shutDown methods are how
 * the display gets updated.
 */
package GarvoNo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One instance is the frame, the only listener registered on its own widgets, and the object
 * handed to MainController in init(). Components live in lazily filled fields rather than being
 * built in the constructor body, so any getter may be called first and still returns a ready
 * component.
 */
public class GUI extends JFrame implements ActionListener, ItemListener, WindowListener, ChangeListener, GUIController, Logger 



{
 /**
  * Fields prefixed ivj hold components built by the matching getter. Each starts null and is
  * assigned once, so repeated getter calls return the same object and the == source comparisons in
  * the dispatch methods match.
  */
 private JPanel ivjJFrameContentPane = null;
 private JLabel ivjJLabel1 = null;
 private JLabel ivjJLabel2 = null;
 private JLabel ivjJLabel3 = null;
 private JButton ivjBTClientLoeschen = null;
 private JButton ivjBTClientNeu = null;
 private JComboBox ivjComboRefresh = null;
 private JLabel ivjJLabel10 = null;
 private JLabel ivjJLabel11 = null;
 private JLabel ivjJLabel4 = null;
 private JLabel ivjJLabel5 = null;
 private JLabel ivjJLabel6 = null;
 private JLabel ivjJLabel7 = null;
 private JLabel ivjJLabel8 = null;
 private JLabel ivjJLabel9 = null;
 private JButton ivjBTReconnect = null;
 private JCheckBox ivjCHKProxy = null;
 private JLabel ivjJLabel13 = null;
 private JTextField ivjTextProxyAdresse = null;
 private JPasswordField ivjTextProxyPasswort = null;
 private JTextField ivjTextProxyPort = null;
 private JTextField ivjTextProxyUser = null;
 private JLabel ivjLBLProxyAdresse = null;
 private JLabel ivjLBLProxyPasswort = null;
 private JLabel ivjLBLProxyPort = null;
 private JLabel ivjLBLProxyUser = null;
 private JCheckBox ivjCHKProxyAuth = null;
 private JLabel ivjLBLClientConnectDatum = null;
 private JLabel ivjLBLConnectClient = null;
 private JLabel ivjLBLConnectDatum = null;
 private JLabel ivjLBLConnectOk = null;
 private JLabel ivjLBLSendUnits = null;
 private JLabel ivjLBLUnitsLager = null;
 private JTree ivjTreeClients = null;
 private JButton ivjBTNNeuerClientAbbruch = null;
 private JButton ivjBTNNeuerClientOK = null;
 private JDialog ivjDLGClient = null;
 private JPanel ivjJDialogContentPane = null;
 private JLabel ivjJLabel14 = null;
 private JTextField ivjTextNeuerClientIP = null;
 /**
  * Stays null until the unit-info dialog is first opened. addRequests and addWorkunits skip
  * reloading the list until then, and each opening replaces it with a fresh handler over the same
  * tree.
  */
 private WUTreeHandler twuhandle;
 /**
  * Created in init() right after the controller. Every client-tree method here delegates to it, so
  * none of them may run before init() has finished.
  */
 private ClientTreeHandler thandle;
 /**
  * Created in init() with this window as argument. All dialogs read and write their settings
  * through its getProperty and setProperty, and network changes can stop and re-init it.
  */
 private MainController con;
 /**
  * Model behind ListLog. log() appends one JLabel per accepted message, and the log-clear menu
  * item empties it.
  */
 private DefaultListModel mlog;
 /**
  * Loaded from relative file names in init(). log() picks one icon per level and falls back to
  * error_icon for any other level.
  */
 private Icon error_icon;private Icon warning_icon;
 private Icon info_icon;
 private Icon debug_icon;
 private Icon nuke_icon;

 /**
  * anz_kreis counts the active processes shown in the pie. start_kreis only grows, by one per
  * added process, and turns which slice gets colored first.
  */
 private int start_kreis,anz_kreis;

 /**
  * Lowest level that log() still shows. setLoglevel changes it together with the slider.
  */
 private int loglevel;

 /**
  * Number of pie slices; each spans 360/5 = 72 degrees.
  */
 private static final int anz_kuchen = 5;
 /**
  * Position and size of the pie in the frame's own coordinates, as used by paint().
  */
 private static final int posx=635,posy=345,sizex=100,sizey=100;

 /**
  * Groups the three connection radio buttons, so selecting one clears the others. It is created
  * together with the time combo entries on the first preparation of the time dialog.
  */
 private ButtonGroup btngrp=null;
 /**
  * Set while bTNNetzwerkOk_ActionPerformed restarts the controller on a new port.
  */
 private boolean restart=false;
 private JTextField ivjTextPort = null;
 private JDialog ivjDLGNetzwerk = null;
 private JMenuBar ivjGUIJMenuBar = null;
 private JPanel ivjJDialogContentPane1 = null;
 private JMenu ivjJMenu1 = null;
 private JMenuItem ivjMIExit = null;
 private JDialog ivjDLGAllgOptionen = null;
 private JButton ivjBTNNetzwerkOk = null;
 private JButton ivjBTNNetzwerkAbbruch = null;
 private JButton ivjBTNAllgOptionenOk = null;
 private JButton ivjBTNAllgOptionenAbbruch = null;
 private JPanel ivjJDialogContentPane2 = null;
 private JMenu ivjJMenu2 = null;
 private JMenuItem ivjMINetzwerk = null;
 private JMenuItem ivjMIAllgOptionen = null;
 private JScrollPane ivjJScrollPane1 = null;
 private JScrollPane ivjJScrollPane2 = null;
 private JList ivjListLog = null;
 private JLabel ivjJLabel15 = null;
 private JLabel ivjLBLAktiveProzesse = null;
 private JPanel ivjJDialogContentPane3 = null;
 private JScrollPane ivjJScrollPane3 = null;
 private JButton ivjBTNUnitInfos = null;
 private JButton ivjBTNUnitsInfoOK = null;
 private JDialog ivjDLGUnitsInfo = null;
 private JTree ivjTREUnitInfos = null;
 private JSlider ivjSLDWULager = null;
 private JLabel ivjLBLLager = null;
 private JMenuItem ivjMILogLoeschen = null;
 private JLabel ivjLGLLevel = null;
 private JSlider ivjSLDLoglevel = null;
 private JLabel ivjTXTLoglevel = null;
 private JButton ivjDLGBTNInfoOk = null;
 private JDialog ivjDLGInfo = null;
 private JPanel ivjJDialogContentPane4 = null;
 private JLabel ivjJLabel16 = null;
 private JLabel ivjJLabel17 = null;
 private JLabel ivjJLabel18 = null;
 private JMenu ivjJMenu3 = null;
 private JMenuItem ivjMIInfo = null;
 private JSeparator ivjJSeparator1 = null;
 private JCheckBox ivjCHKAdminService = null;
 private JCheckBox ivjCHKWorkLinear = null;
 private JLabel ivjLBLAdminPort = null;
 private JTextField ivjTXTAdminPort = null;
 private JLabel ivjLBLVersion = null;
 private JCheckBox ivjCHKAddClientsAuto = null;
 private JDialog ivjDLGZeit = null;
 private JPanel ivjJDialogContentPane5 = null;
 private JComboBox ivjCBZeit1StartStunde = null;
 private JComboBox ivjCBZeit1StopMinute = null;
 private JComboBox ivjCBZeit1StopStunde = null;
 private JCheckBox ivjCHKZeit1 = null;
 private JLabel ivjJLabel12 = null;
 private JLabel ivjJLabel19 = null;
 private JLabel ivjLBLZeit1Start = null;
 private JLabel ivjLBLZeit1Stop = null;
 private JRadioButton ivjRBConnectAlways = null;
 private JRadioButton ivjRBConnectNever = null;
 private JRadioButton ivjRBConnectSometimes = null;
 private JButton ivjBTNZeitAbbruch = null;
 private JButton ivjBTNZeitOk = null;
 private JComboBox ivjCBZeit1StartMinute = null;
 private JComboBox ivjCBZeit2StartMinute = null;
 private JComboBox ivjCBZeit2StartStunde = null;
 private JComboBox ivjCBZeit2StopMinute = null;
 private JComboBox ivjCBZeit2StopStunde = null;
 private JCheckBox ivjCHKZeit2 = null;
 private JLabel ivjJLabel121 = null;
 private JLabel ivjJLabel191 = null;
 private JLabel ivjLBLZeit2Start = null;
 private JLabel ivjLBLZeit2Stop = null;
 private JMenuItem ivjMIZeit = null;
 private JCheckBox ivjCHKAutoTimeReconnect = null;
 private JButton ivjBTNUnitsInfoDelete = null;
 private JCheckBox ivjCHKAdminserviceRemote = null;


 /**
  * Builds the frame completely. Components, listeners, the controller and the localized texts all
  * come from initialize().
  */
 public GUI() {
  super();
  initialize();
 }

 public GUI(String title) {
  super(title);
 }

 /**
  * Routes each action by source identity to one connEto wrapper. The getters return the components
  * already registered in initConnections, so no widget is created here. The checkbox, radio,
  * reconnect, unit-info and unit-delete branches drop the event object because their handlers take
  * none.
  */
 public void actionPerformed(ActionEvent e) {
  if (e.getSource() == getBTClientNeu()) 
   connEtoC4(e);
  if (e.getSource() == getBTNNeuerClientOK()) 
   connEtoC5(e);
  if (e.getSource() == getBTNNeuerClientAbbruch()) 
   connEtoC6(e);
  if (e.getSource() == getMINetzwerk()) 
   connEtoC7(e);
  if (e.getSource() == getBTNNetzwerkOk()) 
   connEtoC9(e);
  if (e.getSource() == getBTNNetzwerkAbbruch()) 
   connEtoC10(e);
  if (e.getSource() == getBTNAllgOptionenOk()) 
   connEtoC11(e);
  if (e.getSource() == getBTNAllgOptionenAbbruch()) 
   connEtoC12(e);
  if (e.getSource() == getMIAllgOptionen()) 
   connEtoC14(e);
  if (e.getSource() == getBTClientLoeschen()) 
   connEtoC8(e);
  if (e.getSource() == getBTReconnect()) 
   connEtoC15();
  if (e.getSource() == getBTNUnitsInfoOK()) 
   connEtoM2(e);
  if (e.getSource() == getBTNUnitInfos()) 
   connEtoC16();
  if (e.getSource() == getMILogLoeschen()) 
   connEtoC17(e);
  if (e.getSource() == getDLGBTNInfoOk()) 
   connEtoM3(e);
  if (e.getSource() == getMIExit()) 
   connEtoC21(e);
  if (e.getSource() == getCHKZeit1()) 
   connEtoC23();
  if (e.getSource() == getCHKZeit2()) 
   connEtoC25();
  if (e.getSource() == getRBConnectSometimes()) 
   connEtoC27();
  if (e.getSource() == getRBConnectNever()) 
   connEtoC28();
  if (e.getSource() == getRBConnectAlways()) 
   connEtoC29();
  if (e.getSource() == getBTNZeitAbbruch()) 
   connEtoM4(e);
  if (e.getSource() == getBTNZeitOk()) 
   connEtoC30();
  if (e.getSource() == getMIZeit()) 
   connEtoC26(e);
  if (e.getSource() == getMIInfo()) 
   connEtoM1(e);
  if (e.getSource() == getBTNUnitsInfoDelete()) 
   connEtoC20();
 }

/**
 * Counts one more process and turns the pie by one slice. When start_kreis goes from 3 to 4, slice
 * i starts at 360*((i+4)%5)/5, so every color moves one 72-degree step.
 */
public void add_kreis()
{
    anz_kreis++;
    start_kreis++;
    repaint();
}

/**
 * Hands the client to the tree handler, which owns the tree display; no controller call is made
 * here.
 */
public void addClient(Client cl)
{
 thandle.addClient(cl);
}

/**
 * Treats the label's text as a running integer: it parses the text, adds wert, writes the sum back
 * and returns it, so "3" with wert -1 becomes "2". Text that doesn't parse leaves the label
 * untouched and returns wert alone.
 */
public int addLabelInt(JLabel label,int wert)
{
 try{
 int val;
 val=(new Integer(label.getText())).intValue();
 val+=wert;
 label.setText("" + val);
 return val;
}
 catch(Exception e) {
  return wert;
 }
}

/**
 * Moves the pie one step per unit of value before updating the active-process counter. A value of
 * 2 calls add_kreis twice and -3 calls sub_kreis three times. A value of 0 changes nothing but
 * still returns the current counter through addLabelInt.
 */
public int addProcess(int value)
{
 if (value>0) 
  for(int i=0;i<value;i++) add_kreis();
 else for(int i=0;i>value;i--) sub_kreis();
 return addLabelInt(getLBLAktiveProzesse(),value);
}

/**
 * Adds value to the counter beside the not-yet-sent results label. If the work-unit dialog has
 * been opened at least once, its list is reloaded first.
 */
public int addRequests(int value)
{
 if (twuhandle!=null)
  twuhandle.initWorkunitList();
 return addLabelInt(getLBLSendUnits(),value);
}

/**
 * Adds value to the counter beside the stored work units label. Like addRequests, it reloads the
 * work-unit list only once a handler exists.
 */
public int addWorkunits(int value)
{
 if (twuhandle!=null)
  twuhandle.initWorkunitList();
 return addLabelInt(getLBLUnitsLager(),value);
}

/**
 * Deletes the client selected in the tree through the controller. This method leaves the tree
 * alone; deleteClient below rebuilds it from thandle.
 */
public void bTClientLoeschen_ActionPerformed(ActionEvent actionEvent) {
 Client cl=thandle.getSelected();
 con.deleteClient(cl);


}

/**
 * Opens the modal add-client dialog. show() blocks until Ok or Abbruch disposes it.
 */
public void bTClientNeu_ActionPerformed(ActionEvent actionEvent) {
 this.getDLGClient().show();
}

public void bTNNeuerClientAbbruch_ActionPerformed(ActionEvent actionEvent) {
 getDLGClient().dispose();
}

/**
 * An empty address is ignored, and either way the dialog closes. The text field is reused, so its
 * last entry is still there the next time the dialog opens.
 */
public void bTNNeuerClientOK_ActionPerformed(ActionEvent actionEvent) {
 if (this.getTextNeuerClientIP().getText().length()>0)
 {
  con.addClient(this.getTextNeuerClientIP().getText());
 }
 getDLGClient().dispose();
}


/**
 * Each opening builds a new WUTreeHandler over the same JTree, which also makes twuhandle non-null
 * for the counter methods. The dialog is modal, so this returns only after Ok disposes it.
 */
public void bTNUnitInfos_ActionEvents() {
 this.twuhandle=new WUTreeHandler(this.con,this.getTREUnitInfos());
 getDLGUnitsInfo().setLocation(100,100);
 getDLGUnitsInfo().show();
return;
}

/**
 * Deletes through the current work-unit handler, which bTNUnitInfos_ActionEvents must have created
 * beforehand.
 */
public void bTNUnitsInfoDelete_ActionEvents() {
 twuhandle.deleteRequest();
 return;
}

/**
 * Called by connEtoC20 for the delete button. twuhandle is set whenever that button can be
 * pressed, because its dialog only opens through bTNUnitInfos_ActionEvents.
 */
public void bTNUnitsInfoDelete_ActionEvents1() {
 twuhandle.deleteRequest();
}

/**
 * Writes the dialog's choices back. The always button stores connectonlymanual=nein, the never
 * button stores ja and the timed button stores time, which is the mapping mIZeit_ActionPerformed
 * reads.
 */
public void bTNZeitOk_ActionEvents() {
 String time;
 if (this.getRBConnectAlways().isSelected()) con.setProperty("connectonlymanual","nein");
  else 
    if (this.getRBConnectNever().isSelected()) con.setProperty("connectonlymanual","ja"); 
else con.setProperty("connectonlymanual","time"); 

 // Each checked window is stored as start hour:start minute:stop hour:stop minute. For example, 8,
 // 30, 17 and 0 become "8:30:17:0", while an unchecked window stores an empty string.
 if (this.getCHKZeit1().isSelected())
 {
  time=this.getCBZeit1StartStunde().getSelectedItem() + ":" + this.getCBZeit1StartMinute().getSelectedItem() + ":" + this.getCBZeit1StopStunde().getSelectedItem() + ":" + this.getCBZeit1StopMinute().getSelectedItem();
  con.setProperty("connecttime1",time);
 }
else con.setProperty("connecttime1","");
  if (this.getCHKZeit2().isSelected())
 {
  time=this.getCBZeit2StartStunde().getSelectedItem() + ":" + this.getCBZeit2StartMinute().getSelectedItem() + ":" + this.getCBZeit2StopStunde().getSelectedItem() + ":" + this.getCBZeit2StopMinute().getSelectedItem();
  con.setProperty("connecttime2",time);
 }
else con.setProperty("connecttime2","");
 // Stored as "ja"/"nein"; mIZeit_ActionPerformed checks for an exact "ja".
 if (this.getCHKAutoTimeReconnect().isSelected()) con.setProperty("autotimereconnect","ja"); else con.setProperty("autotimereconnect","nein");

 getDLGZeit().dispose();
return;
}

/**
 * Asks the controller to start a connection right away, independent of any timer.
 */
public void bTReconnect_ActionEvents() {
 con.start_connect();
return;
}

/**
 * Enables the admin port label, the port field and the remote checkbox only while the admin
 * service box is checked. It also runs when code calls setSelected, as in
 * mIAllgOptionen_ActionPerformed, so loading settings adjusts the dialog too.
 */
public void cHKAdminService_ItemStateChanged(ItemEvent itemEvent) {
 boolean status;
 if (itemEvent.getStateChange()==ItemEvent.SELECTED) status=true; else status=false;
 getLBLAdminPort().setEnabled(status);
getTXTAdminPort().setEnabled(status);
getCHKAdminserviceRemote().setEnabled(status);

getLBLAdminPort().repaint();
getTXTAdminPort().repaint();
getCHKAdminserviceRemote().repaint();
return;
}

/**
 * Turning the proxy on enables address, port and the auth checkbox, and it enables user and
 * password only if auth is already checked. Turning it off disables all of them, whatever auth
 * says. For example, proxy on with auth off leaves user and password greyed.
 */
public void cHKProxy_ItemStateChanged(ItemEvent itemEvent) {
 boolean status;
 if (itemEvent.getStateChange()==ItemEvent.SELECTED) status=true; else status=false;
getLBLProxyAdresse().setEnabled(status);
getLBLProxyPort().setEnabled(status);
getCHKProxyAuth().setEnabled(status);
getTextProxyAdresse().setEnabled(status);
getTextProxyPort().setEnabled(status);
if (status) 
 {
  if (getCHKProxyAuth().isSelected())
  {
   getLBLProxyUser().setEnabled(true);
   getLBLProxyPasswort().setEnabled(true);
   getTextProxyUser().setEnabled(true);
   getTextProxyPasswort().setEnabled(true);
  };
 }
else 
 {
  getLBLProxyUser().setEnabled(false);
  getLBLProxyPasswort().setEnabled(false);
  getTextProxyUser().setEnabled(false);
  getTextProxyPasswort().setEnabled(false);
 };
getDLGNetzwerk().repaint();
}

/**
 * Enables the user and password controls together with the auth checkbox. This listener does not
 * look at the proxy checkbox.
 */
public void cHKProxyAuth_ItemStateChanged(ItemEvent itemEvent) {
 boolean status;
 if (itemEvent.getStateChange()==ItemEvent.SELECTED) status=true; else status=false;
getLBLProxyUser().setEnabled(status);
getLBLProxyPasswort().setEnabled(status);
getTextProxyUser().setEnabled(status);
getTextProxyPasswort().setEnabled(status);
getLBLProxyUser().repaint();
getLBLProxyPasswort().repaint();
getTextProxyUser().repaint();
getTextProxyPasswort().repaint();
return;
}

/**
 * The start and stop controls follow the checkbox only while it is enabled, so a disabled but
 * checked box still greys them because state stays false. The auto-reconnect option depends on the
 * boxes being enabled, not selected, so it turns grey only when both are disabled, as after
 * choosing always or never.
 */
public void cHKZeit1_ActionEvents() {
 boolean state=false;
 if (this.getCHKZeit1().isEnabled()) state=this.getCHKZeit1().isSelected();
 this.getLBLZeit1Start().setEnabled(state);
 this.getLBLZeit1Stop().setEnabled(state);
 this.getCBZeit1StartMinute().setEnabled(state);this.getCBZeit1StartStunde().setEnabled(state);this.getCBZeit1StopMinute().setEnabled(state);this.getCBZeit1StopStunde().setEnabled(state);
 this.getCHKAutoTimeReconnect().setEnabled(this.getCHKZeit1().isEnabled()||this.getCHKZeit2().isEnabled());
 this.getDLGZeit().repaint();
 return;
}

/**
 * Same rules as cHKZeit1_ActionEvents, applied to the second window. Both recompute the
 * auto-reconnect option the same way, so the order in which they run does not change the result.
 */
public void cHKZeit2_ActionEvents() {
 boolean state=false;
 if (this.getCHKZeit2().isEnabled()) state=this.getCHKZeit2().isSelected();
 this.getLBLZeit2Start().setEnabled(state);
 this.getLBLZeit2Stop().setEnabled(state);
 this.getCBZeit2StartMinute().setEnabled(state);this.getCBZeit2StartStunde().setEnabled(state);this.getCBZeit2StopMinute().setEnabled(state);this.getCBZeit2StopStunde().setEnabled(state);
 this.getCHKAutoTimeReconnect().setEnabled(this.getCHKZeit1().isEnabled()||this.getCHKZeit2().isEnabled());
 this.getDLGZeit().repaint();
 return;
}

/**
 * Every connEto wrapper has this shape: it calls one handler and passes any Throwable to
 * handleException. A failing handler therefore prints a stack trace instead of throwing out of the
 * listener method.
 */
private void connEtoC1(WindowEvent arg1) {
 try {
  gUI_WindowOpened(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC10(ActionEvent arg1) {
 try {
  bTNNetzwerkAbbruch_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC11(ActionEvent arg1) {
 try {
  bTNAllgOptionenOk_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC12(ActionEvent arg1) {
 try {
  bTNAllgOptionenAbbruch_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}


/**
 * Reached from windowClosing for this frame only. Its handler stops the controller and exits the
 * program.
 */
private void connEtoC13(WindowEvent arg1) {
 try {
  gUI_WindowClosed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC14(ActionEvent arg1) {
 try {
  mIAllgOptionen_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}


/**
 * Reconnect button. It passes no event because bTReconnect_ActionEvents takes none.
 */
private void connEtoC15() {
 try {
  bTReconnect_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC16() {
 try {
  bTNUnitInfos_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC17(ActionEvent arg1) {
 try {
  mILogLoeschen_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

/**
 * Reached through stateChanged whenever the work-unit slider moves, including value changes made
 * by code.
 */
private void connEtoC18(ChangeEvent arg1) {
 try {
  sLDWULager_StateChanged(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

/**
 * Reached through stateChanged whenever the log level slider changes, including changes from
 * setLoglevel.
 */
private void connEtoC19(ChangeEvent arg1) {
 try {
  sLDLoglevel_StateChanged(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC2(ItemEvent arg1) {
 try {
  cHKProxy_ItemStateChanged(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

/**
 * Unit-delete button. It calls the ActionEvents1 variant of the delete handler.
 */
private void connEtoC20() {
 try {
  bTNUnitsInfoDelete_ActionEvents1();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}


/**
 * Exit menu item. It ends in the same shutdown path as closing the frame.
 */
private void connEtoC21(ActionEvent arg1) {
 try {
  mIExit_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC22(ItemEvent arg1) {
 try {
  cHKAdminService_ItemStateChanged(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC23() {
 try {
  cHKZeit1_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC25() {
 try {
  cHKZeit2_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC26(ActionEvent arg1) {
 try {
  mIZeit_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC27() {
 try {
  rBConnectSometimes_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC28() {
 try {
  rBConnectNever_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC29() {
 try {
  rBConnectAlways_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC3(ItemEvent arg1) {
 try {
  cHKProxyAuth_ItemStateChanged(arg1);
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC30() {
 try {
  bTNZeitOk_ActionEvents();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoC4(ActionEvent arg1) {
  try {
   bTClientNeu_ActionPerformed(arg1);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
 }
}

private void connEtoC5(ActionEvent arg1) {
  try {
   bTNNeuerClientOK_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
}

private void connEtoC6(ActionEvent arg1) {
  try {
   bTNNeuerClientAbbruch_ActionPerformed(arg1);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
}

private void connEtoC7(ActionEvent arg1) {
  try {
   mINetzwerk_ActionPerformed(arg1);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
 }
}

private void connEtoC8(ActionEvent arg1) {
  try {
   bTClientLoeschen_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
 }
}

private void connEtoC9(ActionEvent arg1) {
  try {
   bTNNetzwerkOk_ActionPerformed(arg1);
 } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
 }
}

/**
 * Info menu item. It shows the dialog directly, without the version-label reset that
 * mIInfo_ActionPerformed does.
 */
private void connEtoM1(ActionEvent arg1) {
 try {
  getDLGInfo().show();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

/**
 * Ok in the work-unit dialog only closes it. The handler stored in twuhandle stays, so counter
 * updates keep refreshing its list.
 */
private void connEtoM2(ActionEvent arg1) {
 try {
  getDLGUnitsInfo().dispose();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

private void connEtoM3(ActionEvent arg1) {
 try {
  getDLGInfo().dispose();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

/**
 * Abbruch in the time dialog closes it without writing any property. Changed selections stay in
 * the widgets until the next loading overwrites them.
 */
private void connEtoM4(ActionEvent arg1) {
 try {
  getDLGZeit().dispose();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
}

/**
 * Ignores cl and rebuilds the whole client tree from the handler. Any deletion, whichever client
 * it concerns, therefore refreshes the complete display.
 */
public void deleteClient(Client cl)
{
 thandle.initClientlist();
}

/**
 * Places the info dialog at screen position 100,100 when it opens.
 */
public void dLGInfo_WindowOpened(WindowEvent windowEvent) {
 getDLGInfo().setLocation(100,100);
return;
}

/**
 * Prepares the connection-time dialog from the stored settings. It fills the combos once, picks a
 * radio button from connectonlymanual and loads each window whose four time elements parse. It
 * then lets the checkbox handlers set the enablement.
 */
public void dLGZeit_WindowOpened(WindowEvent windowEvent) {
 int i;
 // btngrp also serves as the "combo lists already filled" flag. mIZeit_ActionPerformed uses
 // the same check, so whichever runs first fills the lists exactly once. Filling them again would
 // duplicate every entry.
 if (btngrp==null)
 {
  btngrp=new ButtonGroup();
  btngrp.add(this.getRBConnectAlways());
  btngrp.add(this.getRBConnectNever());
  btngrp.add(this.getRBConnectSometimes());

  // Minutes step by 5, giving the 12 entries 0 to 55, and hours give the 24 entries 0 to 23. Items
  // are plain numbers without leading zeros, so a stored value must match as "5", not "05".
  for(i=0;i<60;i+=5)
  {
   this.getCBZeit1StartMinute().addItem("" + i);
   this.getCBZeit2StartMinute().addItem("" + i);
   this.getCBZeit1StopMinute().addItem("" + i);
   this.getCBZeit2StopMinute().addItem("" + i);
  };
  for(i=0;i<24;i++)
  {
   this.getCBZeit1StartStunde().addItem("" + i);
   this.getCBZeit2StartStunde().addItem("" + i);
   this.getCBZeit1StopStunde().addItem("" + i);
   this.getCBZeit2StopStunde().addItem("" + i);
  };
 };
 String txt;
 txt=con.getProperty("connectonlymanual");
 // A stored value other than ja selects the always button and greys both windows. A missing value
 // or ja falls through to loading the windows.
 if ((txt!=null)&&(!txt.toLowerCase().equals("ja")))
 {
  this.getRBConnectAlways().setSelected(true);
  this.getCHKZeit1().setEnabled(false);
  this.getCHKZeit2().setEnabled(false);
 }
 else 
  {
   Integer startst,startmi,stopst,stopmi;
   txt=con.getProperty("connecttime1");
   if (txt!=null)
   {
    this.getCHKZeit1().setEnabled(true);
    // getTimeElement yields an Integer or null for positions 0 to 3: start hour, start minute,
    // stop hour, stop minute. If any of them is null, the window's checkbox is disabled instead of
    // filled.
    startst=MainController.getTimeElement(txt,0);
    startmi=MainController.getTimeElement(txt,1);
    stopst=MainController.getTimeElement(txt,2);
    stopmi=MainController.getTimeElement(txt,3);
    if ((startst==null)||(startmi==null)||(stopst==null)||(stopmi==null)) this.getCHKZeit1().setEnabled(false);
     else
      {
       // setSelectedItem on these non-editable combos only selects an existing entry. A minute
       // such as 7, which is not a multiple of 5, keeps the previous selection.
       this.getCBZeit1StartStunde().setSelectedItem(startst.toString());
       this.getCBZeit1StartMinute().setSelectedItem(startmi.toString());
       this.getCBZeit1StopStunde().setSelectedItem(stopst.toString());
       this.getCBZeit1StopMinute().setSelectedItem(stopmi.toString());
      }
   }
   txt=con.getProperty("connecttime2");
   if (txt!=null)
   {
    this.getCHKZeit2().setEnabled(true);
    startst=MainController.getTimeElement(txt,0);
    startmi=MainController.getTimeElement(txt,1);
    stopst=MainController.getTimeElement(txt,2);
    stopmi=MainController.getTimeElement(txt,3);
    if ((startst==null)||(startmi==null)||(stopst==null)||(stopmi==null)) this.getCHKZeit2().setEnabled(false);
     else
      {
       this.getCBZeit2StartStunde().setSelectedItem(startst.toString());
       this.getCBZeit2StartMinute().setSelectedItem(startmi.toString());
       this.getCBZeit2StopStunde().setSelectedItem(stopst.toString());
       this.getCBZeit2StopMinute().setSelectedItem(stopmi.toString());
      }
   };
   // The radio choice follows which checkboxes are currently selected. Neither selected means
   // never; otherwise the timed button is chosen and both boxes are enabled.
   if ((!this.getCHKZeit1().isSelected())&&(!this.getCHKZeit2().isSelected()))
   {
    this.getRBConnectNever().setSelected(true);
    this.getCHKZeit1().setEnabled(false);
    this.getCHKZeit2().setEnabled(false);
   }
   else
   {
    this.getRBConnectSometimes().setSelected(true);
    this.getCHKZeit1().setEnabled(true);
    this.getCHKZeit2().setEnabled(true);
   };
  };
 // Running both checkbox handlers last brings the combos, labels and auto-reconnect option in line
 // with the enablement set above.
 this.cHKZeit1_ActionEvents();
 this.cHKZeit2_ActionEvents();
 return;
}

/**
 * Like every component getter below, it creates its component on the first call, names it and
 * places it by absolute bounds, because the panels use a null layout. Later calls return the
 * cached instance.
 */
public JButton getBTClientLoeschen() {
 if (ivjBTClientLoeschen == null) {
  try {
   ivjBTClientLoeschen = new JButton();
   ivjBTClientLoeschen.setName("BTClientLoeschen");
   ivjBTClientLoeschen.setText("Löschen");
   ivjBTClientLoeschen.setBounds(232, 206, 103, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTClientLoeschen;
}

public JButton getBTClientNeu() {
 if (ivjBTClientNeu == null) {
  try {
   ivjBTClientNeu = new JButton();
   ivjBTClientNeu.setName("BTClientNeu");
   ivjBTClientNeu.setText("Neu");
   ivjBTClientNeu.setBounds(27, 206, 103, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTClientNeu;
}

private JButton getBTNNeuerClientAbbruch() {
 if (ivjBTNNeuerClientAbbruch == null) {
  try {
   ivjBTNNeuerClientAbbruch = new JButton();
   ivjBTNNeuerClientAbbruch.setName("BTNNeuerClientAbbruch");
   ivjBTNNeuerClientAbbruch.setText("Abbruch");
   ivjBTNNeuerClientAbbruch.setBounds(151, 85, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNNeuerClientAbbruch;
}

private JButton getBTNNeuerClientOK() {
 if (ivjBTNNeuerClientOK == null) {
  try {
   ivjBTNNeuerClientOK = new JButton();
   ivjBTNNeuerClientOK.setName("BTNNeuerClientOK");
   ivjBTNNeuerClientOK.setText("Ok");
   ivjBTNNeuerClientOK.setBounds(33, 85, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNNeuerClientOK;
}

private JButton getBTNUnitInfos() {
 if (ivjBTNUnitInfos == null) {
  try {
   ivjBTNUnitInfos = new JButton();
   ivjBTNUnitInfos.setName("BTNUnitInfos");
   ivjBTNUnitInfos.setText("Infos");
   ivjBTNUnitInfos.setBounds(661, 48, 71, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNUnitInfos;
}

private JButton getBTNUnitsInfoDelete() {
 if (ivjBTNUnitsInfoDelete == null) {
  try {
   ivjBTNUnitsInfoDelete = new JButton();
   ivjBTNUnitsInfoDelete.setName("BTNUnitsInfoDelete");
   ivjBTNUnitsInfoDelete.setText("Löschen");
   ivjBTNUnitsInfoDelete.setBounds(140, 203, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNUnitsInfoDelete;
}

private JButton getBTNUnitsInfoOK() {
 if (ivjBTNUnitsInfoOK == null) {
  try {
   ivjBTNUnitsInfoOK = new JButton();
   ivjBTNUnitsInfoOK.setName("BTNUnitsInfoOK");
   ivjBTNUnitsInfoOK.setText("Ok");
   ivjBTNUnitsInfoOK.setBounds(365, 203, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNUnitsInfoOK;
}

private JButton getBTNZeitAbbruch() {
 if (ivjBTNZeitAbbruch == null) {
  try {
   ivjBTNZeitAbbruch = new JButton();
   ivjBTNZeitAbbruch.setName("BTNZeitAbbruch");
   ivjBTNZeitAbbruch.setText("Abbruch");
   ivjBTNZeitAbbruch.setBounds(269, 235, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNZeitAbbruch;
}

private JButton getBTNZeitOk() {
 if (ivjBTNZeitOk == null) {
  try {
   ivjBTNZeitOk = new JButton();
   ivjBTNZeitOk.setName("BTNZeitOk");
   ivjBTNZeitOk.setText("Ok");
   ivjBTNZeitOk.setBounds(92, 235, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNZeitOk;
}

public JButton getBTReconnect() {
 if (ivjBTReconnect == null) {
  try {
   ivjBTReconnect = new JButton();
   ivjBTReconnect.setName("BTReconnect");
   ivjBTReconnect.setText("Reconnect");
   ivjBTReconnect.setBounds(129, 238, 103, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTReconnect;
}

/**
 * Created empty. Its entries come from the one-time fill guarded by btngrp in the time-dialog
 * preparation.
 */
private JComboBox getCBZeit1StartMinute() {
 if (ivjCBZeit1StartMinute == null) {
  try {
   ivjCBZeit1StartMinute = new JComboBox<>();
   ivjCBZeit1StartMinute.setName("CBZeit1StartMinute");
   ivjCBZeit1StartMinute.setBounds(170, 116, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit1StartMinute;
}

private JComboBox getCBZeit1StartStunde() {
 if (ivjCBZeit1StartStunde == null) {
  try {
   ivjCBZeit1StartStunde = new JComboBox<>();
   ivjCBZeit1StartStunde.setName("CBZeit1StartStunde");
   ivjCBZeit1StartStunde.setBounds(109, 116, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit1StartStunde;
}

private JComboBox getCBZeit1StopMinute() {
 if (ivjCBZeit1StopMinute == null) {
  try {
   ivjCBZeit1StopMinute = new JComboBox<>();
   ivjCBZeit1StopMinute.setName("CBZeit1StopMinute");
   ivjCBZeit1StopMinute.setBounds(170, 151, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit1StopMinute;
}

private JComboBox getCBZeit1StopStunde() {
 if (ivjCBZeit1StopStunde == null) {
  try {
   ivjCBZeit1StopStunde = new JComboBox<>();
   ivjCBZeit1StopStunde.setName("CBZeit1StopStunde");
   ivjCBZeit1StopStunde.setBounds(109, 151, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit1StopStunde;
}

private JComboBox getCBZeit2StartMinute() {
 if (ivjCBZeit2StartMinute == null) {
  try {
   ivjCBZeit2StartMinute = new JComboBox<>();
   ivjCBZeit2StartMinute.setName("CBZeit2StartMinute");
   ivjCBZeit2StartMinute.setBounds(382, 114, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit2StartMinute;
}

private JComboBox getCBZeit2StartStunde() {
 if (ivjCBZeit2StartStunde == null) {
  try {
   ivjCBZeit2StartStunde = new JComboBox<>();
   ivjCBZeit2StartStunde.setName("CBZeit2StartStunde");
   ivjCBZeit2StartStunde.setBounds(322, 114, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit2StartStunde;
}

private JComboBox getCBZeit2StopMinute() {
 if (ivjCBZeit2StopMinute == null) {
  try {
   ivjCBZeit2StopMinute = new JComboBox<>();
   ivjCBZeit2StopMinute.setName("CBZeit2StopMinute");
   ivjCBZeit2StopMinute.setBounds(382, 149, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit2StopMinute;
}

private JComboBox getCBZeit2StopStunde() {
 if (ivjCBZeit2StopStunde == null) {
  try {
   ivjCBZeit2StopStunde = new JComboBox<>();
   ivjCBZeit2StopStunde.setName("CBZeit2StopStunde");
   ivjCBZeit2StopStunde.setBounds(322, 149, 47, 27);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCBZeit2StopStunde;
}

/**
 * Saved as autoclientinsert with ja or nein.
 */
private JCheckBox getCHKAddClientsAuto() {
 if (ivjCHKAddClientsAuto == null) {
  try {
   ivjCHKAddClientsAuto = new JCheckBox();
   ivjCHKAddClientsAuto.setName("CHKAddClientsAuto");
   ivjCHKAddClientsAuto.setText("Clients automatisch hinzufügen");
   ivjCHKAddClientsAuto.setBounds(21, 288, 325, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKAddClientsAuto;
}

/**
 * Its item events switch the admin port field and the remote checkbox on and off.
 */
private JCheckBox getCHKAdminService() {
 if (ivjCHKAdminService == null) {
  try {
   ivjCHKAdminService = new JCheckBox();
   ivjCHKAdminService.setName("CHKAdminService");
   ivjCHKAdminService.setText("AdminService aktiv");
   ivjCHKAdminService.setBounds(18, 139, 377, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKAdminService;
}

/**
 * Starts disabled. Only cHKAdminService_ItemStateChanged enables it, and its state is saved as
 * adminserviceremoteaccess.
 */
private JCheckBox getCHKAdminserviceRemote() {
  if (ivjCHKAdminserviceRemote == null) {
    try {
      ivjCHKAdminserviceRemote = new JCheckBox();
      ivjCHKAdminserviceRemote.setName("CHKAdminserviceRemote");
      ivjCHKAdminserviceRemote.setText("Adminservice Remote verfügbar");
      ivjCHKAdminserviceRemote.setBounds(41, 201, 348, 22);
      ivjCHKAdminserviceRemote.setEnabled(false);
      ivjCHKAdminserviceRemote.setActionCommand("Adminservice Remote verfügbar");
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjCHKAdminserviceRemote;
}


/**
 * Its enablement follows whether either time checkbox is enabled. Its state is saved as
 * autotimereconnect.
 */
private JCheckBox getCHKAutoTimeReconnect() {
 if (ivjCHKAutoTimeReconnect == null) {
  try {
   ivjCHKAutoTimeReconnect = new JCheckBox();
   ivjCHKAutoTimeReconnect.setName("CHKAutoTimeReconnect");
   ivjCHKAutoTimeReconnect.setText("Beim Erreichen einer Zeitmarke Reconnect anstossen");
   ivjCHKAutoTimeReconnect.setBounds(46, 183, 372, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKAutoTimeReconnect;
}

/**
 * Its item listener keeps the proxy address, port and auth controls in step with this box.
 */
public JCheckBox getCHKProxy() {
 if (ivjCHKProxy == null) {
  try {
   ivjCHKProxy = new JCheckBox();
   ivjCHKProxy.setName("CHKProxy");
   ivjCHKProxy.setText("Proxy");
   ivjCHKProxy.setBounds(27, 49, 64, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKProxy;
}

/**
 * Starts disabled; it is enabled only when the proxy checkbox is turned on.
 */
public JCheckBox getCHKProxyAuth() {
 if (ivjCHKProxyAuth == null) {
  try {
   ivjCHKProxyAuth = new JCheckBox();
   ivjCHKProxyAuth.setName("CHKProxyAuth");
   ivjCHKProxyAuth.setText("Authentifizierung");
   ivjCHKProxyAuth.setBounds(41, 139, 119, 25);
   ivjCHKProxyAuth.setEnabled(false);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKProxyAuth;
}

/**
 * Saved as worklinear with ja or nein.
 */
private JCheckBox getCHKWorkLinear() {
 if (ivjCHKWorkLinear == null) {
  try {
   ivjCHKWorkLinear = new JCheckBox();
   ivjCHKWorkLinear.setName("CHKWorkLinear");
   ivjCHKWorkLinear.setText("Lineare Verarbeitung der Connects");
   ivjCHKWorkLinear.setBounds(23, 255, 375, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKWorkLinear;
}

/**
 * Enabled only while the timed radio button is active. Its selection decides whether connecttime1
 * gets a value or an empty string.
 */
private JCheckBox getCHKZeit1() {
 if (ivjCHKZeit1 == null) {
  try {
   ivjCHKZeit1 = new JCheckBox();
   ivjCHKZeit1.setName("CHKZeit1");
   ivjCHKZeit1.setText("Zeiteinstellung 1");
   ivjCHKZeit1.setBounds(46, 86, 198, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKZeit1;
}

private JCheckBox getCHKZeit2() {
 if (ivjCHKZeit2 == null) {
  try {
   ivjCHKZeit2 = new JCheckBox();
   ivjCHKZeit2.setName("CHKZeit2");
   ivjCHKZeit2.setText("Zeiteinstellung 2");
   ivjCHKZeit2.setBounds(259, 84, 180, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjCHKZeit2;
}

/**
 * Filled in init() with the six reconnect choices. bTNAllgOptionenOk_ActionPerformed maps the
 * selected text to a number.
 */
public JComboBox getComboRefresh() {
 if (ivjComboRefresh == null) {
  try {
   ivjComboRefresh = new JComboBox<>();
   ivjComboRefresh.setName("ComboRefresh");
   ivjComboRefresh.setBounds(245, 14, 150, 22);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjComboRefresh;
}

/**
 * setContentPane goes through getDLGAllgOptionen() again. The field is already set at that point,
 * so the nested call returns it rather than building a second dialog.
 */
private JDialog getDLGAllgOptionen() {
 if (ivjDLGAllgOptionen == null) {
  try {
   ivjDLGAllgOptionen = new JDialog();
   ivjDLGAllgOptionen.setName("DLGAllgOptionen");
   ivjDLGAllgOptionen.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
   ivjDLGAllgOptionen.setResizable(false);
   ivjDLGAllgOptionen.setBounds(448, 596, 412, 406);
   ivjDLGAllgOptionen.setModal(true);
   ivjDLGAllgOptionen.setTitle("Allgemeine Optionen");
   getDLGAllgOptionen().setContentPane(getJDialogContentPane2());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjDLGAllgOptionen;
}

private JButton getDLGBTNInfoOk() {
 if (ivjDLGBTNInfoOk == null) {
  try {
   ivjDLGBTNInfoOk = new JButton();
   ivjDLGBTNInfoOk.setName("DLGBTNInfoOk");
   ivjDLGBTNInfoOk.setText("Ok");
   ivjDLGBTNInfoOk.setBounds(147, 150, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjDLGBTNInfoOk;
}

/**
 * Modal, so show() in bTClientNeu_ActionPerformed blocks until Ok or Abbruch disposes the dialog.
 * Dispose only releases the window while the field keeps it, so the next show() reuses the same
 * dialog and its field contents.
 */
public JDialog getDLGClient() {
 if (ivjDLGClient == null) {
  try {
   ivjDLGClient = new JDialog();
   ivjDLGClient.setName("DLGClient");
   ivjDLGClient.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
   ivjDLGClient.setResizable(false);
   ivjDLGClient.setBounds(19, 890, 269, 151);
   ivjDLGClient.setModal(true);
   ivjDLGClient.setTitle("Client hinzufügen");
   getDLGClient().setContentPane(getJDialogContentPane());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjDLGClient;
}

/**
 * The bounds here give the size. initialize() moves the dialog to 100,100 with setLocation, and
 * dLGInfo_WindowOpened does the same.
 */
private JDialog getDLGInfo() {
  if (ivjDLGInfo == null) {
    try {
      ivjDLGInfo = new JDialog();
      ivjDLGInfo.setName("DLGInfo");
      ivjDLGInfo.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      ivjDLGInfo.setTitle("Infos");
      ivjDLGInfo.setBounds(20, 615, 379, 220);
      ivjDLGInfo.setModal(true);
      ivjDLGInfo.setResizable(false);
      getDLGInfo().setContentPane(getJDialogContentPane4());

    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjDLGInfo;
}

/**
 * Modal network dialog. The position set here is replaced by setLocation(100,100) in initialize(),
 * so only the size remains.
 */
private JDialog getDLGNetzwerk() {
 if (ivjDLGNetzwerk == null) {
  try {
   ivjDLGNetzwerk = new JDialog();
   ivjDLGNetzwerk.setName("DLGNetzwerk");
   ivjDLGNetzwerk.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
   ivjDLGNetzwerk.setResizable(false);
   ivjDLGNetzwerk.setBounds(1009, 45, 374, 319);
   ivjDLGNetzwerk.setModal(true);
   ivjDLGNetzwerk.setTitle("Netzwerkkonfiguration");
   getDLGNetzwerk().setContentPane(getJDialogContentPane1());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjDLGNetzwerk;
}

/**
 * Not resizable is left at its default here, unlike the other dialogs. bTNUnitInfos_ActionEvents
 * moves it to 100,100 before each showing.
 */
private JDialog getDLGUnitsInfo() {
 if (ivjDLGUnitsInfo == null) {
  try {
   ivjDLGUnitsInfo = new JDialog();
   ivjDLGUnitsInfo.setName("DLGUnitsInfo");
   ivjDLGUnitsInfo.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
   ivjDLGUnitsInfo.setBounds(888, 427, 592, 275);
   ivjDLGUnitsInfo.setModal(true);
   ivjDLGUnitsInfo.setTitle("Lokale Workunits und Ergebnisse");
   getDLGUnitsInfo().setContentPane(getJDialogContentPane3());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjDLGUnitsInfo;
}

/**
 * Modal time dialog. Its content pane holds both windows, the three radio buttons and the
 * auto-reconnect box.
 */
private JDialog getDLGZeit() {
 if (ivjDLGZeit == null) {
  try {
   ivjDLGZeit = new JDialog();
   ivjDLGZeit.setName("DLGZeit");
   ivjDLGZeit.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
   ivjDLGZeit.setResizable(false);
   ivjDLGZeit.setBounds(899, 769, 447, 307);
   ivjDLGZeit.setModal(true);
   ivjDLGZeit.setTitle("Zeiteinstellung");
   getDLGZeit().setContentPane(getJDialogContentPane5());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjDLGZeit;
}

/**
 * Menus appear from left to right in the order they are added: file, options, info.
 */
private JMenuBar getGUIJMenuBar() {
 if (ivjGUIJMenuBar == null) {
  try {
   ivjGUIJMenuBar = new JMenuBar();
   ivjGUIJMenuBar.setName("GUIJMenuBar");
   ivjGUIJMenuBar.add(getJMenu1());
   ivjGUIJMenuBar.add(getJMenu2());
   ivjGUIJMenuBar.add(getJMenu3());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjGUIJMenuBar;
}

private JButton getBTNNetzwerkOk() {
 if (ivjBTNNetzwerkOk == null) {
  try {
   ivjBTNNetzwerkOk = new JButton();
   ivjBTNNetzwerkOk.setName("BTNNetzwerkOk");
   ivjBTNNetzwerkOk.setText("Ok");
   ivjBTNNetzwerkOk.setBounds(68, 242, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNNetzwerkOk;
}

private JButton getBTNNetzwerkAbbruch() {
 if (ivjBTNNetzwerkAbbruch == null) {
  try {
   ivjBTNNetzwerkAbbruch = new JButton();
   ivjBTNNetzwerkAbbruch.setName("BTNNetzwerkAbbruch");
   ivjBTNNetzwerkAbbruch.setText("Abbruch");
   ivjBTNNetzwerkAbbruch.setBounds(221, 244, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNNetzwerkAbbruch;
}

private JButton getBTNAllgOptionenOk() {
 if (ivjBTNAllgOptionenOk == null) {
  try {
   ivjBTNAllgOptionenOk = new JButton();
   ivjBTNAllgOptionenOk.setName("BTNAllgOptionenOk");
   ivjBTNAllgOptionenOk.setText("Ok");
   ivjBTNAllgOptionenOk.setBounds(85, 331, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNAllgOptionenOk;
}

private JButton getBTNAllgOptionenAbbruch() {
 if (ivjBTNAllgOptionenAbbruch == null) {
  try {
   ivjBTNAllgOptionenAbbruch = new JButton();
   ivjBTNAllgOptionenAbbruch.setName("BTNAllgOptionenAbbruch");
   ivjBTNAllgOptionenAbbruch.setText("Abbruch");
   ivjBTNAllgOptionenAbbruch.setBounds(250, 331, 85, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjBTNAllgOptionenAbbruch;
}

/**
 * Null layout: children keep the bounds set in their getters, and each is added under its
 * component name.
 */
private JPanel getJDialogContentPane() {
 if (ivjJDialogContentPane == null) {
  try {
   ivjJDialogContentPane = new JPanel();
   ivjJDialogContentPane.setName("JDialogContentPane");
   ivjJDialogContentPane.setLayout(null);
   getJDialogContentPane().add(getJLabel14(), getJLabel14().getName());
   getJDialogContentPane().add(getTextNeuerClientIP(), getTextNeuerClientIP().getName());
   getJDialogContentPane().add(getBTNNeuerClientOK(), getBTNNeuerClientOK().getName());
   getJDialogContentPane().add(getBTNNeuerClientAbbruch(), getBTNNeuerClientAbbruch().getName());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJDialogContentPane;
}

/**
 * Holds the port field and all proxy controls. The proxy controls start disabled and are enabled
 * only by the proxy item listeners.
 */
private JPanel getJDialogContentPane1() {
 if (ivjJDialogContentPane1 == null) {
  try {
   ivjJDialogContentPane1 = new JPanel();
   ivjJDialogContentPane1.setName("JDialogContentPane1");
   ivjJDialogContentPane1.setLayout(null);
   getJDialogContentPane1().add(getJLabel13(), getJLabel13().getName());
   getJDialogContentPane1().add(getTextPort(), getTextPort().getName());
   getJDialogContentPane1().add(getCHKProxy(), getCHKProxy().getName());
   getJDialogContentPane1().add(getLBLProxyAdresse(), getLBLProxyAdresse().getName());
   getJDialogContentPane1().add(getTextProxyAdresse(), getTextProxyAdresse().getName());
   getJDialogContentPane1().add(getTextProxyPort(), getTextProxyPort().getName());
   getJDialogContentPane1().add(getLBLProxyPort(), getLBLProxyPort().getName());
   getJDialogContentPane1().add(getCHKProxyAuth(), getCHKProxyAuth().getName());
   getJDialogContentPane1().add(getLBLProxyUser(), getLBLProxyUser().getName());
   getJDialogContentPane1().add(getLBLProxyPasswort(), getLBLProxyPasswort().getName());
   getJDialogContentPane1().add(getTextProxyPasswort(), getTextProxyPasswort().getName());
   getJDialogContentPane1().add(getTextProxyUser(), getTextProxyUser().getName());
   getJDialogContentPane1().add(getBTNNetzwerkOk(), getBTNNetzwerkOk().getName());
   getJDialogContentPane1().add(getBTNNetzwerkAbbruch(), getBTNNetzwerkAbbruch().getName());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJDialogContentPane1;
}

/**
 * Holds the reconnect combo, both sliders with their text labels, the admin service controls and
 * the two behavior checkboxes.
 */
private JPanel getJDialogContentPane2() {
 if (ivjJDialogContentPane2 == null) {
  try {
   ivjJDialogContentPane2 = new JPanel();
   ivjJDialogContentPane2.setName("JDialogContentPane2");
   ivjJDialogContentPane2.setLayout(null);
   getJDialogContentPane2().add(getJLabel6(), getJLabel6().getName());
   getJDialogContentPane2().add(getComboRefresh(), getComboRefresh().getName());
   getJDialogContentPane2().add(getJLabel7(), getJLabel7().getName());
   getJDialogContentPane2().add(getBTNAllgOptionenOk(), getBTNAllgOptionenOk().getName());
   getJDialogContentPane2().add(getBTNAllgOptionenAbbruch(), getBTNAllgOptionenAbbruch().getName());
   getJDialogContentPane2().add(getSLDWULager(), getSLDWULager().getName());
   getJDialogContentPane2().add(getLBLLager(), getLBLLager().getName());
   getJDialogContentPane2().add(getLGLLevel(), getLGLLevel().getName());
   getJDialogContentPane2().add(getSLDLoglevel(), getSLDLoglevel().getName());
   getJDialogContentPane2().add(getTXTLoglevel(), getTXTLoglevel().getName());
   getJDialogContentPane2().add(getCHKAdminService(), getCHKAdminService().getName());
   getJDialogContentPane2().add(getLBLAdminPort(), getLBLAdminPort().getName());
   getJDialogContentPane2().add(getTXTAdminPort(), getTXTAdminPort().getName());
   getJDialogContentPane2().add(getCHKWorkLinear(), getCHKWorkLinear().getName());
   getJDialogContentPane2().add(getCHKAddClientsAuto(), getCHKAddClientsAuto().getName());
    getJDialogContentPane2().add(getCHKAdminserviceRemote(), getCHKAdminserviceRemote().getName());

  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJDialogContentPane2;
}

/**
 * Holds the work-unit tree in its scroll pane and the Ok and delete buttons.
 */
private JPanel getJDialogContentPane3() {
 if (ivjJDialogContentPane3 == null) {
  try {
   ivjJDialogContentPane3 = new JPanel();
   ivjJDialogContentPane3.setName("JDialogContentPane3");
   ivjJDialogContentPane3.setLayout(null);
   getJDialogContentPane3().add(getJScrollPane3(), getJScrollPane3().getName());
   getJDialogContentPane3().add(getBTNUnitsInfoOK(), getBTNUnitsInfoOK().getName());
   getJDialogContentPane3().add(getBTNUnitsInfoDelete(), getBTNUnitsInfoDelete().getName());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJDialogContentPane3;
}

/**
 * Holds the version label, three fixed text labels and the Ok button.
 */
private JPanel getJDialogContentPane4() {
 if (ivjJDialogContentPane4 == null) {
  try {
   ivjJDialogContentPane4 = new JPanel();
   ivjJDialogContentPane4.setName("JDialogContentPane4");
   ivjJDialogContentPane4.setLayout(null);
   getJDialogContentPane4().add(getLBLVersion(), getLBLVersion().getName());
   getJDialogContentPane4().add(getJLabel16(), getJLabel16().getName());
   getJDialogContentPane4().add(getJLabel17(), getJLabel17().getName());
   getJDialogContentPane4().add(getJLabel18(), getJLabel18().getName());
   getJDialogContentPane4().add(getDLGBTNInfoOk(), getDLGBTNInfoOk().getName());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJDialogContentPane4;
}

/**
 * Adds every control of the time dialog. The radio buttons are joined into a group only later,
 * through btngrp.
 */
private JPanel getJDialogContentPane5() {
 if (ivjJDialogContentPane5 == null) {
  try {
   ivjJDialogContentPane5 = new JPanel();
   ivjJDialogContentPane5.setName("JDialogContentPane5");
   ivjJDialogContentPane5.setLayout(null);
   getJDialogContentPane5().add(getRBConnectAlways(), getRBConnectAlways().getName());
   getJDialogContentPane5().add(getRBConnectNever(), getRBConnectNever().getName());
   getJDialogContentPane5().add(getRBConnectSometimes(), getRBConnectSometimes().getName());
   getJDialogContentPane5().add(getCHKZeit1(), getCHKZeit1().getName());
   getJDialogContentPane5().add(getCBZeit1StartStunde(), getCBZeit1StartStunde().getName());
   getJDialogContentPane5().add(getLBLZeit1Start(), getLBLZeit1Start().getName());
   getJDialogContentPane5().add(getJLabel12(), getJLabel12().getName());
   getJDialogContentPane5().add(getCBZeit1StartMinute(), getCBZeit1StartMinute().getName());
   getJDialogContentPane5().add(getLBLZeit1Stop(), getLBLZeit1Stop().getName());
   getJDialogContentPane5().add(getCBZeit1StopStunde(), getCBZeit1StopStunde().getName());
   getJDialogContentPane5().add(getCBZeit1StopMinute(), getCBZeit1StopMinute().getName());
   getJDialogContentPane5().add(getJLabel19(), getJLabel19().getName());
   getJDialogContentPane5().add(getCBZeit2StopMinute(), getCBZeit2StopMinute().getName());
   getJDialogContentPane5().add(getCBZeit2StartMinute(), getCBZeit2StartMinute().getName());
   getJDialogContentPane5().add(getJLabel121(), getJLabel121().getName());
   getJDialogContentPane5().add(getJLabel191(), getJLabel191().getName());
   getJDialogContentPane5().add(getCBZeit2StopStunde(), getCBZeit2StopStunde().getName());
   getJDialogContentPane5().add(getCBZeit2StartStunde(), getCBZeit2StartStunde().getName());
   getJDialogContentPane5().add(getLBLZeit2Start(), getLBLZeit2Start().getName());
   getJDialogContentPane5().add(getLBLZeit2Stop(), getLBLZeit2Stop().getName());
   getJDialogContentPane5().add(getCHKZeit2(), getCHKZeit2().getName());
   getJDialogContentPane5().add(getBTNZeitOk(), getBTNZeitOk().getName());
   getJDialogContentPane5().add(getBTNZeitAbbruch(), getBTNZeitAbbruch().getName());
   getJDialogContentPane5().add(getCHKAutoTimeReconnect(), getCHKAutoTimeReconnect().getName());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJDialogContentPane5;
}

/**
 * Main window layout: client tree with its buttons on the left, counters and last-access labels on
 * the right, and the log list below. paint() draws the pie over the lower right area, to the right
 * of the log list.
 */
private JPanel getJFrameContentPane() {
 if (ivjJFrameContentPane == null) {
  try {
   ivjJFrameContentPane = new JPanel();
   ivjJFrameContentPane.setName("JFrameContentPane");
   ivjJFrameContentPane.setLayout(null);
   getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());
   getJFrameContentPane().add(getJLabel2(), getJLabel2().getName());
   getJFrameContentPane().add(getJLabel3(), getJLabel3().getName());
   getJFrameContentPane().add(getJLabel4(), getJLabel4().getName());
   getJFrameContentPane().add(getJLabel5(), getJLabel5().getName());
   getJFrameContentPane().add(getBTClientNeu(), getBTClientNeu().getName());
   getJFrameContentPane().add(getBTClientLoeschen(), getBTClientLoeschen().getName());
   getJFrameContentPane().add(getJLabel8(), getJLabel8().getName());
   getJFrameContentPane().add(getJLabel9(), getJLabel9().getName());
   getJFrameContentPane().add(getJLabel10(), getJLabel10().getName());
   getJFrameContentPane().add(getJLabel11(), getJLabel11().getName());
   getJFrameContentPane().add(getBTReconnect(), getBTReconnect().getName());
   getJFrameContentPane().add(getLBLUnitsLager(), getLBLUnitsLager().getName());
   getJFrameContentPane().add(getLBLSendUnits(), getLBLSendUnits().getName());
   getJFrameContentPane().add(getLBLConnectOk(), getLBLConnectOk().getName());
   getJFrameContentPane().add(getLBLConnectDatum(), getLBLConnectDatum().getName());
   getJFrameContentPane().add(getLBLClientConnectDatum(), getLBLClientConnectDatum().getName());
   getJFrameContentPane().add(getLBLConnectClient(), getLBLConnectClient().getName());
   getJFrameContentPane().add(getJScrollPane1(), getJScrollPane1().getName());
   getJFrameContentPane().add(getJScrollPane2(), getJScrollPane2().getName());
   getJFrameContentPane().add(getJLabel15(), getJLabel15().getName());
   getJFrameContentPane().add(getLBLAktiveProzesse(), getLBLAktiveProzesse().getName());
   getJFrameContentPane().add(getBTNUnitInfos(), getBTNUnitInfos().getName());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJFrameContentPane;
}

/**
 * The German texts set in these label getters are placeholders; initialize() replaces most of them
 * with LS.ls lookups.
 */
private JLabel getJLabel1() {
 if (ivjJLabel1 == null) {
  try {
   ivjJLabel1 = new JLabel();
   ivjJLabel1.setName("JLabel1");
   ivjJLabel1.setText("Zulässige SETI-Clients");
   ivjJLabel1.setBounds(23, 18, 158, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel1;
}

private JLabel getJLabel10() {
  if (ivjJLabel10 == null) {
    try {
      ivjJLabel10 = new JLabel();
      ivjJLabel10.setName("JLabel10");
      ivjJLabel10.setText("Letzter Verbindung am:");
      ivjJLabel10.setBounds(354, 194, 251, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel10;
}

private JLabel getJLabel11() {
  if (ivjJLabel11 == null) {
    try {
      ivjJLabel11 = new JLabel();
      ivjJLabel11.setName("JLabel11");
      ivjJLabel11.setText("Letzte Verbindung von Client:");
      ivjJLabel11.setBounds(354, 217, 251, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel11;
}

private JLabel getJLabel12() {
 if (ivjJLabel12 == null) {
  try {
   ivjJLabel12 = new JLabel();
   ivjJLabel12.setName("JLabel12");
   ivjJLabel12.setText(":");
   ivjJLabel12.setBounds(162, 122, 9, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel12;
}

private JLabel getJLabel121() {
 if (ivjJLabel121 == null) {
  try {
   ivjJLabel121 = new JLabel();
   ivjJLabel121.setName("JLabel121");
   ivjJLabel121.setText(":");
   ivjJLabel121.setBounds(374, 120, 9, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel121;
}

private JLabel getJLabel13() {
 if (ivjJLabel13 == null) {
  try {
   ivjJLabel13 = new JLabel();
   ivjJLabel13.setName("JLabel13");
   ivjJLabel13.setText("Lokaler Port:");
   ivjJLabel13.setBounds(27, 24, 178, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel13;
}

private JLabel getJLabel14() {
 if (ivjJLabel14 == null) {
  try {
   ivjJLabel14 = new JLabel();
   ivjJLabel14.setName("JLabel14");
   ivjJLabel14.setText("IP-Adresse:");
   ivjJLabel14.setBounds(17, 31, 90, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel14;
}

private JLabel getJLabel15() {
 if (ivjJLabel15 == null) {
  try {
   ivjJLabel15 = new JLabel();
   ivjJLabel15.setName("JLabel15");
   ivjJLabel15.setText("Aktive Prozesse:");
   ivjJLabel15.setBounds(354, 133, 251, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel15;
}

private JLabel getJLabel16() {
  if (ivjJLabel16 == null) {
    try {
      ivjJLabel16 = new JLabel();
      ivjJLabel16.setName("JLabel16");
      ivjJLabel16.setText("Entwickelt von Jan Muster");
      ivjJLabel16.setBounds(27, 45, 324, 15);
      ivjJLabel16.setHorizontalAlignment(SwingConstants.CENTER);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel16;
}

private JLabel getJLabel17() {
  if (ivjJLabel17 == null) {
    try {
      ivjJLabel17 = new JLabel();
      ivjJLabel17.setName("JLabel17");
      ivjJLabel17.setText("Email: jan.muster@mail.example");
      ivjJLabel17.setBounds(27, 87, 324, 15);
      ivjJLabel17.setHorizontalAlignment(SwingConstants.CENTER);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel17;
}

private JLabel getJLabel18() {
  if (ivjJLabel18 == null) {
    try {
      ivjJLabel18 = new JLabel();
      ivjJLabel18.setName("JLabel18");
      ivjJLabel18.setText("Homepage: http://jmuster.example");
      ivjJLabel18.setBounds(27, 108, 324, 15);
      ivjJLabel18.setHorizontalAlignment(SwingConstants.CENTER);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel18;
}


private JLabel getJLabel19() {
 if (ivjJLabel19 == null) {
  try {
   ivjJLabel19 = new JLabel();
   ivjJLabel19.setName("JLabel19");
   ivjJLabel19.setText(":");
   ivjJLabel19.setBounds(162, 157, 11, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel19;
}

private JLabel getJLabel191() {
 if (ivjJLabel191 == null) {
  try {
   ivjJLabel191 = new JLabel();
   ivjJLabel191.setName("JLabel191");
   ivjJLabel191.setText(":");
   ivjJLabel191.setBounds(374, 155, 11, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel191;
}

private JLabel getJLabel2() {
  if (ivjJLabel2 == null) {
    try {
      ivjJLabel2 = new JLabel();
      ivjJLabel2.setName("JLabel2");
      ivjJLabel2.setText("Vorrätige Workunits:");
      ivjJLabel2.setBounds(354, 45, 251, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel2;
}

private JLabel getJLabel3() {
 if (ivjJLabel3 == null) {
  try {
   ivjJLabel3 = new JLabel();
   ivjJLabel3.setName("JLabel3");
   ivjJLabel3.setText("Statistik (SETI@HOME)");
   ivjJLabel3.setBounds(456, 18, 138, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel3;
}

private JLabel getJLabel4() {
  if (ivjJLabel4 == null) {
    try {
      ivjJLabel4 = new JLabel();
      ivjJLabel4.setName("JLabel4");
      ivjJLabel4.setText("Noch nicht gesendete Ergebnisse:");
      ivjJLabel4.setBounds(354, 64, 251, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel4;
}

private JLabel getJLabel5() {
  if (ivjJLabel5 == null) {
    try {
      ivjJLabel5 = new JLabel();
      ivjJLabel5.setName("JLabel5");
      ivjJLabel5.setText("Letzter erfolgreiche Verbindungsversuch:");
      ivjJLabel5.setBounds(354, 93, 251, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel5;
}

private JLabel getJLabel6() {
 if (ivjJLabel6 == null) {
  try {
   ivjJLabel6 = new JLabel();
   ivjJLabel6.setName("JLabel6");
   ivjJLabel6.setText("Wartezeit bis reconnect(bei Fehlern):");
   ivjJLabel6.setBounds(17, 18, 219, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel6;
}

private JLabel getJLabel7() {
 if (ivjJLabel7 == null) {
  try {
   ivjJLabel7 = new JLabel();
   ivjJLabel7.setName("JLabel7");
   ivjJLabel7.setText("Maximal vorrätige Workunits:");
   ivjJLabel7.setBounds(17, 48, 219, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel7;
}

private JLabel getJLabel8() {
  if (ivjJLabel8 == null) {
    try {
      ivjJLabel8 = new JLabel();
      ivjJLabel8.setName("JLabel8");
      ivjJLabel8.setText("Letzter Verbindungsversuch am:");
      ivjJLabel8.setBounds(354, 113, 251, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJLabel8;
}

private JLabel getJLabel9() {
 if (ivjJLabel9 == null) {
  try {
   ivjJLabel9 = new JLabel();
   ivjJLabel9.setName("JLabel9");
   ivjJLabel9.setText("Statistik (Clients)");
   ivjJLabel9.setBounds(465, 168, 104, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJLabel9;
}

/**
 * Order in the menu: clear log, a separator, then exit.
 */
private JMenu getJMenu1() {
  if (ivjJMenu1 == null) {
    try {
      ivjJMenu1 = new JMenu();
      ivjJMenu1.setName("JMenu1");
      ivjJMenu1.setText("Datei");
      ivjJMenu1.add(getMILogLoeschen());
      ivjJMenu1.add(getJSeparator1());
      ivjJMenu1.add(getMIExit());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJMenu1;
}

/**
 * Order in the menu: network, general options, connection times.
 */
private JMenu getJMenu2() {
 if (ivjJMenu2 == null) {
  try {
   ivjJMenu2 = new JMenu();
   ivjJMenu2.setName("JMenu2");
   ivjJMenu2.setText("Optionen");
   ivjJMenu2.add(getMINetzwerk());
   ivjJMenu2.add(getMIAllgOptionen());
   ivjJMenu2.add(getMIZeit());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJMenu2;
}

private JMenu getJMenu3() {
 if (ivjJMenu3 == null) {
  try {
   ivjJMenu3 = new JMenu();
   ivjJMenu3.setName("JMenu3");
   ivjJMenu3.setText("Infos");
   ivjJMenu3.add(getMIInfo());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJMenu3;
}

private JMenuItem getMINetzwerk() {
 if (ivjMINetzwerk == null) {
  try {
   ivjMINetzwerk = new JMenuItem();
   ivjMINetzwerk.setName("MINetzwerk");
   ivjMINetzwerk.setText("Netzwerk");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjMINetzwerk;
}

private JMenuItem getMIExit() {
 if (ivjMIExit == null) {
  try {
   ivjMIExit = new JMenuItem();
   ivjMIExit.setName("MIExit");
   ivjMIExit.setText("Exit");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjMIExit;
}

private JMenuItem getMIAllgOptionen() {
 if (ivjMIAllgOptionen == null) {
  try {
   ivjMIAllgOptionen = new JMenuItem();
   ivjMIAllgOptionen.setName("MIAllgOptionen");
   ivjMIAllgOptionen.setText("Allgemein");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjMIAllgOptionen;
}

private JMenuItem getMILogLoeschen() {
 if (ivjMILogLoeschen == null) {
  try {
   ivjMILogLoeschen = new JMenuItem();
   ivjMILogLoeschen.setName("MILogLoeschen");
   ivjMILogLoeschen.setText("Log löschen");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjMILogLoeschen;
}

private JMenuItem getMIInfo() {
 if (ivjMIInfo == null) {
  try {
   ivjMIInfo = new JMenuItem();
   ivjMIInfo.setName("MIInfo");
   ivjMIInfo.setText("Infos");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjMIInfo;
}

private JMenuItem getMIZeit() {
 if (ivjMIZeit == null) {
  try {
   ivjMIZeit = new JMenuItem();
   ivjMIZeit.setName("MIZeit");
   ivjMIZeit.setText("Netzverbindung");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjMIZeit;
}

/**
 * The client tree scrolls inside this pane.
 */
private JScrollPane getJScrollPane1() {
  if (ivjJScrollPane1 == null) {
    try {
      ivjJScrollPane1 = new JScrollPane();
      ivjJScrollPane1.setName("JScrollPane1");
      ivjJScrollPane1.setBounds(25, 44, 309, 156);
      getJScrollPane1().setViewportView(getTreeClients());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJScrollPane1;
}

/**
 * The log list scrolls inside this pane. New entries are appended at the end of mlog.
 */
private JScrollPane getJScrollPane2() {
  if (ivjJScrollPane2 == null) {
    try {
      ivjJScrollPane2 = new JScrollPane();
      ivjJScrollPane2.setName("JScrollPane2");
      ivjJScrollPane2.setBounds(23, 271, 597, 156);
      getJScrollPane2().setViewportView(getListLog());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjJScrollPane2;
}

private JScrollPane getJScrollPane3() {
 if (ivjJScrollPane3 == null) {
  try {
   ivjJScrollPane3 = new JScrollPane();
   ivjJScrollPane3.setName("JScrollPane3");
   ivjJScrollPane3.setBounds(17, 16, 558, 165);
   getJScrollPane3().setViewportView(getTREUnitInfos());
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJScrollPane3;
}

private JSeparator getJSeparator1() {
 if (ivjJSeparator1 == null) {
  try {
   ivjJSeparator1 = new JSeparator();
   ivjJSeparator1.setName("JSeparator1");
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjJSeparator1;
}

/**
 * Starts disabled, together with the admin port field.
 */
private JLabel getLBLAdminPort() {
  if (ivjLBLAdminPort == null) {
    try {
      ivjLBLAdminPort = new JLabel();
      ivjLBLAdminPort.setName("LBLAdminPort");
      ivjLBLAdminPort.setText("Admin-Port");
      ivjLBLAdminPort.setBounds(39, 175, 195, 15);
      ivjLBLAdminPort.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLAdminPort;
}

/**
 * Starts at "0" so that addLabelInt can parse it. addProcess keeps it in step with the pie.
 */
public JLabel getLBLAktiveProzesse() {
 if (ivjLBLAktiveProzesse == null) {
  try {
   ivjLBLAktiveProzesse = new JLabel();
   ivjLBLAktiveProzesse.setName("LBLAktiveProzesse");
   ivjLBLAktiveProzesse.setText("0");
   ivjLBLAktiveProzesse.setBounds(609, 133, 73, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLAktiveProzesse;
}

/**
 * initialize() replaces the padded placeholder with a localized text. setLastClientAccessDate
 * later writes the actual value.
 */
public JLabel getLBLClientConnectDatum() {
  if (ivjLBLClientConnectDatum == null) {
    try {
      ivjLBLClientConnectDatum = new JLabel();
      ivjLBLClientConnectDatum.setName("LBLClientConnectDatum");
      ivjLBLClientConnectDatum.setText("unbekannt         ");
      ivjLBLClientConnectDatum.setBounds(609, 194, 122, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLClientConnectDatum;
}

public JLabel getLBLConnectClient() {
  if (ivjLBLConnectClient == null) {
    try {
      ivjLBLConnectClient = new JLabel();
      ivjLBLConnectClient.setName("LBLConnectClient");
      ivjLBLConnectClient.setText("unbekannt           ");
      ivjLBLConnectClient.setBounds(609, 217, 122, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLConnectClient;
}

public JLabel getLBLConnectDatum() {
  if (ivjLBLConnectDatum == null) {
    try {
      ivjLBLConnectDatum = new JLabel();
      ivjLBLConnectDatum.setName("LBLConnectDatum");
      ivjLBLConnectDatum.setText("unbekannt          ");
      ivjLBLConnectDatum.setBounds(609, 113, 122, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLConnectDatum;
}

public JLabel getLBLConnectOk() {
  if (ivjLBLConnectOk == null) {
    try {
      ivjLBLConnectOk = new JLabel();
      ivjLBLConnectOk.setName("LBLConnectOk");
      ivjLBLConnectOk.setText("unbekannt             ");
      ivjLBLConnectOk.setBounds(609, 92, 122, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLConnectOk;
}

private JLabel getLBLLager() {
 if (ivjLBLLager == null) {
  try {
   ivjLBLLager = new JLabel();
   ivjLBLLager.setName("LBLLager");
   ivjLBLLager.setText("0");
   ivjLBLLager.setBounds(245, 68, 150, 15);
   ivjLBLLager.setHorizontalTextPosition(SwingConstants.LEFT);
   ivjLBLLager.setHorizontalAlignment(SwingConstants.CENTER);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLLager;
}

public JLabel getLBLProxyAdresse() {
  if (ivjLBLProxyAdresse == null) {
    try {
      ivjLBLProxyAdresse = new JLabel();
      ivjLBLProxyAdresse.setName("LBLProxyAdresse");
      ivjLBLProxyAdresse.setText("Adresse:");
      ivjLBLProxyAdresse.setBounds(41, 86, 100, 15);
      ivjLBLProxyAdresse.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLProxyAdresse;
}

public JLabel getLBLProxyPasswort() {
  if (ivjLBLProxyPasswort == null) {
    try {
      ivjLBLProxyPasswort = new JLabel();
      ivjLBLProxyPasswort.setName("LBLProxyPasswort");
      ivjLBLProxyPasswort.setText("Passwort");
      ivjLBLProxyPasswort.setBounds(65, 198, 96, 15);
      ivjLBLProxyPasswort.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLProxyPasswort;
}

public JLabel getLBLProxyPort() {
  if (ivjLBLProxyPort == null) {
    try {
      ivjLBLProxyPort = new JLabel();
      ivjLBLProxyPort.setName("LBLProxyPort");
      ivjLBLProxyPort.setText("IP-Port:");
      ivjLBLProxyPort.setBounds(41, 110, 60, 15);
      ivjLBLProxyPort.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLProxyPort;
}

public JLabel getLBLProxyUser() {
  if (ivjLBLProxyUser == null) {
    try {
      ivjLBLProxyUser = new JLabel();
      ivjLBLProxyUser.setName("LBLProxyUser");
      ivjLBLProxyUser.setText("UserID");
      ivjLBLProxyUser.setBounds(65, 172, 122, 15);
      ivjLBLProxyUser.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLProxyUser;
}

/**
 * Starts at "0". addRequests adds to it, and bTNNetzwerkOk_ActionPerformed resets it to "0" on a
 * port change.
 */
public JLabel getLBLSendUnits() {
 if (ivjLBLSendUnits == null) {
  try {
   ivjLBLSendUnits = new JLabel();
   ivjLBLSendUnits.setName("LBLSendUnits");
   ivjLBLSendUnits.setText("0");
   ivjLBLSendUnits.setBounds(609, 64, 50, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLSendUnits;
}

/**
 * Starts at "0". addWorkunits adds to it, and it is reset to "0" when the controller restarts on a
 * new port.
 */
public JLabel getLBLUnitsLager() {
  if (ivjLBLUnitsLager == null) {
    try {
      ivjLBLUnitsLager = new JLabel();
      ivjLBLUnitsLager.setName("LBLUnitsLager");
      ivjLBLUnitsLager.setText("0");
      ivjLBLUnitsLager.setBounds(609, 45, 49, 15);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLUnitsLager;
}

private JLabel getLBLVersion() {
  if (ivjLBLVersion == null) {
    try {
      ivjLBLVersion = new JLabel();
      ivjLBLVersion.setName("LBLVersion");
      ivjLBLVersion.setText("Version");
      ivjLBLVersion.setBounds(27, 14, 324, 15);
      ivjLBLVersion.setHorizontalAlignment(SwingConstants.CENTER);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjLBLVersion;
}

private JLabel getLBLZeit1Start() {
 if (ivjLBLZeit1Start == null) {
  try {
   ivjLBLZeit1Start = new JLabel();
   ivjLBLZeit1Start.setName("LBLZeit1Start");
   ivjLBLZeit1Start.setText("Start:");
   ivjLBLZeit1Start.setBounds(68, 122, 40, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLZeit1Start;
}

private JLabel getLBLZeit1Stop() {
 if (ivjLBLZeit1Stop == null) {
  try {
   ivjLBLZeit1Stop = new JLabel();
   ivjLBLZeit1Stop.setName("LBLZeit1Stop");
   ivjLBLZeit1Stop.setText("Stop:");
   ivjLBLZeit1Stop.setBounds(68, 157, 37, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLZeit1Stop;
}

private JLabel getLBLZeit2Start() {
 if (ivjLBLZeit2Start == null) {
  try {
   ivjLBLZeit2Start = new JLabel();
   ivjLBLZeit2Start.setName("LBLZeit2Start");
   ivjLBLZeit2Start.setText("Start:");
   ivjLBLZeit2Start.setBounds(281, 120, 40, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLZeit2Start;
}

private JLabel getLBLZeit2Stop() {
 if (ivjLBLZeit2Stop == null) {
  try {
   ivjLBLZeit2Stop = new JLabel();
   ivjLBLZeit2Stop.setName("LBLZeit2Stop");
   ivjLBLZeit2Stop.setText("Stop:");
   ivjLBLZeit2Stop.setBounds(281, 155, 37, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLBLZeit2Stop;
}

private JLabel getLGLLevel() {
 if (ivjLGLLevel == null) {
  try {
   ivjLGLLevel = new JLabel();
   ivjLGLLevel.setName("LGLLevel");
   ivjLGLLevel.setText("Loglevel:");
   ivjLGLLevel.setBounds(18, 99, 210, 15);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjLGLLevel;
}

/**
 * Built without a model. init() installs mlog and a GUILogRenderer, after which the entries are
 * the JLabels that log() adds.
 */
public JList getListLog() {
  if (ivjListLog == null) {
    try {
      ivjListLog = new JList<>();
      ivjListLog.setName("ListLog");
      ivjListLog.setBounds(0, 0, 144, 120);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjListLog;
}

/**
 * The three radio buttons are independent until btngrp joins them, which happens the first time
 * the time dialog is prepared.
 */
private JRadioButton getRBConnectAlways() {
 if (ivjRBConnectAlways == null) {
  try {
   ivjRBConnectAlways = new JRadioButton();
   ivjRBConnectAlways.setName("RBConnectAlways");
   ivjRBConnectAlways.setText("Jederzeit Verbindung mit dem Internet zulassen");
   ivjRBConnectAlways.setBounds(19, 20, 413, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjRBConnectAlways;
}

private JRadioButton getRBConnectNever() {
 if (ivjRBConnectNever == null) {
  try {
   ivjRBConnectNever = new JRadioButton();
   ivjRBConnectNever.setName("RBConnectNever");
   ivjRBConnectNever.setText("Keine Verbindungen zum Internet zulassen");
   ivjRBConnectNever.setBounds(19, 40, 417, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjRBConnectNever;
}

private JRadioButton getRBConnectSometimes() {
 if (ivjRBConnectSometimes == null) {
  try {
   ivjRBConnectSometimes = new JRadioButton();
   ivjRBConnectSometimes.setName("RBConnectSometimes");
   ivjRBConnectSometimes.setText("Zu ausgewählten Zeiten Verbindung mit dem Internet zulassen");
   ivjRBConnectSometimes.setBounds(19, 60, 403, 25);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjRBConnectSometimes;
}

/**
 * Range 0 to 4, one step per level text mclog0 to mclog4 in sLDLoglevel_StateChanged. JSlider
 * clamps setValue to this range, so setLoglevel(7) shows 4 while the loglevel field holds 7.
 */
public JSlider getSLDLoglevel() {
 if (ivjSLDLoglevel == null) {
  try {
   ivjSLDLoglevel = new JSlider();
   ivjSLDLoglevel.setName("SLDLoglevel");
   ivjSLDLoglevel.setMaximum(4);
   ivjSLDLoglevel.setBounds(245, 96, 150, 21);
   ivjSLDLoglevel.setValue(0);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjSLDLoglevel;
}

/**
 * Starts with maximum 200. mIAllgOptionen_ActionPerformed raises it to
 * MainController.MAX_WORKUNITS before loading the stored value.
 */
public JSlider getSLDWULager() {
 if (ivjSLDWULager == null) {
  try {
   ivjSLDWULager = new JSlider();
   ivjSLDWULager.setName("SLDWULager");
   ivjSLDWULager.setMaximum(200);
   ivjSLDWULager.setBounds(245, 45, 150, 21);
   ivjSLDWULager.setValue(0);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjSLDWULager;
}

private JTextField getTextNeuerClientIP() {
  if (ivjTextNeuerClientIP == null) {
    try {
      ivjTextNeuerClientIP = new JTextField();
      ivjTextNeuerClientIP.setName("TextNeuerClientIP");
      ivjTextNeuerClientIP.setBounds(96, 30, 149, 19);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTextNeuerClientIP;
}

/**
 * Holds the local port. Its text is saved as port when the network dialog is confirmed.
 */
public JTextField getTextPort() {
 if (ivjTextPort == null) {
  try {
   ivjTextPort = new JTextField();
   ivjTextPort.setName("TextPort");
   ivjTextPort.setBounds(212, 24, 71, 19);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjTextPort;
}

public JTextField getTextProxyAdresse() {
  if (ivjTextProxyAdresse == null) {
    try {
      ivjTextProxyAdresse = new JTextField();
      ivjTextProxyAdresse.setName("TextProxyAdresse");
      ivjTextProxyAdresse.setBounds(209, 86, 136, 19);
      ivjTextProxyAdresse.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTextProxyAdresse;
}

/**
 * Read with getPassword() and handed to setProxyPassword instead of setProperty.
 */
public JPasswordField getTextProxyPasswort() {
  if (ivjTextProxyPasswort == null) {
    try {
      ivjTextProxyPasswort = new JPasswordField();
      ivjTextProxyPasswort.setName("TextProxyPasswort");
      ivjTextProxyPasswort.setBounds(209, 198, 136, 19);
      ivjTextProxyPasswort.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTextProxyPasswort;
}

public JTextField getTextProxyPort() {
  if (ivjTextProxyPort == null) {
    try {
      ivjTextProxyPort = new JTextField();
      ivjTextProxyPort.setName("TextProxyPort");
      ivjTextProxyPort.setBounds(209, 110, 136, 19);
      ivjTextProxyPort.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTextProxyPort;
}

public JTextField getTextProxyUser() {
  if (ivjTextProxyUser == null) {
    try {
      ivjTextProxyUser = new JTextField();
      ivjTextProxyUser.setName("TextProxyUser");
      ivjTextProxyUser.setBounds(209, 172, 136, 19);
      ivjTextProxyUser.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTextProxyUser;
}

/**
 * The client tree. thandle manages its contents and selection from init() on.
 */
public JTree getTreeClients() {
 if (ivjTreeClients == null) {
  try {
   ivjTreeClients = new JTree();
   ivjTreeClients.setName("TreeClients");
   ivjTreeClients.setBounds(0, 0, 166, 36);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjTreeClients;
}

/**
 * Passed to a fresh WUTreeHandler each time the work-unit dialog opens.
 */
private JTree getTREUnitInfos() {
 if (ivjTREUnitInfos == null) {
  try {
   ivjTREUnitInfos = new JTree();
   ivjTREUnitInfos.setName("TREUnitInfos");
   ivjTREUnitInfos.setBounds(0, 0, 65, 36);
  } catch (java.lang.Throwable ivjExc) {
   handleException(ivjExc);
  }
 }
 return ivjTREUnitInfos;
}

/**
 * Starts disabled. cHKAdminService_ItemStateChanged enables it while the admin service is checked.
 */
private JTextField getTXTAdminPort() {
  if (ivjTXTAdminPort == null) {
    try {
      ivjTXTAdminPort = new JTextField();
      ivjTXTAdminPort.setName("TXTAdminPort");
      ivjTXTAdminPort.setBounds(245, 173, 150, 19);
      ivjTXTAdminPort.setEnabled(false);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTXTAdminPort;
}

/**
 * Shows "Debug" until the slider first changes. After that, sLDLoglevel_StateChanged writes the
 * localized level name.
 */
private JLabel getTXTLoglevel() {
  if (ivjTXTLoglevel == null) {
    try {
      ivjTXTLoglevel = new JLabel();
      ivjTXTLoglevel.setName("TXTLoglevel");
      ivjTXTLoglevel.setText("Debug");
      ivjTXTLoglevel.setBounds(245, 120, 150, 15);
      ivjTXTLoglevel.setHorizontalAlignment(SwingConstants.CENTER);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
  return ivjTXTLoglevel;
}

/**
 * Logs, repaints, stops the controller and exits the JVM with status 0. mIExit_ActionPerformed
 * calls it with null, which causes no problem because the event is never read.
 */
public void gUI_WindowClosed(WindowEvent windowEvent) {
 con.log(LS.ls("guiwc1"),LOG_INFO);
 repaint();
 con.stop();
 System.exit(0);
}

public void gUI_WindowOpened(WindowEvent windowEvent) {
 return;
}

/**
 * Prints to standard output and does not rethrow, so the caller goes on after a failed step. A
 * getter whose construction failed may then return null or a partly set-up component.
 */
private void handleException(Throwable exception) {

 System.out.println("--------- UNCAUGHT EXCEPTION ---------");
 exception.printStackTrace(System.out);
}

/**
 * Runs once from initialize() after layout and listeners exist. mlog and the icons come first
 * because log() needs both. The controller is created before the tree handler, which takes it as
 * argument.
 */
void init()
{
 mlog=new DefaultListModel<>();
 getListLog().setModel(mlog);
 getListLog().setCellRenderer(new GUILogRenderer());
 getListLog().setFont(new Font("monospaced", Font.PLAIN, 12));
 // ImageIcon loads these names relative to the working directory. A missing file gives width -1,
 // which the checks below turn into error log entries.
 error_icon=new ImageIcon("stop.gif");
 warning_icon=new ImageIcon("warning.gif");
 info_icon=new ImageIcon("attention.gif");
 debug_icon=new ImageIcon("info.gif");
 nuke_icon=new ImageIcon("nuke.gif");
 con=new MainController(this);
 thandle=new ClientTreeHandler(con,this.getTreeClients());
 if (error_icon.getIconWidth()<0) con.log(LS.ls("guiin1"),LOG_ERROR);
 if (warning_icon.getIconWidth()<0) con.log(LS.ls("guiin2"),LOG_ERROR);
 if (info_icon.getIconWidth()<0) con.log(LS.ls("guiin3"),LOG_ERROR);
 if (debug_icon.getIconWidth()<0) con.log(LS.ls("guiin4"),LOG_ERROR);
 if (nuke_icon.getIconWidth()<0) con.log(LS.ls("guiin5"),LOG_ERROR);
 // The order and keys must match the guiac1 to guiac6 comparisons in bTNAllgOptionenOk_ActionPerformed.
 getComboRefresh().addItem(LS.ls("guiac1"));
 getComboRefresh().addItem(LS.ls("guiac2"));
 getComboRefresh().addItem(LS.ls("guiac3"));
 getComboRefresh().addItem(LS.ls("guiac4"));
 getComboRefresh().addItem(LS.ls("guiac5"));
 getComboRefresh().addItem(LS.ls("guiac6"));
 String txt;
 txt=con.getProperty("loglevel");
 // A missing loglevel defaults to LOG_DEBUG and is written back, so later openings of the options
 // dialog find a value.
 if (txt!=null) setLoglevel(new Integer(txt).intValue()); else {setLoglevel(LOG_DEBUG);con.setProperty("loglevel",String.valueOf(LOG_DEBUG));};
}

/**
 * Registers this object for every control it dispatches on. A control left out here never reaches
 * actionPerformed, itemStateChanged or stateChanged.
 */
private void initConnections() throws java.lang.Exception {
 this.addWindowListener(this);
 getCHKProxy().addItemListener(this);
 getCHKProxyAuth().addItemListener(this);
 getBTClientNeu().addActionListener(this);
 getBTNNeuerClientOK().addActionListener(this);
 getBTNNeuerClientAbbruch().addActionListener(this);
 getMINetzwerk().addActionListener(this);
 getBTNNetzwerkOk().addActionListener(this);
 getBTNNetzwerkAbbruch().addActionListener(this);
 getBTNAllgOptionenOk().addActionListener(this);
 getBTNAllgOptionenAbbruch().addActionListener(this);
 getMIAllgOptionen().addActionListener(this);
 getBTClientLoeschen().addActionListener(this);
 getBTReconnect().addActionListener(this);
 getBTNUnitsInfoOK().addActionListener(this);
 getBTNUnitInfos().addActionListener(this);
 getSLDWULager().addChangeListener(this);
 getMILogLoeschen().addActionListener(this);
 getSLDLoglevel().addChangeListener(this);
 getDLGBTNInfoOk().addActionListener(this);
 getMIExit().addActionListener(this);
 getCHKAdminService().addItemListener(this);
 getCHKZeit1().addActionListener(this);
 getCHKZeit2().addActionListener(this);
 getRBConnectSometimes().addActionListener(this);
 getRBConnectNever().addActionListener(this);
 getRBConnectAlways().addActionListener(this);
 getBTNZeitAbbruch().addActionListener(this);
 getBTNZeitOk().addActionListener(this);
 getMIZeit().addActionListener(this);
 getMIInfo().addActionListener(this);
 getBTNUnitsInfoDelete().addActionListener(this);
}

/**
 * Layout and wiring run inside a try whose failures are only printed. init() and the localized
 * texts run afterwards in any case.
 */
private void initialize() {
 try {
  this.setName("GUI");
  this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
  this.setJMenuBar(getGUIJMenuBar());
  this.setResizable(false);
  this.setSize(754, 492);
  this.setTitle("Seti@Home Proxy");
  this.setContentPane(getJFrameContentPane());
  initConnections();
 } catch (java.lang.Throwable ivjExc) {
  handleException(ivjExc);
 }
 init();
 // Keys prefixed guim name menus and items, guib buttons, and guilb labels and titles. The same
 // key can serve several widgets, as guilb40 does for both Start labels.
 getJMenu1().setText(LS.ls("guim1"));
 getJMenu2().setText(LS.ls("guim2"));
 getJMenu3().setText(LS.ls("guim3"));
 getMINetzwerk().setText(LS.ls("guim2a"));
 getMIExit().setText(LS.ls("guim1b"));
 getMIAllgOptionen().setText(LS.ls("guim2b"));
 getMILogLoeschen().setText(LS.ls("guim1a"));
 getMIInfo().setText(LS.ls("guim3a"));
 getMIZeit().setText(LS.ls("guim2c"));
 getBTClientNeu().setText(LS.ls("guib1"));
 getBTReconnect().setText(LS.ls("guib2"));
 getBTClientLoeschen().setText(LS.ls("guib3"));
 getBTNUnitInfos().setText(LS.ls("guib4"));
 getJLabel2().setText(LS.ls("guilb1"));
 getJLabel4().setText(LS.ls("guilb2"));
 getJLabel5().setText(LS.ls("guilb3"));
 getJLabel8().setText(LS.ls("guilb4"));
 getJLabel15().setText(LS.ls("guilb5"));
 getJLabel9().setText(LS.ls("guilb6"));
 getJLabel10().setText(LS.ls("guilb7"));
 getJLabel11().setText(LS.ls("guilb8"));
 getJLabel3().setText(LS.ls("guilb9"));
 getJLabel9().setText(LS.ls("guilb10"));
 getJLabel1().setText(LS.ls("guilb11"));
 getLBLConnectOk().setText(LS.ls("guilb6"));
 getLBLConnectDatum().setText(LS.ls("guilb6"));
 getLBLClientConnectDatum().setText(LS.ls("guilb6"));
 getLBLConnectClient().setText(LS.ls("guilb6"));
 getDLGNetzwerk().setTitle(LS.ls("guilb12"));
 getJLabel13().setText(LS.ls("guilb13"));
 getCHKProxy().setText(LS.ls("guilb14"));
 getLBLProxyAdresse().setText(LS.ls("guilb15"));
 getLBLProxyPort().setText(LS.ls("guilb16"));
 getCHKProxyAuth().setText(LS.ls("guilb17"));
 getLBLProxyUser().setText(LS.ls("guilb18"));
 getLBLProxyPasswort().setText(LS.ls("guilb19"));
 getBTNNetzwerkOk().setText(LS.ls("guib5"));
 getBTNNetzwerkAbbruch().setText(LS.ls("guib6"));
 getDLGUnitsInfo().setTitle(LS.ls("guilb20"));
 getBTNUnitsInfoOK().setText(LS.ls("guilb21"));
 getBTNUnitsInfoDelete().setText(LS.ls("guilb21z"));
 getDLGAllgOptionen().setTitle(LS.ls("guilb22"));
 getJLabel6().setText(LS.ls("guilb23"));
 getJLabel7().setText(LS.ls("guilb24"));
 getLGLLevel().setText(LS.ls("guilb25"));
 getCHKAdminService().setText(LS.ls("guilb26"));
 getLBLAdminPort().setText(LS.ls("guilb27"));
 getCHKWorkLinear().setText(LS.ls("guilb28"));
 getBTNAllgOptionenOk().setText(LS.ls("guib7"));
 getBTNAllgOptionenAbbruch().setText(LS.ls("guib8"));
 getCHKAddClientsAuto().setText(LS.ls("guilb34"));
 this.getCHKAdminserviceRemote().setText(LS.ls("guilb43"));
 getDLGClient().setTitle(LS.ls("guilb32"));
 getJLabel14().setText(LS.ls("guilb33"));
 getBTNNeuerClientOK().setText(LS.ls("guib9"));
 getBTNNeuerClientAbbruch().setText(LS.ls("guib10"));
 getRBConnectAlways().setText(LS.ls("guilb35"));
 getRBConnectNever().setText(LS.ls("guilb36"));
 getRBConnectSometimes().setText(LS.ls("guilb37"));
 getCHKZeit1().setText(LS.ls("guilb38"));
 getCHKZeit2().setText(LS.ls("guilb39"));
 getLBLZeit1Start().setText(LS.ls("guilb40"));
 getLBLZeit1Stop().setText(LS.ls("guilb41"));
 getLBLZeit2Start().setText(LS.ls("guilb40"));
 getLBLZeit2Stop().setText(LS.ls("guilb41"));
 getCHKAutoTimeReconnect().setText(LS.ls("guilb42"));
 getDLGZeit().setTitle(LS.ls("guim2c"));
 getLBLVersion().setText("SetiProxy v2.4 12.12.2001");
 // Dialogs are placed at screen position 100,100 here, so the bounds in their getters only
 // contribute the size.
 getDLGZeit().setLocation(new Point(100, 100));
 this.getDLGInfo().setLocation(100,100);
 this.getDLGNetzwerk().setLocation(100,100);
 this.getDLGAllgOptionen().setLocation(100, 100);
 this.getDLGClient().setLocation(100,100);
}

/**
 * ItemEvents also fire when setSelected changes state in code. Loading settings in
 * mINetzwerk_ActionPerformed therefore updates the proxy field enablement as well.
 */
public void itemStateChanged(ItemEvent e) {
 if (e.getSource() == getCHKProxy()) 
  connEtoC2(e);
 if (e.getSource() == getCHKProxyAuth()) 
  connEtoC3(e);
 if (e.getSource() == getCHKAdminService()) 
  connEtoC22(e);
}

/**
 * Stores every network field regardless of the checkboxes, so proxy address, port and user are
 * saved even with the proxy switched off.
 */
public void bTNNetzwerkOk_ActionPerformed(ActionEvent actionEvent) {
  if (getCHKProxy().isSelected()) con.setProperty("proxy", "ja");
   else con.setProperty("proxy","nein");
 con.setProperty("proxyadresse",getTextProxyAdresse().getText());
 con.setProperty("proxyport",getTextProxyPort().getText());
 if (getCHKProxyAuth().isSelected()) con.setProperty("proxyauth","ja"); else con.setProperty("proxyauth", "nein");
 con.setProperty("proxyuser",getTextProxyUser().getText());
 // The char array from getPassword() becomes a String before it goes to the controller.
 con.setProxyPassword(new String(getTextProxyPasswort().getPassword()));
 // The port is saved first and read back through getLocalPort, so the comparison uses the
 // controller's effective port rather than the raw text.
 int oldport=con.getLocalPort();
 con.setProperty("port",getTextPort().getText());
 // an unusable port entry falls back to the previous port
 if (con.getLocalPort()==0) con.setProperty("port",new Integer(oldport).toString());
 // The controller restarts only when the effective port has changed. Entering 8081 over 8080
 // restarts it. Keeping 8080, or falling back to it, does not. While restart is set, the
 // shutDown() that con.stop() ends in leaves the program running; init() counts anew and the
 // client tree shows the reloaded clients.
 if (oldport!=con.getLocalPort()) {restart=true;con.stop();restart=false;getLBLSendUnits().setText("0");getLBLUnitsLager().setText("0");con.init();thandle.initClientlist();};
 this.getDLGNetzwerk().dispose();
return;
}

public void bTNNetzwerkAbbruch_ActionPerformed(ActionEvent actionEvent) {
 this.getDLGNetzwerk().dispose();
return;
}

/**
 * Maps the chosen reconnect entry back to its number by comparing its text with each guiac key.
 * reconnect is set to -1 first, so a text that matches none of them still stores a value. For
 * example, the third entry stores "18000".
 */
public void bTNAllgOptionenOk_ActionPerformed(ActionEvent actionEvent) {
 String txt=getComboRefresh().getSelectedItem().toString();
 con.setProperty("reconnect", "-1");
 if (txt.equals(LS.ls("guiac1"))) con.setProperty("reconnect", "-1");
 if (txt.equals(LS.ls("guiac2"))) con.setProperty("reconnect", "6000");
 if (txt.equals(LS.ls("guiac3"))) con.setProperty("reconnect", "18000");
 if (txt.equals(LS.ls("guiac4"))) con.setProperty("reconnect", "36000");
 if (txt.equals(LS.ls("guiac5"))) con.setProperty("reconnect", "216000");
 if (txt.equals(LS.ls("guiac6"))) con.setProperty("reconnect", "864000");
 // Slider values are stored as decimal strings, and adminport is stored as the raw field text.
 con.setProperty("lagerunits",(new Integer(this.getSLDWULager().getValue()).toString()));
 con.setProperty("loglevel",(new Integer(this.getSLDLoglevel().getValue()).toString()));
 con.setProperty("adminport",(getTXTAdminPort().getText()));
 if (getCHKWorkLinear().isSelected()) con.setProperty("worklinear","ja");
 else con.setProperty("worklinear","nein");
 if (getCHKAdminService().isSelected()) con.setProperty("adminservice","ja");
  else con.setProperty("adminservice","nein");
 if (getCHKAdminserviceRemote().isSelected()) con.setProperty("adminserviceremoteaccess","ja");
 else con.setProperty("adminserviceremoteaccess","nein");
 if (getCHKAddClientsAuto().isSelected()) con.setProperty("autoclientinsert","ja");
  else con.setProperty("autoclientinsert","nein");
 // Applies the level right away, so log() uses the new threshold from the next message on.
 this.setLoglevel(getSLDLoglevel().getValue());
 getDLGAllgOptionen().dispose();
return;
}

public void bTNAllgOptionenAbbruch_ActionPerformed(ActionEvent actionEvent) {
 getDLGAllgOptionen().dispose();
return;
}


/**
 * Loads every stored network setting into the dialog and uses "" for missing strings. The proxy
 * boxes count as checked only for an exact, case-sensitive "ja".
 */
public void mINetzwerk_ActionPerformed(ActionEvent actionEvent) {
  String txt;
  txt=con.getProperty("port");
  if (txt==null) txt="";
  getTextPort().setText(txt);
  txt=con.getProperty("proxy");
  if ((txt!=null)&&(txt.equals("ja"))) this.getCHKProxy().setSelected(true); else getCHKProxy().setSelected(false);
  txt=con.getProperty("proxyauth");
  if ((txt!=null)&&(txt.equals("ja"))) this.getCHKProxyAuth().setSelected(true); else getCHKProxyAuth().setSelected(false);
  txt=con.getProperty("proxyadresse");
  if (txt==null) txt="";
  getTextProxyAdresse().setText(txt);
  txt=con.getProperty("proxyport");
  if (txt==null) txt="";
  getTextProxyPort().setText(txt);
  txt=con.getProperty("proxyuser");
  if (txt==null) txt="";
  getTextProxyUser().setText(txt);
  txt=con.getProxyPassword();
  if (txt==null) txt="";
  getTextProxyPasswort().setText(txt);
  // Modal: this call returns after BTNNetzwerkOk or BTNNetzwerkAbbruch disposes the dialog.
  this.getDLGNetzwerk().show();
 return;
}

public void mIExit_ActionPerformed(ActionEvent actionEvent) {
 gUI_WindowClosed(null);
}

/**
 * Fills the general options dialog from the stored properties and shows it modally. Ok in
 * bTNAllgOptionenOk_ActionPerformed writes the same keys back.
 */
public void mIAllgOptionen_ActionPerformed(ActionEvent actionEvent) {
 int wert;
 // The selection starts at this entry. It stays there when reconnect is missing or non-numeric
 // (the parse throws into the empty catch), and when the number matches none of the cases.
 // The keys are the guiac keys that init() fills the combo box with.
 getComboRefresh().setSelectedItem(LS.ls("guiac1"));
  String txt=con.getProperty("reconnect");
  try {
   wert=new Integer(txt).intValue();
   if (wert==-1) getComboRefresh().setSelectedItem(LS.ls("guiac1"));
   if (wert==6000) getComboRefresh().setSelectedItem(LS.ls("guiac2"));
   if (wert==18000) getComboRefresh().setSelectedItem(LS.ls("guiac3"));
   if (wert==36000) getComboRefresh().setSelectedItem(LS.ls("guiac4"));
   if (wert==216000) getComboRefresh().setSelectedItem(LS.ls("guiac5"));
   if (wert==864000) getComboRefresh().setSelectedItem(LS.ls("guiac6"));
  }
  catch(Exception e) {};
 // The maximum is raised first, so a stored value above 200 is not clamped by JSlider.
 getSLDWULager().setMaximum(MainController.MAX_WORKUNITS);
 // A missing or non-numeric lagerunits shows 0.
 try{
  txt=con.getProperty("lagerunits");
  if (txt!=null) getSLDWULager().setValue(new Integer(txt).intValue()); else getSLDWULager().setValue(0);
 }
 catch(Exception e) 
 {
  getSLDWULager().setValue(0);
 };
 try{
  txt=con.getProperty("loglevel");
  // A missing or non-numeric loglevel falls back to LOG_DEBUG. Unlike init(), the fallback is not
  // written back here.
  if (txt!=null) setLoglevel(new Integer(txt).intValue()); else setLoglevel(LOG_DEBUG);
 }
 catch(Exception e) 
 {
  setLoglevel(LOG_DEBUG);
 };
 // For these yes/no options a missing property counts as checked. Only a stored value other than
 // ja, compared without regard to case, clears the box.
 txt=con.getProperty("adminservice");
 if ((txt!=null)&&(!txt.toLowerCase().equals("ja"))) getCHKAdminService().setSelected(false);
 else getCHKAdminService().setSelected(true);
 txt=con.getProperty("adminserviceremoteaccess");
 if ((txt!=null)&&(!txt.toLowerCase().equals("ja"))) getCHKAdminserviceRemote().setSelected(false);
 else getCHKAdminserviceRemote().setSelected(true);
 // 8083 stays when adminport is missing or not a number, because new Integer with null or bad text
 // throws.
 int port=8083;
 try{
  txt=con.getProperty("adminport");
  port=new Integer(txt).intValue();
 }
 catch(Exception e) {}
 getTXTAdminPort().setText("" + port);
 txt=con.getProperty("worklinear");
 if ((txt!=null)&&(!txt.toLowerCase().equals("ja"))) getCHKWorkLinear().setSelected(false);
 else getCHKWorkLinear().setSelected(true);
 txt=con.getProperty("autoclientinsert");
 if ((txt!=null)&&(!txt.toLowerCase().equals("ja"))) getCHKAddClientsAuto().setSelected(false);
 else getCHKAddClientsAuto().setSelected(true);
 // Modal, so this returns after Ok or Abbruch disposes the dialog.
 this.getDLGAllgOptionen().show();
 return;
}

/**
 * Empties the list and then logs a notice. That notice becomes the first new entry only if
 * LOG_INFO passes the current level.
 */
public void mILogLoeschen_ActionPerformed(ActionEvent actionEvent) {
 mlog.clear();
 con.log(LS.ls("guicl1"),LOG_INFO);
return;
}

/**
 * Resets the version text and shows the modal info dialog.
 */
public void mIInfo_Accelerator(KeyStroke accelerator) {
 this.getLBLVersion().setText("SetiProxy v2.4 12.12.2001");
 this.getDLGInfo().show();
return;
}

/**
 * Same steps as mIInfo_Accelerator: it resets the version text and then shows the info dialog
 * modally.
 */
public void mIInfo_ActionPerformed(ActionEvent actionEvent) {
 this.getLBLVersion().setText("SetiProxy v2.4 12.12.2001");
 this.getDLGInfo().show();
return;
}

/**
 * Prepares and shows the connection-time dialog. It maps all three connectonlymanual values to
 * radio buttons, sets the checkbox selections and the auto-reconnect box, and recomputes the
 * enablement before showing.
 */
public void mIZeit_ActionPerformed(ActionEvent actionEvent) {
 int i;
 // Runs only on the first opening. Later openings keep the entries and only change the selections.
 if (btngrp==null)
 {
  btngrp=new ButtonGroup();
  btngrp.add(this.getRBConnectAlways());
  btngrp.add(this.getRBConnectNever());
  btngrp.add(this.getRBConnectSometimes());

  for(i=0;i<60;i+=5)
  {
   this.getCBZeit1StartMinute().addItem("" + i);
   this.getCBZeit2StartMinute().addItem("" + i);
   this.getCBZeit1StopMinute().addItem("" + i);
   this.getCBZeit2StopMinute().addItem("" + i);
  };
  for(i=0;i<24;i++)
  {
   this.getCBZeit1StartStunde().addItem("" + i);
   this.getCBZeit2StartStunde().addItem("" + i);
   this.getCBZeit1StopStunde().addItem("" + i);
   this.getCBZeit2StopStunde().addItem("" + i);
  };
 };

 String txt;
 txt=con.getProperty("connectonlymanual");
 // A missing connectonlymanual behaves like nein, which means always connect.
 if (txt==null) txt="nein";
 if (txt.toLowerCase().equals("ja")) 
 {
  this.getRBConnectNever().setSelected(true);
  this.getCHKZeit1().setEnabled(false);
  this.getCHKZeit2().setEnabled(false);
 }
 else
 {
  // The comparisons ignore case, so TIME or Ja work too, and any other text selects always.
  if (txt.toLowerCase().equals("time")) 
  {
   this.getRBConnectSometimes().setSelected(true);
   this.getCHKZeit1().setEnabled(true);
   this.getCHKZeit2().setEnabled(true);
  }
  else  
  {
   this.getRBConnectAlways().setSelected(true);
   this.getCHKZeit1().setEnabled(false);
   this.getCHKZeit2().setEnabled(false);
  };
 };
 txt=con.getProperty("connecttime1");
 if (txt!=null)
 {
  Integer startst,startmi,stopst,stopmi;
  startst=MainController.getTimeElement(txt,0);
  startmi=MainController.getTimeElement(txt,1);
  stopst=MainController.getTimeElement(txt,2);
  stopmi=MainController.getTimeElement(txt,3);
  // A window whose elements don't all parse is left unchecked. Parsed values select the matching
  // combo entries, so "8:30:17:0" checks the box and selects 8, 30, 17 and 0.
  if ((startst==null)||(startmi==null)||(stopst==null)||(stopmi==null)) this.getCHKZeit1().setSelected(false);
   else
    {
     this.getCHKZeit1().setSelected(true);
     this.getCBZeit1StartStunde().setSelectedItem(startst.toString());
     this.getCBZeit1StartMinute().setSelectedItem(startmi.toString());
     this.getCBZeit1StopStunde().setSelectedItem(stopst.toString());
     this.getCBZeit1StopMinute().setSelectedItem(stopmi.toString());
    }
 }
 txt=con.getProperty("connecttime2");
 if (txt!=null)
 {
  Integer startst,startmi,stopst,stopmi;
  startst=MainController.getTimeElement(txt,0);
  startmi=MainController.getTimeElement(txt,1);
  stopst=MainController.getTimeElement(txt,2);
  stopmi=MainController.getTimeElement(txt,3);
  if ((startst==null)||(startmi==null)||(stopst==null)||(stopmi==null)) this.getCHKZeit2().setSelected(false);
   else
    {
     this.getCHKZeit2().setSelected(true);
     this.getCBZeit2StartStunde().setSelectedItem(startst.toString());
     this.getCBZeit2StartMinute().setSelectedItem(startmi.toString());
     this.getCBZeit2StopStunde().setSelectedItem(stopst.toString());
     this.getCBZeit2StopMinute().setSelectedItem(stopmi.toString());
    }
 }
 txt=con.getProperty("autotimereconnect");
 if ((txt!=null)&&(txt.equals("ja"))) this.getCHKAutoTimeReconnect().setSelected(true); else this.getCHKAutoTimeReconnect().setSelected(false);
// Enablement is recomputed only after all selections are loaded, so the combos reflect both the
// radio choice and the checkboxes.
this.cHKZeit1_ActionEvents();
this.cHKZeit2_ActionEvents();
  
 // Modal, so this returns after Ok or Abbruch disposes the dialog.
 this.getDLGZeit().show();
 return;
}

/**
 * Drops messages below the current threshold, then appends a JLabel carrying the text and the
 * level's icon, which the renderer installed in init() displays. Any level outside the four named
 * constants gets the error icon.
 */
public void log(String txt,int level)
{  
 if (level<loglevel) return;
 JLabel mes=null;
 switch (level)
 {
  case LOG_DEBUG:mes=new JLabel(txt,this.debug_icon,JLabel.LEFT);break;
  case LOG_INFO:mes=new JLabel(txt,this.info_icon,JLabel.LEFT);break;
  case LOG_WARNING:mes=new JLabel(txt,this.warning_icon,JLabel.LEFT);break;
  case LOG_ERROR:mes=new JLabel(txt,this.error_icon,JLabel.LEFT);break;
  default:mes=new JLabel(txt,this.error_icon,JLabel.LEFT);break;
 };
 if (mes!=null)
  mlog.addElement(mes);
 else mlog.addElement(txt);
}

/**
 * Builds the window, tries to attach an optional window closer found by reflection, and shows the
 * frame. Any failure is printed rather than thrown.
 */
public static void main(String[] args) {
 try {
  GUI aGUI;
  aGUI = new GUI();
  // attaches the IDE's window closer when it is available at runtime
  try {
   Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
   Class[] parmTypes = { java.awt.Window.class };
   Object[] parms = { aGUI };
   Constructor aCtor = aCloserClass.getConstructor(parmTypes);
   aCtor.newInstance(parms);
  } catch (Throwable exc) {
  }
  aGUI.setVisible(true);


 } catch (Throwable exception) {
  System.err.println("Exception occurred in main() of javax.swing.JFrame");
  exception.printStackTrace(System.out);
 }
}

// draws the rotating pie that shows the number of active processes
public void paint(Graphics g)
{
 // super.paint draws the components first, so the pie is painted on top of them in frame
 // coordinates.
 super.paint(g);
 int i;
 for(i=0;i<anz_kuchen;i++)
 {
  int startarc;
  // Slice i starts at 72 degrees times (i+start_kreis) mod 5. With start_kreis 2, slice 0 starts
  // at 144 degrees and slice 3 at 0.
  startarc=360*(((i+start_kreis)%anz_kuchen)%anz_kuchen)/anz_kuchen;
  // Colors go by slice index, not by angle. With anz_kreis 7, slices 0 and 1 are red (7 and 6
  // exceed 5) and slices 2 to 4 yellow. With anz_kreis 3, slices 0 to 2 are yellow and 3 and 4
  // green, and zero processes leave all five green.
  if (anz_kreis-i > anz_kuchen) g.setColor(Color.red);
  else if (anz_kreis > i) { g.setColor(Color.yellow); }
    else g.setColor(Color.green);
  g.fillArc(posx,posy,sizex,sizey,startarc,360/anz_kuchen);
 };
 // A black outline and five radii are drawn from the centre. The radius angles step by 72 degrees
 // from a fixed offset, with sin giving the x part and cos the y part.
 g.setColor(Color.black);
 g.drawArc(posx,posy,sizex,sizey,0,360);
 for(i=0;i<anz_kuchen;i++)
 {
  int arcx,arcy;
  arcx=(int) ((Math.sin((i)*Math.PI*2/anz_kuchen+0.31))*sizex/2);
  arcy=(int) ((Math.cos((i)*Math.PI*2/anz_kuchen+0.31))*sizey/2);
  g.drawLine(posx+sizex/2,posy+sizey/2,posx+sizex/2+arcx,posy+sizey/2+arcy);
 };
 return;
}

/**
 * Disables both time checkboxes and, through their handlers, the time combos and the
 * auto-reconnect box.
 */
public void rBConnectAlways_ActionEvents() {
 this.getCHKZeit1().setEnabled(false);
 this.getCHKZeit2().setEnabled(false);
 this.cHKZeit1_ActionEvents();
 this.cHKZeit2_ActionEvents();

return;
}

/**
 * Same effect as the always button: both windows and the auto-reconnect box turn grey.
 */
public void rBConnectNever_ActionEvents() {
 this.getCHKZeit1().setEnabled(false);
 this.getCHKZeit2().setEnabled(false);
 this.cHKZeit1_ActionEvents();
 this.cHKZeit2_ActionEvents();
return;
}

/**
 * Re-enables both checkboxes. Their combos become active again only where the box is also
 * selected.
 */
public void rBConnectSometimes_ActionEvents() {
 this.getCHKZeit1().setEnabled(true);
 this.getCHKZeit2().setEnabled(true);
 this.cHKZeit1_ActionEvents();
 this.cHKZeit2_ActionEvents();
return;
}

/**
 * Lets the tree handler redraw the client tree from its current data.
 */
public void refreshClients()
{
 thandle.refreshTree();
}

/**
 * Writes the value beside the last-client label (LBLConnectClient, the lowest value row).
 */
public void setLastClientAccess(String value)
{
 getLBLConnectClient().setText(value);
}

/**
 * Writes the value beside the last-connection-date label in the client statistics section.
 */
public void setLastClientAccessDate(String value)
{
 getLBLClientConnectDatum().setText(value);
}

/**
 * Writes the value beside the last successful connection label (LBLConnectOk).
 */
public void setLastSetiAccess(String value)
{
 getLBLConnectOk().setText(value);
}

/**
 * Writes the value beside the last connection attempt label (LBLConnectDatum).
 */
public void setLastSetiTry(String value)
{
 getLBLConnectDatum().setText(value);
}

/**
 * Sets the filter and moves the slider. The slider fires a ChangeEvent only when its value
 * actually changes, and that event updates the level text.
 */
public void setLoglevel(int level)
{
 loglevel=level;
 getSLDLoglevel().setValue(level);
}

/**
 * Exits the program unless a port-change restart is in progress. During a restart the controller
 * is stopped but the window stays open.
 */
public void shutDown()
{
 if (!restart) System.exit(0);
}

/**
 * Only the values 0 to 4 can occur, because that is the slider's range.
 */
public void sLDLoglevel_StateChanged(ChangeEvent stateChangeEvent) {
 switch(getSLDLoglevel().getValue())
 {
  case 0:getTXTLoglevel().setText(LS.ls("mclog0"));break;
  case 1:getTXTLoglevel().setText(LS.ls("mclog1"));break;
  case 2:getTXTLoglevel().setText(LS.ls("mclog2"));break;
  case 3:getTXTLoglevel().setText(LS.ls("mclog3"));break;
  case 4:getTXTLoglevel().setText(LS.ls("mclog4"));break;
 };
return;
}

/**
 * Mirrors the slider value in the label while it moves, so a value of 120 shows "120".
 */
public void sLDWULager_StateChanged(ChangeEvent stateChangeEvent) {
  getLBLLager().setText(new Integer(getSLDWULager().getValue()).toString());
return;
}

/**
 * Copies the slider's current value into the label, the same step as the change handler.
 */
public void sLDWULager_Value() {
 getLBLLager().setText(new Integer(getSLDWULager().getValue()).toString());
return;
}

/**
 * Writes the given number into the label without touching the slider.
 */
public void sLDWULager_Value(int value) {
 getLBLLager().setText(new Integer(value).toString());
return;
}

/**
 * Dispatches slider changes by source to the two connEto wrappers.
 */
public void stateChanged(ChangeEvent e) {
 if (e.getSource() == getSLDWULager()) 
  connEtoC18(e);
 if (e.getSource() == getSLDLoglevel()) 
  connEtoC19(e);
}

/**
 * Counts one process less without turning the pie. start_kreis is left as is, so only the slice
 * colors change.
 */
public void sub_kreis()
{
    anz_kreis--;
    repaint();
}

public void windowActivated(WindowEvent e) {
 return;
}

public void windowClosed(WindowEvent e) {
 return;
}

/**
 * Closing the frame goes through connEtoC13 to gUI_WindowClosed. System.exit runs inside this
 * listener, before the frame's own DISPOSE_ON_CLOSE handling.
 */
public void windowClosing(WindowEvent e) {
 if (e.getSource() == this) 
 {
  connEtoC13(e);
  return;
 };
 return;
}

public void windowDeactivated(WindowEvent e) {
 return;
}

public void windowDeiconified(WindowEvent e) {
 return;
}

public void windowIconified(WindowEvent e) {
 return;
}

/**
 * Handled for the frame only, and its handler does nothing.
 */
public void windowOpened(WindowEvent e) {
 if (e.getSource() == this) 
 {
  connEtoC1(e);
  return;
 };
 return;
}
}
