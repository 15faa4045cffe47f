/*
 * Drives the Swing helpers: combo-box cell editors and hidden columns on a JTable, the titled
 * group panel, turning XML into tree nodes and models, whole-tree expansion, a few jsoup HTML
 * edits, and showing content in a centred or fitted frame. The tree tests share one small XML
 * string, and their row counts follow from its elements. The frame tests need a display and flush
 * the event queue before measuring.
 */
package com.lordavio.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;

class UtilGUITest {

  /**
   * Four elements: catalog holds book and cd, and book holds page.
   */
  static final String XML = "<catalog><book><page></page></book><cd></cd></catalog>";

  @Test
  void tableHelpers() {
    JTable table = new JTable(2, 3);
    // There are two overloads, one taking a column index and one taking the TableColumn itself;
    // each installs a DefaultCellEditor around a combo box.
    UtilGUI.addComboBoxToTable(table, 0, new String[] { "a", "b" });
    UtilGUI.addComboBoxToTable(table.getColumnModel().getColumn(1), new String[] { "c" });
    // The combo box is reached back through the installed DefaultCellEditor so its items can be
    // checked in order.
    JComboBox<?> byIndex = (JComboBox<?>) ((DefaultCellEditor) table.getColumnModel().getColumn(0).getCellEditor()).getComponent();
    JComboBox<?> byColumn = (JComboBox<?>) ((DefaultCellEditor) table.getColumnModel().getColumn(1).getCellEditor()).getComponent();
    assertEquals(2, byIndex.getItemCount());
    assertEquals("b", byIndex.getItemAt(1));
    assertEquals("c", byColumn.getItemAt(0));

    // Hiding zeroes both the width and the maximum width, so the column cannot be widened again by
    // resizing.
    UtilGUI.hideTableColumn(table, 2);
    assertEquals(0, table.getColumnModel().getColumn(2).getWidth());
    assertEquals(0, table.getColumnModel().getColumn(2).getMaxWidth());
  }

  @Test
  void groupBox() {
    JPanel box = UtilGUI.getGroupBox();
    // The border title carries a trailing space, and the panel holds a single button.
    assertEquals("Edit ", ((TitledBorder) box.getBorder()).getTitle());
    assertEquals(1, box.getComponentCount());
    assertTrue(box.getComponent(0) instanceof JButton);
  }

  @Test
  void xmlBecomesTree() {
    DefaultMutableTreeNode root = UtilGUI.xmlToTreeNode(XML);
    // The string overload returns the document's root element itself, not a wrapper node.
    assertEquals("catalog", root.getUserObject());
    assertEquals(2, root.getChildCount());
    assertEquals("page", ((DefaultMutableTreeNode) root.getChildAt(0).getChildAt(0)).getUserObject());
    assertEquals("cd", ((DefaultMutableTreeNode) root.getChildAt(1)).getUserObject());
    // The jsoup Document overload also starts at catalog, skipping the html and body wrappers that
    // jsoup adds around parsed markup.
    assertEquals("book", ((DefaultMutableTreeNode) UtilGUI.xmlToTreeNode(Jsoup.parse(XML)).getChildAt(0)).getUserObject());

    // Empty input gives a single leaf holding an empty string rather than null or an exception.
    DefaultMutableTreeNode empty = UtilGUI.xmlToTreeNode("");
    assertEquals("", empty.getUserObject());
    assertTrue(empty.isLeaf());

    // xmlToTreeModel hangs the content under the caller's root node, so catalog is the first child
    // of that root.
    TreeModel model = UtilGUI.xmlToTreeModel(Jsoup.parse(XML), new DefaultMutableTreeNode("root"));
    DefaultMutableTreeNode catalog = (DefaultMutableTreeNode) model.getChild(model.getRoot(), 0);
    assertEquals("catalog", catalog.getUserObject());
    assertEquals(2, catalog.getChildCount());
  }

  @Test
  void expandAndCollapseWholeTree() {
    JTree tree = new JTree(UtilGUI.xmlToTreeNode(XML));
    TreePath root = new TreePath(tree.getModel().getRoot());
    // Fully open, the rows are catalog, book, page and cd, so 4; collapsing from the root leaves
    // only the root row.
    UtilGUI.expandTreeAll(tree, root, true);
    assertEquals(4, tree.getRowCount());
    UtilGUI.expandTreeAll(tree, root, false);
    assertEquals(1, tree.getRowCount());

    // The caller-supplied root sits above catalog, so full expansion shows one more row, 5.
    tree = new JTree(UtilGUI.xmlToTreeModel(Jsoup.parse(XML), new DefaultMutableTreeNode("root")));
    UtilGUI.expandTreeAll(tree, new TreePath(tree.getModel().getRoot()), true);
    assertEquals(5, tree.getRowCount());
  }

  @Test
  void htmlHelpers() {
    Document html = Jsoup.parse("<html><head><title>t</title></head><body><div><b>x</b></div></body></html>");
    // Detection follows the head contents: false before the script tag is added, true after.
    assertFalse(UtilGUI.hasJquery(html));
    // The tag string is parsed and appended to head, where it then shows up in the head's HTML.
    UtilGUI.addTagInHead(html, "<script src=\"js/jquery-3.7.1.min.js\"></script>");
    assertTrue(html.head().html().contains("jquery-3.7.1.min.js"));
    assertTrue(UtilGUI.hasJquery(html));
    // getTagHtml returns the inner HTML of the named tag, without the tag itself.
    assertEquals("<b>x</b>", UtilGUI.getTagHtml("<div><b>x</b></div>", "div"));
  }

  @Test
  void showCentresTheSizedFrame() throws Exception {
    JFrame[] shown = new JFrame[1];
    // called from the event thread, as a Swing caller would
    SwingUtilities.invokeAndWait(() -> shown[0] = UtilGUI.show(new JPanel(), 400, 300, "centred", JFrame.DISPOSE_ON_CLOSE));
    // An empty task queued behind the show call waits until any work that show posted to the event
    // thread has run, so size and position are final.
    SwingUtilities.invokeAndWait(() -> { });
    JFrame frame = shown[0];
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    assertEquals(400, frame.getWidth());
    // Centring uses integer halves of the spare screen space; a 1920x1080 screen gives x =
    // (1920-400)/2 = 760 and y = (1080-300)/2 = 390.
    assertEquals((screen.width - 400) / 2, frame.getX());
    assertEquals((screen.height - 300) / 2, frame.getY());
    frame.dispose();
  }

  @Test
  void showComponentSizesFrameToIt() throws Exception {
    JLabel label = new JLabel("content");
    label.setPreferredSize(new Dimension(200, 100));
    // Called from the test thread here, unlike the sized overload above.
    UtilGUI.show(label);
    // Flushing the event queue lets any frame work posted by show finish before the window is
    // looked up.
    SwingUtilities.invokeAndWait(() -> { });
    // The frame is found through the label's window ancestor rather than through a return value.
    Window frame = SwingUtilities.getWindowAncestor(label);
    assertTrue(frame.isVisible());
    // The frame must fit the label's preferred size, so it is at least 200 by 100; borders may add
    // more.
    assertTrue(frame.getWidth() >= 200 && frame.getHeight() >= 100);
    // Disposing releases the native window so later tests don't start with it still open.
    frame.dispose();
  }
}
