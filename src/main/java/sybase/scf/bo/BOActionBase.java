/*
 * Builds a right-aligned row of buttons: each addButton call appends one button wired to its
 * listener, and releaseResources empties the row.
 */
package sybase.scf.bo;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A dialog's row of action buttons.
 */
class BOActionBase {
  private JPanel _panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

  JPanel getGO() {
    return _panel;
  }

  JButton addButton(String label, ActionListener l) {
    JButton b = new JButton(label);
    b.addActionListener(l);
    _panel.add(b);
    return b;
  }

  void releaseResources() {
    _panel.removeAll();
  }
}
