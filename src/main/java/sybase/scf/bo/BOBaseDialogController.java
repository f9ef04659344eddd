package sybase.scf.bo;

import java.awt.event.WindowAdapter;
import java.util.Vector;

import sybase.scf.go.GODialog;

/**
 * The base of the dialog controllers: the pages, the current page and the dialog they serve.
 */
abstract class BOBaseDialogController extends WindowAdapter {
  protected Vector tabPages = new Vector();
  // 1-based index of the current page in tabPages.
  protected int currentPage;
  protected BOTabDialogBase dialog;

  public abstract GODialog getGO();

  public abstract void doSOGOddx();

  public BOPageBase getCurrentPage() {
    return (BOPageBase)tabPages.elementAt(currentPage - 1);
  }

  public void init(BOTabDialogBase d) {
    dialog = d;
    getGO().addWindowListener(this);
  }

  // Fills every bound control from its attribute.
  public void render() {
    doSOGOddx();
  }

  public boolean getActionButtons() {
    return true;
  }

  public void releaseResources() {
    getGO().removeWindowListener(this);
    tabPages.removeAllElements();
  }
}
