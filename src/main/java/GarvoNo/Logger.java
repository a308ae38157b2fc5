package GarvoNo;

/** Interface für eine allgemeine Fehler, bzw. Wichtiger Aktion-Meldung */
public interface Logger
{
  /** Debug Level Outputs */
  public final static int LOG_DEBUG = 0;

  /** Information Level Outputs */
  public final static int LOG_INFO = 1;

  /** Warning Level Outputs */
  public final static int LOG_WARNING = 2;

  /** Error Level Outputs */
  public final static int LOG_ERROR = 3;

  /** Keine Logs */
  public final static int LOG_NONE = 4;

  /**
   * Indexed by the level constants 0 to 4, so the order must match them.
   */
  public final static String logs[] =
  {
    "Debug", "Info", "Warning", "Error", "Keine"
  };

  /** Business Logger Meldung */
  public void log(String txt, int level);

}
