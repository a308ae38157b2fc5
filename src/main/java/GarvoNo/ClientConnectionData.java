package GarvoNo;

import java.io.Serializable;
import java.net.Socket;
import java.util.Date;
import java.util.Properties;

/**
 * Beinhaltet die Informationen einer Verbindung eines Proxy-Threads (z.B. IP).
 */
public class ClientConnectionData implements Serializable
{
  /** Socket des Verbindenden */
  protected Socket socket;
  /** Erhaltende Felder vom Client (Header) */
  protected Properties felder;
  /** Aktiv ? Kann dieser Thread für Ausgaben benutzt werden */
  protected boolean aktiv = true;
  /** Client dieser Verbindung */
  protected Client client;
  /** Erhaltene Rohdaten der Verbindung */
  protected byte[] rohDaten;
  /** Thread für Zugriff auf Seti Server */
  protected boolean inwork = false;
  /** Datum dieser Verbindung */
  protected Date datum = new Date();

  /**
   * Gibt zurück, ob der Thread für Ausgaben benutzt werden kann, oder nicht
   */
  public boolean getAktiv()
  {
    return aktiv;
  }

  /**
   * Zugriff auf den Client einer Verbindung
   */
  public Client getClient()
  {
    return client;
  }

  /**
   * Zugriff auf das Datum / Zeit dieser Verbindung
   */
  public Date getDatum()
  {
    return datum;
  }

  /**
   * Gibt die Properties-Objekte (Felder) der Anfrage zurück.
   */
  public Properties getFelder()
  {
    return felder;
  }

  /** Gibt HTTP Header - Code zurück. Beispiel 200, 404 etc. */
  public int getHttpCode()
  {
    Object line = null;
    // Returns 8 when no headers or no first line were stored, so callers can tell this apart from
    // 0 for an unreadable status line.
    if ((felder == null) || ((line = felder.get("setiproxykey-firstline")) == null))
      return 8;
    // The first line needs at least four characters, because its first four are compared with
    // HTTP.
    String fl = line.toString();
    // HTTP/1.1  200 OK   oder HTTP/1.1 200 OK
    if (fl.substring(0, 4).equals("HTTP"))
    {
      int p1 = fl.indexOf(' ');
      if (p1 >= 0)
      {
        // The code is the text between the first and second space. For example, "HTTP/1.1 404 Not
        // Found" gives 404. With two spaces in a row the code is empty and the result is 0.
        int p2 = fl.indexOf(' ', p1 + 1);
        if (p2 >= 0)
        {
          String code = fl.substring(p1 + 1, p2);
          try
          {
            // A non-numeric code is caught here and ends in the return of 0 below.
            int c = new Integer(code).intValue();
            return c;
          }
          catch (Exception e)
          {
          }
        }
      }
    }

    return 0;
  }

  /**
   * Wird ein Thread benutzt, um Daten dem SETI Server zu schicken ?
   */
  public boolean getInwork()
  {
    return inwork;
  }

  /** Gibt die erhaltenen Rohdaten zurück */
  public byte[] getRohDaten()
  {
    return rohDaten;
  }

  /**
   * Gibt den Socket der Verbindung zurück
   */
  public Socket getSocket()
  {
    return socket;
  }

  /** Ändert ob dieser Thread für Daten benutzt werden kann oder nicht */
  public void setAktiv(boolean newValue)
  {
    aktiv = newValue;
  }

  /**
   * Setzt den Client dieser Verbindung
   */
  public void setClient(Client newValue)
  {
    client = newValue;
  }

  /**
   * Setzt Datum / Zeit der Verbindung neu
   */
  public void setDatum(Date newValue)
  {
    datum = newValue;
  }

  /**
   * Setzt die Properties - Felder der Verbindung
   */
  public void setFelder(Properties newValue)
  {
    felder = newValue;
  }

  /** Setzt ob der Thread für Daten an SETI reserviert ist */
  public void setInwork(boolean newValue)
  {
    inwork = newValue;
  }

  /** Ändert die Rohdaten */
  public void setRohDaten(byte[] newValue)
  {
    rohDaten = newValue;
  }

  /** Weist den Verbindungsinformationen einen Socket zu */
  public void setSocket(Socket newValue)
  {
    socket = newValue;
  }
}
