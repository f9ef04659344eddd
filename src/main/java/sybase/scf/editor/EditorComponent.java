package sybase.scf.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import wingsoft.component.TextEditor;

/**
 * Holds the text editor of an EditorViewer and tracks whether the user changed its text.
 */
public class EditorComponent extends JPanel implements DocumentListener {
  private TextEditor _comp = new TextEditor();
  private boolean _modified;

  public EditorComponent() {
    super(new BorderLayout());
    add(new JScrollPane(_comp), BorderLayout.CENTER);
    _comp.getDocument().addDocumentListener(this);
  }

  public TextEditor getComp() {
    return _comp;
  }

  // The new text counts as unmodified.
  public void setText(String text) {
    _comp.setText(text);
    _modified = false;
  }

  public String getText() {
    return _comp.getText();
  }

  public boolean isModified() {
    return _modified;
  }

  public void insertUpdate(DocumentEvent e) {
    _modified = true;
  }

  public void removeUpdate(DocumentEvent e) {
    _modified = true;
  }

  public void changedUpdate(DocumentEvent e) {}
}
