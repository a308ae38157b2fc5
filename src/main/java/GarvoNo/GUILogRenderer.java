/*
 * Renders each list cell by reusing this single label. A value whose class is exactly JLabel lends
 * its text and icon. Any other value shows its toString text with no icon.
 */
package GarvoNo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer für die Darstellung eines Arrays aus JLabel's
 */
public class GUILogRenderer extends JLabel implements ListCellRenderer
{

  public GUILogRenderer()
  {
    super();
  }

  public GUILogRenderer(String text)
  {
    super(text);
  }

  public GUILogRenderer(String text, int horizontalAlignment)
  {
    super(text, horizontalAlignment);
  }

  public GUILogRenderer(String text, Icon icon, int horizontalAlignment)
  {
    super(text, icon, horizontalAlignment);
  }

  public GUILogRenderer(Icon image)
  {
    super(image);
  }

  public GUILogRenderer(Icon image, int horizontalAlignment)
  {
    super(image, horizontalAlignment);
  }

  public Component getListCellRendererComponent(
          JList list,
          Object value,
          int index,
          boolean isSelected,
          boolean cellHasFocus)
  {
    // The class name must match exactly, so a subclass of JLabel takes the toString branch
    // instead.
    if (value.getClass().getName().compareTo("javax.swing.JLabel") == 0)
    {
      setText(((JLabel) value).getText());
      setIcon(((JLabel) value).getIcon());
    }
    else
    {
      String s = value.toString();
      setText(s);
      // Clears any icon left over from an earlier cell, since the same label is returned for every
      // row.
      setIcon(null);
    }
    return this;
  }
}
