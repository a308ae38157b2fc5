package GarvoNo;

import javax.swing.tree.DefaultMutableTreeNode;

/** Baumknoten für einen Tree in einem GUI Gerät */
public class GUITreeNode extends DefaultMutableTreeNode
{

  public GUITreeNode()
  {
    super();
  }

  public GUITreeNode(Object userObject)
  {
    super(userObject);
  }

  public GUITreeNode(Object userObject, boolean allowsChildren)
  {
    super(userObject, allowsChildren);
  }

  /** Handelt es sich um einen Result ? */
  public boolean isResult()
  {
    // The base returns false for both kinds, and subclasses override one, so callers can test the
    // node type without instanceof.
    return false;
  }

  /** Handelt es sich um eine GUIWorkunitTreeNode ? */
  public boolean isWorkunit()
  {
    return false;
  }

}
