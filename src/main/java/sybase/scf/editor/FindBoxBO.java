/*
 * Builds and opens the find box from its constructor, seeding the search field with the viewer's
 * selected string. Find Next and Find Previous pass the field's text and the Match Case setting to
 * the viewer's find, and Close disposes the box.
 */
package sybase.scf.editor;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sybase.scf.go.GODialog;

/**
 * The editor's find box: opens when it is constructed, and searches the viewer's text.
 */
class FindBoxBO {
  private EditorViewer _viewer;
  private GODialog _dlg;
  private JTextField _text;
  private JCheckBox _matchCase;

  FindBoxBO(EditorViewer viewer, boolean modal) {
    _viewer = viewer;
    _dlg = new GODialog(viewer, modal);
    _dlg.setTitle(EditorViewer.getString("MENU_ITEM_FIND"));
    _text = new JTextField(viewer.getSelectedString(), 20);
    _matchCase = new JCheckBox(EditorViewer.getString("FIND_MATCH_CASE"));

    JPanel panel = new JPanel();
    panel.add(new JLabel(EditorViewer.getString("FIND_WHAT")));
    panel.add(_text);
    panel.add(_matchCase);
    addButton(panel, "MENU_ITEM_FIND_NEXT", e -> findNext());
    addButton(panel, "MENU_ITEM_FIND_PREVIOUS", e -> findPrevious());
    addButton(panel, "MENU_ITEM_CLOSE", e -> _dlg.dispose());
    _dlg.getContentPane().add(panel);
    _dlg.pack();
    _dlg.setLocationRelativeTo(viewer);
    // The box opens only after it is packed and placed over the viewer; when it is modal,
    // JDialog.show blocks here until the box closes.
    _dlg.show();
  }

  private void addButton(JPanel panel, String key, ActionListener l) {
    JButton button = new JButton(EditorViewer.getString(key));
    button.addActionListener(l);
    panel.add(button);
  }

  GODialog getGO() {
    return _dlg;
  }

  // Brings the box forward.
  void show() {
    // This does not reopen a disposed box; it only raises the open one and puts the caret in the
    // search field.
    _dlg.toFront();
    _text.requestFocus();
  }

  /**
   * The last argument of find picks the direction: findNext passes true and findPrevious passes
   * false.
   */
  void findNext() {
    _viewer.find(_text.getText(), _matchCase.isSelected(), true);
  }

  void findPrevious() {
    _viewer.find(_text.getText(), _matchCase.isSelected(), false);
  }
}
