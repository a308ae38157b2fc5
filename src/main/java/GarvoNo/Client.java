package GarvoNo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Abstraktion für einen Client (z.B. eine IP). Wird dauerhaft (serialisiert) abgespeichert.
 * Status sind Bitflags: RECHNET, WARTET, NETZ und DRAW (Neuanzeige nötig).
 */
public class Client implements Serializable
{
  /** Client-Name (Rechnername) */
  protected String clientName;
  /** Client-Status */
  protected int status;
  /** Bisher von diesem Client bearbeitete Workeinheiten */
  protected int unitsBisher;
  /** Letzter Zugriff auf den Proxy vom Client aus */
  protected String lastZugriff;
  /** Client Status: Client rechnet */
  public static final int RECHNET = 1;
  /** Client Status: Client wartet */
  public static final int WARTET = 2;
  /** Client Status: Client überträgt Daten */
  public static final int NETZ = 4;
  /** Client Status: Client zeichnet */
  public static final int DRAW = 8;
  /** Alle Client Stati */
  public static final int ALLE = RECHNET + WARTET + NETZ + DRAW;
  /** Lookup Berechtigungs - Felder (nur temporär) */
  protected Properties lookupProperties;
  /** Letztes Wort des LookupRequests (nur temporär) */
  protected byte[] lookupAnswer;

  public Client() {}

  /** Erzeugt einen Client aus den 4 Einzelfeldern, so wie sie getSaveString() erzeugt
   */
  public Client(String data) throws Exception
  {
    // The text is split on the first three commas into name, status, units and last access, the
    // format getSaveString writes. For example, "pc1,9,12,x" gives name pc1, status 9 (RECHNET and
    // DRAW) and 12 units.
    int start = 0;
    int end = data.indexOf(',');
    // An empty field, as written for a null name, leaves clientName null.
    if (end > start)
      clientName = data.substring(start, end);
    start = end + 1;
    end = data.indexOf(',', start);
    if (end > start)
    {
      // A non-numeric field throws NumberFormatException, which leaves the constructor through its
      // throws clause.
      status = new Integer(data.substring(start, end)).intValue();
    }
    start = end + 1;
    end = data.indexOf(',', start);
    if (end > start)
    {
      unitsBisher = new Integer(data.substring(start, end)).intValue();
    }
    // Everything after the third comma becomes lastZugriff, so that field may itself contain
    // commas. A null value was saved as the text "null" and comes back as that text.
    lastZugriff = data.substring(end + 1);
  }

  /** Gibt den Client-Name (Computername/IP) zurück */
  public String getClientName()
  {
    return clientName;
  }

  /** Gibt die Zeit des letzten Verbindungsversuchs des Clients mit dem Proxy zurück */
  public String getLastZugriff()
  {
    return lastZugriff;
  }

  /** Holt die letzte empfangene Antwort auf einen LookupRequest */
  public byte[] getLookupAnswer()
  {
    return lookupAnswer;
  }

  /** Erfragt, ob ein Lookup alle gefordeten Felder erfragte */
  public boolean getLookupKomplett()
  {
    // A lookup counts as complete only when both id and major_version were received.
    if ((getLookupProperties().get("id") == null) || (getLookupProperties().get("major_version") == null))
      return false;
    return true;
  }

  /** Holt die aktuellen Lookup - Felder */
  public Properties getLookupProperties()
  {
    // This is created on first use, so the getter never returns null.
    if (lookupProperties == null)
      lookupProperties = new Properties();
    return lookupProperties;
  }

  /** Holt die Client-Klassenfelder in einem String zum Speichern */
  public String getSaveString()
  {
    StringBuffer sb = new StringBuffer();
    if (clientName != null)
      sb.append(clientName);
    sb.append(",");
    sb.append(status);
    sb.append(",");
    sb.append(unitsBisher);
    sb.append(",");
    sb.append(lastZugriff);

    return sb.toString();
  }

  /** Holt den aktuellen Client-Status */
  public int getStatus()
  {
    return status;
  }

  /** Holt den Stati des Clients als Text */
  public String getStatusText()
  {
    StringBuffer buf = new StringBuffer();
    // DRAW is not shown; only the three work states produce text.
    if ((status & RECHNET) != 0)
      buf.append("Rechnet ");
    if ((status & WARTET) != 0)
      buf.append("wartet ");
    if ((status & NETZ) != 0)
      buf.append("überträgt ");

    return buf.toString();
  }

  /** Gibt die bisher bearbeiteten Workunits dieses Clients zurück */
  public int getUnitsBisher()
  {
    return unitsBisher;
  }

  /** Löscht den Draw - Status */
  public void resetDraw()
  {
    // This keeps RECHNET, WARTET and NETZ and clears DRAW and every higher bit.
    status &= RECHNET + WARTET + NETZ;
  }

  /** Setzt den Client Namen auf einen neuen Namen */
  public void setClientName(String newValue)
  {
    clientName = newValue;
  }

  /** Setzt den letzten Zugriff auf den Proxy auf die aktuelle Zeit. Setzt Redraw ! */
  public void setLastZugriff()
  {
    SimpleDateFormat datform = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    lastZugriff = datform.format(new Date());
    status |= DRAW;
  }

  /** Setzt letzten Zugriff auf den Proxy auf einen String. Setzt Redraw ! */
  public void setLastZugriff(String newValue)
  {
    lastZugriff = newValue;
    status |= DRAW;
  }

  /** Details eines erhaltenen LookupRequests */
  public void setLookupAnswer(byte[] newValue)
  {
    lookupAnswer = newValue;
  }

  /** Hält die Lookup - Eigenschaften zur Client-Klasse fest */
  public void setLookupProperties(Properties newValue)
  {
    lookupProperties = newValue;
  }

  /** Wechselt einen Client in einen anderen Status. Setzt Redraw ! */
  public void setStatus(int newValue)
  {
    status = newValue;
    // DRAW is added after the new value is stored, so it is set even if newValue lacks it.
    status |= DRAW;
  }

  /** Setzt die Workunits auf eine neue Zahl. Setzt Redraw ! */
  public void setUnitsBisher(int newValue)
  {
    unitsBisher = newValue;
    status |= DRAW;
  }

  public String toString()
  {
    return clientName + ": " + getStatusText();
  }
}
