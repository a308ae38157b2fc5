package GarvoNo;

import java.text.SimpleDateFormat;

/**
 * GUI - Tree Node Typ "Workunit" enthält eine Workunit
 */
public class GUIWorkunitTreeNode extends GUITreeNode
{
  /** Dateiname der Workunit */
  public String filename;
  /** Darstellungstext des Baumknotens */
  public String text;

  public GUIWorkunitTreeNode(Workunit unit)
  {
    super();
    // The text is built once from the unit. Only the filename is kept, so later changes to the
    // unit are not shown.
    SimpleDateFormat datform = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    String out = datform.format(unit.getDatum());
    setFilename(unit.getFilename());
    setText(LS.ls("guiui4a") + unit.getFilename() + " " + LS.ls("guiui4b") + out + " " + LS.ls("guiui4c") + unit.getClient());
  }

  public String getFilename()
  {
    return filename;
  }

  /** Handelt es sich um eine Workunit ? */
  public boolean isWorkunit()
  {
    return true;
  }

  /** Ändert den Dateinamen für diese Workunit */
  public void setFilename(String newFilename)
  {
    filename = newFilename;
  }

  /** Passt Text des Baumknotens an */
  public void setText(String txt)
  {
    text = txt;
  }

  /** Default - Darstellungstext des Baumknotens */
  public String toString()
  {
    return text;
  }
}
