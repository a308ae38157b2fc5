/*
 * Keeps a JTree in step with the controller's clients. initClientlist rebuilds the model with one
 * child per client under a fixed root, and addClient appends a node. refreshTree repaints only
 * clients whose DRAW status bit is set and clears that bit. The selection listener stores the last
 * selected node, which getSelected reads.
 */
package GarvoNo;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

public class ClientTreeHandler implements TreeSelectionListener
  {
    JTree tree;
    DefaultTreeModel treedata;
    GUITreeNode rootnode;
    MainController data;
    GUITreeNode node;

    public ClientTreeHandler(MainController handler, JTree tree)
      {
        this.data = handler;
        this.tree = tree;
        tree.addTreeSelectionListener(this);
        initClientlist();
      }

    public void addClient(Client cl)
      {
        treedata.insertNodeInto(new GUITreeNode(new ClientTreeClient(cl)),
            rootnode, rootnode.getChildCount());
        // Expanding the root keeps a newly added client visible even when the tree was empty
        // before.
        tree.expandRow(0);
      }

    // Ausgewählter Client oder null
    public Client getSelected()
      {
        if (node != null && node.getUserObject() instanceof ClientTreeClient)
            return ((ClientTreeClient) node.getUserObject()).getClient();
        return null;
      }

    public void initClientlist()
      {
        rootnode = new GUITreeNode(LS.ls("guict1"));
        treedata = new DefaultTreeModel(rootnode);
        tree.setModel(treedata);
        node = null;
        Enumeration enumeration = data.getClients(Client.ALLE);
        while (enumeration.hasMoreElements())
            addClient((Client) enumeration.nextElement());
      }

    // Zeigt Clients mit gesetztem DRAW neu an
    public void refreshTree()
      {
        for (int i = 0; i < rootnode.getChildCount(); i++)
          {
            GUITreeNode child = (GUITreeNode) rootnode.getChildAt(i);
            // Every root child is expected to hold a ClientTreeClient, as addClient creates them.
            Client cl = ((ClientTreeClient) child.getUserObject()).getClient();
            if ((cl.getStatus() & Client.DRAW) != 0)
              {
                cl.resetDraw();
                treedata.nodeChanged(child);
              }
          }
      }

    public void valueChanged(TreeSelectionEvent e)
      {
        // A deselection event clears the stored node, so getSelected returns null until something
        // is picked again.
        node = e.isAddedPath() ? (GUITreeNode) e.getPath().getLastPathComponent() : null;
      }
  }
