package sybase.scf.go;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The dialog window that business objects build their controls in.
 */
public class GODialog extends JDialog {
  public GODialog(Frame parent, boolean modal) {
    super(parent, modal);
  }
}
