package sybase.scf.editor;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The editor's toolbar: a button for Execute Script, Cut, Copy, Paste, Undo, Redo and Find, each
 * running the command that its tip names.
 */
class EditorToolBar extends JToolBar {
  static {
    EditorViewer._imgNames = new String[] {"exec.png", "cut.png", "copy.png", "paste.png",
      "undo.png", "redo.png", "find.png"};
    EditorViewer._tips = new String[] {EditorViewer.getString("MENU_ITEM_EXEC_SCRIPT"),
      EditorViewer.getString("MENU_ITEM_CUT"), EditorViewer.getString("MENU_ITEM_COPY"),
      EditorViewer.getString("MENU_ITEM_PASTE"), EditorViewer.getString("MENU_ITEM_UNDO"),
      EditorViewer.getString("MENU_ITEM_REDO"), EditorViewer.getString("TOOLTIP_FIND")};
  }

  EditorToolBar(EditorViewer viewer) {
    for (int i = 0; i < EditorViewer._tips.length; i++) {
      String tip = EditorViewer._tips[i];
      URL img = EditorToolBar.class.getResource("images/" + EditorViewer._imgNames[i]);
      JButton button = new JButton(new ImageIcon(img));
      button.setToolTipText(tip);
      button.addActionListener(e -> viewer.doCommand(tip));
      add(button);
    }
  }
}
