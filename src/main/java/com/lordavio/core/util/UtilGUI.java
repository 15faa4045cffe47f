/*
 * Static Swing and Jsoup helpers for desktop screens: table column editors and hiding, trees built
 * from an HTML element hierarchy, tree expansion, frame creation and centering, and edits or
 * checks on parsed HTML. The tree methods parse with Jsoup, walk elements recursively and wrap the
 * result in DefaultMutableTreeNode or DefaultTreeModel objects. The show methods set the Windows
 * look and feel first, then configure the frame on the event dispatch thread. Methods share no
 * state.
 */
package com.lordavio.core.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UtilGUI {

  /**
   * 生成一组按钮
   *
   * @return 含一个按钮的面板
   */
  public static JPanel getGroupBox() {
    // The panel has a fixed title and one button with no listener, so callers add their own
    // behaviour.
    JPanel buttonPanel = new JPanel(new FlowLayout());
    buttonPanel.setBorder(BorderFactory.createTitledBorder("Edit "));
    buttonPanel.add(new JButton("button1 "));
    return buttonPanel;
  }

  /**
   * 为表格中的指定列添加下拉菜单
   *
   * @param table    表格对象
   * @param colIndex 列的序号
   * @param items    选项名称序列
   */
  public static void addComboBoxToTable(JTable table, int colIndex,
      String[] items) {
    // colIndex is looked up in the column model, so it counts columns in view order; only the
    // editor changes, and the cell is drawn by its existing renderer until edited.
    TableColumn tableColumn = table.getColumnModel().getColumn(colIndex);
    JComboBox cmb = new JComboBox();
    for (String item : items) {
      cmb.addItem(item);
    }
    tableColumn.setCellEditor(new DefaultCellEditor(cmb));
  }

  /**
   * 为表格中的指定列添加下拉菜单
   *
   * @param tableColumn 表格列对象
   * @param items       选项名称序列
   */
  public static void addComboBoxToTable(TableColumn tableColumn,
      String[] items) {
    // Items are added in array order; an empty array gives an editor with no choices.
    JComboBox cmb = new JComboBox();
    for (String item : items) {
      cmb.addItem(item);
    }
    tableColumn.setCellEditor(new DefaultCellEditor(cmb));
  }

  public static DefaultMutableTreeNode xmlToTreeNode(String xml) {
    if (Util.strIsNullOrEmpty(xml)) {
      return new DefaultMutableTreeNode("");
    } else {
      // Jsoup wraps the parsed input in html, head and body elements.
      Document selectHtmlDoc = Jsoup.parse(xml);
      return xmlToTreeNode(selectHtmlDoc);
    }
  }

  public static DefaultMutableTreeNode xmlToTreeNode(Document selectHtmlDoc) {
    if (Util.isNull(selectHtmlDoc)) {
      return new DefaultMutableTreeNode("");
    } else {
      // child(0) is html, child(1) is body and child(0) its first element, so only that element's
      // subtree is used; an empty body makes child(0) throw IndexOutOfBoundsException.
      Element root = selectHtmlDoc.child(0).child(1).child(0);
      DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
          root.tagName());
      class Inner {

        public void createSelectedTree(Element root, DefaultMutableTreeNode rootNode) {
          DefaultMutableTreeNode node;
          // Each node is added to its parent in the loop update, after its own subtree is built,
          // so children keep document order; text and attributes are dropped and only tag names
          // are kept.
          for (Iterator iterator = root.children().iterator(); iterator
              .hasNext(); rootNode.add(node)) {
            Element e = (Element) iterator.next();
            node = new DefaultMutableTreeNode(e.tagName());
            if (e.children().size() > 0) {
              createSelectedTree(e, node);
            }
          }

        }
      }
      new Inner().createSelectedTree(root, rootNode);
      return rootNode;
    }
  }
  
  public static TreeModel xmlToTreeModel(Document selectHtmlDoc,DefaultMutableTreeNode rootNode){
    if(Util.isNull(selectHtmlDoc)){
      // With no document the caller's root is returned unchanged inside a new model.
      return new DefaultTreeModel(rootNode);
    }else{
      if(!Util.isNull(rootNode)){
      }
      // Unlike xmlToTreeNode, every element directly in body becomes a child of rootNode, each
      // carrying its own subtree.
      List<Element> childRoots=selectHtmlDoc.child(0).child(1).children();
      for (Element childRoot : childRoots) {
        DefaultMutableTreeNode childeRootNode = new DefaultMutableTreeNode(
            childRoot.tagName());
        class Inner {
          public void createSelectedTree(Element root, DefaultMutableTreeNode rootNode) {
            DefaultMutableTreeNode node;
            for (Iterator iterator = root.children().iterator(); iterator
                .hasNext(); rootNode.add(node)) {
              Element e = (Element) iterator.next();
              node = new DefaultMutableTreeNode(e.tagName());
              if (e.children().size() > 0) {
                createSelectedTree(e, node);
              }
            }
            
          }
        }
        new Inner().createSelectedTree(childRoot, childeRootNode);
        rootNode.add(childeRootNode);
      }
      return new DefaultTreeModel(rootNode);
    }
  }

  public static void expandTreeAll(JTree tree, TreePath parent, boolean expand) {
    TreeNode node = (TreeNode) parent.getLastPathComponent();
    if (node.getChildCount() >= 0) {
      for (int i = 0; i < node.getChildCount(); ++i) {
        // The whole subtree is visited before acting on parent; for root→A→B the calls act on B,
        // then A, then root.
        expandTreeAll(tree, parent.pathByAddingChild(node.getChildAt(i)), expand);
      }
    }

    // Expansion or collapse must be done bottom-up
    if (expand) {
      tree.expandPath(parent);
    } else {
      tree.collapsePath(parent);
    }
  }

  public static void getUI() {
    try {
      // Where this look and feel class can't be loaded, the trace is printed and the current look
      // and feel stays.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static Document addTagInHead(Document html, String addStr) {
    Elements e = html.getElementsByTag("head");
    if (e != null) {
      // The text is appended to the inner HTML of each matched head element; the same Document
      // object, now changed, is returned.
      e.html(e.html() + addStr);
    }
    return html;
  }

  public static String getTagHtml(String html, String head) {
    Elements e = getDocument(html).getElementsByTag(head);
    // Returns the combined inner HTML of every element with that tag; no match gives an empty
    // string.
    return e.html();
  }

  public static boolean hasJquery(Document html) {
    Elements es = html.getElementsByTag("script");
    for (Iterator iterator = es.iterator(); iterator.hasNext();) {
      Element e = (Element) iterator.next();
      // True when src contains "jquery" in any case and ends with ".js" in any case:
      // "lib/jQuery-1.9.JS" matches, "jquery.js?v=2" does not, and a script with no src yields ""
      // and never matches.
      if (e.attr("src").matches("^.*((?i)jquery).*\\.((?i)js)$")) {
        return true;
      }
    }
    return false;
  }

  private static Document getDocument(String html) {
    return Jsoup.parse(html);
  }

  // 设置JFrame居中显示
  public static void setScreenCenter(Window frame) {
    if (frame != null) {
      // 获得窗口宽
      int windowWidth = frame.getWidth();

      // 获得窗口高
      int windowHeight = frame.getHeight();

      // 定义工具包
      Toolkit kit = Toolkit.getDefaultToolkit();

      // 获取屏幕的尺寸
      Dimension screenSize = kit.getScreenSize();

      // 获取屏幕的宽
      int screenWidth = (int) screenSize.getWidth();

      // 获取屏幕的高
      int screenHeight = (int) screenSize.getHeight();

      // 设置窗口居中显示
      frame.setLocation((screenWidth - windowWidth) / 2, (screenHeight - windowHeight)
          / 2);
    }
  }
  public static JFrame show(final Component panels, final int width, final int height) {
    return show(panels, width, height, "The frame......", JFrame.EXIT_ON_CLOSE, true);
  }

  public static JFrame show(final Component panels, final int width, final int height,
      String title, int closeOperation) {
    return show(panels, width, height, title, closeOperation, true);
  }

  public static JFrame show(final Component panels, final int width,
      final int height, String title, final int closeOperation,
      final boolean showCenter) {
    // The look and feel is set on the calling thread before any frame exists; the frame is then
    // configured later on the event thread, so the returned frame may not be visible yet.
    getUI();
    final JFrame frame = new JFrame(title);
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        frame.setDefaultCloseOperation(closeOperation);
        frame.getContentPane().add(panels, BorderLayout.CENTER);
        frame.setLocationByPlatform(true);
        // Size is set before centering because setScreenCenter reads the current width and height;
        // centering also overrides the platform-chosen location.
        frame.setSize(width, height);
        if (showCenter) {
          setScreenCenter(frame);
        }
        frame.setVisible(true);
      }
    });
    return frame;
  }

  public static void show(final Component panels) {
    getUI();
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        JFrame frame = new JFrame("Test Frame...");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(panels, BorderLayout.CENTER);
        frame.setLocationByPlatform(true);
        // The frame takes the panel's preferred size and is not centered.
        frame.pack();
        frame.setVisible(true);
      }
    });
  }

  public static void hideTableColumn(JTable table, int index) {
    int width = 0;
    TableColumn tc = table.getColumnModel().getColumn(index);
    // Max width is set to 0 first so that the preferred, current and min widths, which are kept
    // within min and max, can all drop to 0.
    tc.setMaxWidth(width);
    tc.setPreferredWidth(width);
    tc.setWidth(width);
    tc.setMinWidth(width);
    table.getTableHeader().getColumnModel().getColumn(index)
        .setMaxWidth(width);
    table.getTableHeader().getColumnModel().getColumn(index)
        .setMinWidth(width);
  }

}
