package GarvoNo;

/**
 * Ein <b>GUIController</b> steuert alle Bewegungen in einer Anwendung-GUI (z.B. GUI,
 * Konsole). <br>
 * Es gibt Funktionen, die Anzeigen aktualisieren; parametrische Funktionen, der letzte
 * Zugriff eines Clients, letzter Zugriff des Servers ...
 */
public interface GUIController
{
  /** Fügt einen neuen Client hinzu. */
  public void addClient(Client cl);

  /** Fügt Verbindungen hinzu. Gibt aktuelle Proxy-Verbindungen zurück. */
  public int addProcess(int wert);

  /**
   * Fügt Anfragen hinzu. Gibt alle bisherigen Anfragen zurück.
   */
  public int addRequests(int wert);

  /**
   * Fügt WorkUnits hinzu. Gibt alle bisherigen WorkUnits zurück.
   */
  public int addWorkunits(int value);

  /** Löscht einen Client. */
  public void deleteClient(Client cl);

  /**
   * Schreibt einen allgemeinen Text (bei kritischen Programmstellen benutzen und Level:
   * LOG_ERROR) in die interne Liste (GUI-Liste).
   */
  public void log(String txt, int level);

  /** Zwingt zu Neuanzeige aller Clients. */
  public void refreshClients();

  /** Setzt den letzten Client-Zugriff. */
  public void setLastClientAccess(String value);

  /** Setzt das Datum des letzten Client-Zugriffs */
  public void setLastClientAccessDate(String date);

  /** Setzt die letzte Aktivität bei SETI */
  public void setLastSetiAccess(String date);

  /** Setzt das Datum des letzten Seti-Zugriffsversuchs */
  public void setLastSetiTry(String date);

  /** Aufruf wenn man den Controller verlassen will bzw. Programm beenden will */
  public void shutDown();
}
