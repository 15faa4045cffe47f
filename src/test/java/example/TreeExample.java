/*
 * Builds a tree from the first argument or a sample catalog, opens every row, and prints the row
 * count, byte length and MD5 of the input. It then shows the tree in a 300 by 250 window, and
 * closing that window ends the program.
 */
package example;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import com.lordavio.core.util.Util;
import com.lordavio.core.util.UtilGUI;

/** A caller of the library: shows an XML string as a fully opened tree. */
public class TreeExample {

  public static void main(String[] args) {
    String xml = args.length > 0 ? args[0]
        : "<catalog><book><page></page></book><cd></cd></catalog>";

    DefaultMutableTreeNode root = UtilGUI.xmlToTreeNode(xml);
    JTree tree = new JTree(root);
    // The root given to JTree also starts the path, so the whole tree is open before the rows are
    // counted.
    UtilGUI.expandTreeAll(tree, new TreePath(root), true);
    System.out.println("tree rows: " + tree.getRowCount());
    System.out.println("bytes: " + Util.getLengthAsByte(xml) + ", MD5: " + Util.getMD5Str(xml));

    UtilGUI.show(new JScrollPane(tree), 300, 250, "TreeExample", JFrame.EXIT_ON_CLOSE);
  }
}
