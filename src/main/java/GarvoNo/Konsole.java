/*
 * Console front end that implements GUIController by printing time-stamped lines to standard
 * output, and keeps its own running totals of connections, requests and work units. main reads the
 * "nokeys" and "silent" arguments, builds a MainController around this console and links it back.
 * Unless nokeys is given, main then waits on standard input for q and stops the controller.
 */
package GarvoNo;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Konsolen - Userinterface für SetiProxy */
public class Konsole implements GUIController
{

  int prozesse;
  int wus;
  int ergs;
  MainController con;
  public boolean silentMode = false;

  public void addClient(Client cl)
  {
    output(datum(LS.ls("konlb1") + cl.getClientName()));
  }

  public int addProcess(int wert)
  {
    // Negative values lower the total; the new sum is both printed and returned.
    prozesse += wert;
    output(datum(LS.ls("konlb2") + prozesse));
    return prozesse;
  }

  public int addRequests(int wert)
  {
    ergs += wert;
    output(datum(LS.ls("konlb3") + ergs));
    return ergs;
  }

  public int addWorkunits(int value)
  {
    wus += value;
    output(datum(LS.ls("konlb4") + wus));
    return wus;
  }

  public String datum(String txt)
  {
    // The pattern ends with a colon and a space, so the text follows the time stamp directly.
    SimpleDateFormat datform = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss: ");
    return datform.format(new Date()) + txt;
  }

  public void deleteClient(Client cl)
  {
    output(datum(LS.ls("konlb5a") + cl.getClientName() + " " + LS.ls("konlb5b")));
  }

  public void log(String txt, int level)
  {
    // The level is ignored, and the text is printed without a time stamp.
    output(txt);
  }

  public static void main(String args[])
  {
    boolean server = false;
    boolean silentMode = false;
    for (int i = 0; i < args.length; i++)
    {
      String txt = args[i];
      // Arguments are trimmed and compared ignoring case. With nokeys, the stop hint and the
      // keyboard wait are skipped, so main returns right after construction.
      if (txt.trim().equalsIgnoreCase("nokeys"))
        server = true;
      if (txt.trim().equalsIgnoreCase("silent"))
      {
        silentMode = true;
      }
    }
    if (!silentMode)
    {
      System.out.println("-----------------------------------------------------------------------");
      System.out.println("SetiProxy v2.4 12.12.2001");
      System.out.println("");
      if (!server)
        System.out.println("Stopping with <q+Enter>");
      System.out.println("-----------------------------------------------------------------------");
    }

    Konsole kon = new Konsole();
    // Set before the controller is built, so output triggered during its construction is already
    // silenced; con stays null until the next call.
    kon.silentMode = silentMode;
    MainController con = new MainController(kon);
    kon.setMainController(con);

    if (!server)
    {
      // Warten, bis 'q' eingegeben wird
      int zeichen = 0;
      try
      {
        // -1 marks end of input, so a closed standard input also ends the wait instead of looping.
        while ((zeichen != 'q') && (zeichen != -1))
          zeichen = System.in.read();
      }
      catch (Exception e)
      {
      }

      // Reached after q, at the end of the input or after a read error.
      con.stop();

      // Eingabepuffer löschen.
      try
      {
        // Discards bytes still buffered after the q, such as the line end.
        while (System.in.available() > 0)
          zeichen = System.in.read();
      }
      catch (Exception e)
      {
      }
    }

  }

  public void output(String txt)
  {
    if (!silentMode)
      System.out.println(txt);
  }

  public void refreshClients()
  {
  }

  public void setLastClientAccess(String value)
  {
    output(datum(LS.ls("konlb6a") + value + " " + LS.ls("konlb6b")));
  }

  public void setLastClientAccessDate(String date)
  {
  }

  public void setLastSetiAccess(String date)
  {
  }

  public void setLastSetiTry(String date)
  {
  }

  public void setMainController(MainController con)
  {
    this.con = con;
  }

  public void shutDown()
  {
    System.exit(0);
  }

}
