package GarvoNo;

import java.text.SimpleDateFormat;

/**
 * GUI - Tree Node Typ "Result" enthält eine ClientVerbindungs-Information
 */
public class GUIResultTreeNode extends GUITreeNode
{
  /** Zugeordnete Verbindungsinformation */
  ClientConnectionData conda;
  /** Darstellungstext für Baumknoten */
  private String text;

  public GUIResultTreeNode(ClientConnectionData condat)
  {
    super();
    conda = condat;
    // The connection needs a date and a client, otherwise this throws NullPointerException. The
    // text is built once and is not updated if they change later.
    SimpleDateFormat datform = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    String out = datform.format(conda.getDatum());
    setText(LS.ls("guiui5a") + out + " " + LS.ls("guiui5b") + conda.getClient().getClientName());
  }

  /** Gibt zugeordnete Verbindungsinformation zurück */
  public ClientConnectionData getConnectionData()
  {
    return conda;
  }

  /** Gibt Darstellungstext für Baumknoten zurück */
  public String getText()
  {
    return text;
  }

  /** Handelt es sich um einen Result ? */
  public boolean isResult()
  {
    // This overrides the base class, which always returns false.
    return true;
  }

  /** Ändert Darstellungstext für Baumknoten */
  public void setText(String newText)
  {
    text = newText;
  }

  /** Gibt Darstellungstext für Baumknoten zurück */
  public String toString()
  {
    return text;
  }
}
