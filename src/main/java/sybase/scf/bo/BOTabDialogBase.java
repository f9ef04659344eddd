package sybase.scf.bo;

import java.awt.Frame;

import sybase.scf.so.SOAttrBase;

/**
 * The caller's wizard dialog. A caller adds its pages in wizard order, binds its controls to
 * attributes, and overrides the handlers: each returns true to let its action go ahead.
 */
public class BOTabDialogBase {
  private String _title;
  private BOWizardController _controller;

  public BOTabDialogBase(Frame parent, String title, boolean modal) {
    _title = title;
    _controller = new BOWizardController(parent, modal);
    _controller.init(this);
  }

  public String getTitle() {
    return _title;
  }

  public IDialogController getController() {
    return _controller;
  }

  public void addPage(BOPageBase p) {
    p.controller = _controller;
    _controller.addBOPage(p);
  }

  // control must implement IDataExchange.
  public void addBinding(SOAttrBase soAttr, Object control) {
    _controller.addBinding(soAttr, control, null);
  }

  // Shows the dialog; a modal one returns when it closes.
  public void show() {
    _controller.render();
    _controller.getGO().show();
  }

  // Jumps to the page with the given 1-based index; false when there is none.
  public boolean setActivePage(int nPageIndex) {
    return _controller.setActivePage(nPageIndex);
  }

  public boolean onWizardBack() {
    return true;
  }

  public boolean onWizardNext() {
    return true;
  }

  public boolean onWizardFinish() {
    return true;
  }

  public boolean onOk() {
    return true;
  }

  public boolean onApply() {
    return true;
  }

  public boolean onCancel() {
    return true;
  }

  public void onHelp() {}
}
