package sybase.scf.bo;

import java.awt.Component;
import java.awt.Panel;

import javax.swing.JPanel;

/**
 * A page of a wizard dialog. A subclass builds the page's controls in initialize (AWT) or
 * initializeGOJPage (Swing).
 */
public abstract class BOPageBase {
  // The bits of a wizard button layout: the buttons that are enabled.
  public static final int WIZ_BACK = 1;
  public static final int WIZ_NEXT = 2;
  public static final int WIZ_FINISH = 4;

  public String name;
  BOWizardController controller;
  Component go;
  private int _wizardButtonLayout = WIZ_BACK | WIZ_NEXT;
  private boolean _pagePreviouslyOpened;

  public BOPageBase(String name) {
    this.name = name;
  }

  // The page as AWT controls, or null for a Swing page.
  public Panel initialize() {
    return null;
  }

  public abstract JPanel initializeGOJPage();

  public void setGO(Panel page) {
    go = page;
  }

  public void setGOJPage(JPanel page) {
    go = page;
  }

  public int getWizardButtonLayout() {
    return _wizardButtonLayout;
  }

  public void setWizardButtonLayout(int nAction) {
    _wizardButtonLayout = nAction;
    if (controller != null)
      controller.setWizardButtonLayout(this, nAction);
  }

  public boolean isPagePreviouslyOpened() {
    return _pagePreviouslyOpened;
  }

  public void setPagePreviouslyOpened() {
    _pagePreviouslyOpened = true;
  }

  public void onInitDialog() {}

  // False keeps the wizard from showing this page.
  public boolean onSetActive() {
    return true;
  }
}
