/*
 * Keeps the current language texts in static fields shared by all callers. loadLanguage fills them
 * from a properties file, and ls looks texts up by key.
 */
package GarvoNo;

import java.io.FileInputStream;
import java.util.Properties;

/** Sprachobjekt System für Ansprache mehrerer Sprachen über externe Datei */
public class LS
{
  public static Properties akspr;
  public static String aklang;

  public String loadLanguage(String id)
  {
    try (FileInputStream file = new FileInputStream(id))
    {
      // The old table is replaced only once the file has opened; if loading fails partway, the
      // partly filled table stays.
      akspr = new Properties();
      akspr.load(file);
      return ls("version"); // Version der geladenen Sprachdatei
    }
    catch (Exception e)
    {
      return "<<LS: Exception LoadLanguage: " + e + ">>";
    }
  }

  public static String ls(String id)
  {
    if (akspr != null)
    {
      String txt = akspr.getProperty(id);
      if (txt == null)
        return "<<LS: UNKNOWN TAG " + id + ">>";
      else
        return txt;
    }
    else
      return "<<LS: NO LANGUAGE LOADED !>>";

  }

}
