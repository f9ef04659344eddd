package sybase.scf.jviewer;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import sybase.scf.go.GODialog;
import sybase.scf.util.SCBundleMgr;

/**
 * The About box: an about text from the framework's bundle and an OK button that hides the box.
 */
public class HelpAboutBO {
  private GODialog _dlg;

  // nAbout chooses the about text: the framework bundle's key "ABOUT_" + nAbout.
  public HelpAboutBO(Frame parent, boolean modal, String title, int nAbout) {
    SCBundleMgr bundleMgr = new SCBundleMgr();
    _dlg = new GODialog(parent, modal);
    _dlg.setTitle(title);
    JTextArea text = new JTextArea(bundleMgr.getString("ABOUT_" + nAbout));
    text.setEditable(false);
    text.setOpaque(false);
    text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    JButton ok = new JButton(bundleMgr.getString("STR_OK"));
    ok.addActionListener(e -> _dlg.hide());
    JPanel buttons = new JPanel();
    buttons.add(ok);
    _dlg.getContentPane().add(BorderLayout.CENTER, text);
    _dlg.getContentPane().add(BorderLayout.SOUTH, buttons);
    _dlg.pack();
    _dlg.setLocationRelativeTo(parent);
  }

  // Opens the box; blocks until it is hidden when it is modal.
  public void show() {
    _dlg.show();
  }

  public GODialog getGO() {
    return _dlg;
  }
}
