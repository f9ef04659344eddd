// Stand-in for the third-party text editor component, which no registry serves: a Swing text
// area with undo, redo and find.
package wingsoft.component;

import javax.swing.JTextArea;
import javax.swing.undo.UndoManager;

public class TextEditor extends JTextArea {
  private UndoManager _undo = new UndoManager();

  public TextEditor() {
    getDocument().addUndoableEditListener(_undo);
  }

  // New text starts with nothing to undo.
  public void setText(String text) {
    super.setText(text);
    _undo.discardAllEdits();
  }

  public void undo() {
    if (_undo.canUndo()) _undo.undo();
  }

  public void redo() {
    if (_undo.canRedo()) _undo.redo();
  }

  // Selects the next match after the caret, or the one before the selection when the pattern
  // searches backward; changes nothing where there is none.
  public void find(SearchPatternImpl pattern) {
    String text = getText();
    String what = pattern.text;
    if (!pattern.matchCase) {
      text = text.toLowerCase();
      what = what.toLowerCase();
    }
    int at = pattern.backward ? text.lastIndexOf(what, getSelectionStart() - what.length())
      : text.indexOf(what, getCaretPosition());
    if (what.isEmpty() || at < 0) return;
    select(at, at + what.length());
    // Keep the match visible while the find box has the focus.
    getCaret().setSelectionVisible(true);
  }

  public String getSelectedString() {
    return getSelectedText();
  }
}
