package sybase.scf.bo;

import java.awt.Color;

import javax.swing.JButton;

/**
 * The wizard's Back, Next, Finish, Cancel and Help buttons.
 */
class BOWizardAction extends BOActionBase {
  JButton back, next, finish, cancel, help;

  BOWizardAction(BOWizardController c, Color hi, Color lo, Color bg) {
    getGO().setBackground(bg);
    back = addButton("< Back", e -> c.onWizardBack());
    next = addButton("Next >", e -> c.onWizardNext());
    finish = addButton("Finish", e -> c.onWizardFinish());
    cancel = addButton("Cancel", e -> c.onCancel());
    help = addButton("Help", e -> c.onHelp());
  }

  // Enables Back, Next and Finish from the bits of a page's button layout.
  void paintWizardAction(int nAction) {
    back.setEnabled((nAction & BOPageBase.WIZ_BACK) != 0);
    next.setEnabled((nAction & BOPageBase.WIZ_NEXT) != 0);
    finish.setEnabled((nAction & BOPageBase.WIZ_FINISH) != 0);
  }
}
