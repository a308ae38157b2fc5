/*
 * Shows the controller's queued workunits and waiting results as two branches under one root of a
 * JTree, tracks the selected node through selection events, and deletes the selected entry on
 * request. initWorkunitList rebuilds the whole model from the controller, so it runs at
 * construction and after each deletion.
 */
package GarvoNo;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class WUTreeHandler implements TreeSelectionListener
  {
    JTree tree;
    DefaultTreeModel treedata;
    DefaultMutableTreeNode rootnode;
    MainController data;
    /**
     * The last selected node, or null once a selection event removes the path.
     */
    GUITreeNode node;

    public WUTreeHandler(MainController handler, JTree tree)
      {
        this.data = handler;
        this.tree = tree;
        tree.addTreeSelectionListener(this);
        initWorkunitList();
      }

    public void deleteRequest()
      {
        // Workunit löschen
        if (node != null)
          {
            if (node.isWorkunit())
              {
                // After the rebuild, node still points at the deleted entry until the next
                // selection event.
                data.deleteWorkunit(((GUIWorkunitTreeNode) node).getFilename());
                initWorkunitList();
              }
            // Falls nicht in arbeit, lösche Result
            else if (node.isResult())
              {
                ClientConnectionData conda = ((GUIResultTreeNode) node)
                    .getConnectionData();
                // A result that runit is still handling is left alone; otherwise finishing it
                // removes it and takes back the pending count added in send_result.
                if (!conda.getInwork())
                  {
                    data.finishRequest(conda);
                    data.add_workunit(-1);
                    initWorkunitList();
                  }
              }
          }
      }

    public GUITreeNode getSelected()
      {
        return node;
      }

    public void initWorkunitList()
      {
        // Workunit
        GUITreeNode rootnode = new GUITreeNode(LS.ls("guiui1"));
        // A fresh model is built on every call; the local rootnode hides the field of the same
        // name, which stays unset.
        treedata = new DefaultTreeModel(rootnode);
        GUITreeNode node1 = new GUITreeNode(LS.ls("guiui2"));
        treedata.insertNodeInto(node1, rootnode, 0);
        Enumeration enumeration = data.enumWorkunits();
        int i = 0;
        while (enumeration.hasMoreElements())
          {
            Workunit wu = (Workunit) enumeration.nextElement();
            GUITreeNode node2 = new GUIWorkunitTreeNode(wu);
            treedata.insertNodeInto(node2, node1, i);
            i++;
          }
        // Result
        node1 = new GUITreeNode(LS.ls("guiui3"));
        treedata.insertNodeInto(node1, rootnode, 1);
        enumeration = data.getWaitingUnits();
        i = 0;
        while (enumeration.hasMoreElements())
          {
            ClientConnectionData conda = (ClientConnectionData) enumeration
                .nextElement();
            GUITreeNode node2 = new GUIResultTreeNode(conda);
            treedata.insertNodeInto(node2, node1, i);
            i++;
          }
        tree.setModel(treedata);
      }

    public void valueChanged(TreeSelectionEvent e)
      {
        // isAddedPath is false when the path left the selection, so node becomes null then.
        node = e.isAddedPath() ? (GUITreeNode) e.getPath().getLastPathComponent() : null;
      }
  }
