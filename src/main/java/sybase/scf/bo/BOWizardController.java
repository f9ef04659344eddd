/*
 * Runs a page-by-page wizard dialog. `init` builds a `GODialog` with the page display panel at the
 * top, a separator line in the centre and, when `getActionButtons()` allows it, an action button
 * bar at the bottom. Pages added through `addBOItem` get their GO component and are registered
 * with both the display and `tabPages`. `onWizardNext` and `onWizardBack` first let `dialog` veto
 * the move, then walk to the nearest page whose `onSetActive` accepts, show it, repaint the
 * buttons and retitle the frame. Bindings registered with `addBinding` copy values from GO
 * controls to SO attributes on finish, OK and apply, and `init` must run before any page is added
 * because it creates `disp`.
 */
package sybase.scf.bo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import sybase.scf.go.GODialog;
import sybase.scf.go.GOLine;
import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

/**
 * This class is the basic wizard controller.
 * This class handles the GO-SO data exchange.
*/

class BOWizardController extends BOBaseDialogController implements IDialogController
{
  /**
   * Created in `init`; `addBOItem` and the navigation methods use it without a null check.
   */
  private BOWizardDisplay   disp;
  /**
   * Stays null when `getActionButtons()` is false, which is why several methods test it before
   * painting.
   */
  private BOWizardAction    act;

  private GODialog          goFrame;
  private Color             hi;
  private Color             lo;
  private Color             bg;
  /**
   * Holds `BOBinding` objects in registration order, and both exchange directions walk them in
   * that order.
   */
  private Vector            bindings = new Vector();

  public BOWizardController(Frame parent, boolean bModal)
  {
    goFrame = new GODialog(parent, bModal);
    // Page indices are 1-based, as the `1..tabPages.size()` range accepted by `setActivePage`
    // shows.
    currentPage = 1;
  }

  public GODialog getGO()
  {
    return goFrame;
  }

  public int getCurrentPageIndex()
  {
    return currentPage;
  }

  public BOWizardDisplay getPageDisplayParent()
  {
    return disp;
  }

  public void render()
  {
    // The button layout is repainted here only when the first page is the current one.
    BOPageBase p = (BOPageBase)tabPages.elementAt(0);
    int nAction  = p.getWizardButtonLayout();
    if (act != null && getCurrentPage() == p)
      act.paintWizardAction(nAction);      

    super.render();
        // set the text of title  bar
    // The title is the dialog title, then two spaces, a dash and two spaces, then the page name,
    // for example "Setup  -  Options".
    getGO().setTitle(dialog.getTitle() + "  -  " + getCurrentPage().name);
  }

  public void init(BOTabDialogBase d)
  {
    super.init(d);
    hi = new Color(230, 230, 230);
    lo = new Color(80, 80, 80);
    bg = SystemColor.control;

    GODialog goDlg = getGO();
    goDlg.setBackground(bg);
    goDlg.getContentPane().setLayout(new BorderLayout());
    // Sizes the window so the client area is 450 by 365 inside the insets; for example, insets of
    // 30 top and 4 elsewhere give a 458 by 399 frame.
    goDlg.resize(goDlg.insets().left+450+goDlg.insets().right,
    goDlg.insets().top+365+goDlg.insets().bottom);

    disp = new BOWizardDisplay(this, hi, lo, bg);
      // Create the actions for the wizard.
    if (getActionButtons())
      act = new BOWizardAction(this, hi, lo, bg);

    GOLine separator = new GOLine();
    separator.setForeground(SystemColor.controlText);
    separator.setBackground(SystemColor.control);
    separator.setLineType(0);
    separator.setLineStyle(1);

    // Add the control panels to the dialog.
    goDlg.getContentPane().add(BorderLayout.NORTH, disp.getGO());
    goDlg.getContentPane().add(BorderLayout.CENTER, separator);
    if (getActionButtons())
      goDlg.getContentPane().add(BorderLayout.SOUTH, act.getGO());
  }

  public void addBOPage(BOPageBase p)
  {
    addBOItem(p);
  }

  public void addBOItem(BOPageBase p)
  {
    // Uses the page's `initialize()` result as its GO when it is non-null, otherwise falls back to
    // `initializeGOJPage()`.
    if (p.initialize()!=null)
      p.setGO(p.initialize());
    else
      p.setGOJPage(p.initializeGOJPage());
    disp.addBOPage(p);
    tabPages.addElement(p);
  }

  /* package-private */ final void setWizardButtonLayout(BOPageBase p, int nAction)
  {
    // A page changing its button layout repaints the bar only while that page is showing.
    if (act != null && getCurrentPage() == p)
      act.paintWizardAction(nAction);
  }

  public void onWizardBack()
  {
    if (dialog.onWizardBack())
    {
      // Saved so the shown page can be restored if no earlier page accepts activation.
      int nStart = this.currentPage;
      if (this.currentPage > 1)
        this.currentPage--;

      boolean b = false;
      // Walks downward past pages that refuse activation; from page 4, if page 3 refuses and page
      // 2 accepts, `currentPage` goes 3 then 2, and page 2 is shown.
      while (this.currentPage >= 1)
      {
        BOPageBase p = getCurrentPage();
        b = p.onSetActive();

        if (b)
        {
          disp.showCurrentPage();

          int nAction = p.getWizardButtonLayout();
          act.paintWizardAction(nAction);
          // set the text of title  bar
          getGO().setTitle(dialog.getTitle() + "  -  " + getCurrentPage().name);

          // And we're done.
          return;
        }
        else
          this.currentPage--;
      }
      // No page accepted activation, so the shown page stays current.
      this.currentPage = nStart;
    }
  }

  public void onWizardNext()
  {
    if (dialog.onWizardNext())
    {
      int nStart = this.currentPage;
      if (this.currentPage < tabPages.size())
        this.currentPage++;

      boolean b = false;
      while (this.currentPage <= tabPages.size())
      {
        BOPageBase p = getCurrentPage();
        // A page runs `onInitDialog` only the first time navigation reaches it.
        if (!p.isPagePreviouslyOpened())
        {
          p.onInitDialog();
          p.setPagePreviouslyOpened();
        }
        b = p.onSetActive();
        if (b)
        {
          disp.showCurrentPage();

          int nAction = p.getWizardButtonLayout();
          act.paintWizardAction(nAction);
          // set the text of title  bar
          getGO().setTitle(dialog.getTitle() + "  -  " + getCurrentPage().name);

          // And we're done.
          return;
        }
        else
          this.currentPage++;
      }
      // No page accepted activation, so the shown page stays current.
      this.currentPage = nStart;
    }
  }

  public void onWizardFinish()
  {
    if (dialog.onWizardFinish())
    {
      // Copies control values into the SO attributes before the dialog is disposed.
      doGOSOddx();
      goFrame.dispose();
    }
  }

  public void onOk()
  {
    if (dialog.onOk())
    {
      doGOSOddx();
      goFrame.dispose();
    }
  }

  public void onApply()
  {
    if (dialog.onApply()) 
    {
      // Apply copies the values but leaves the dialog open.
      doGOSOddx();
    }
  }

  public void onCancel()
  {
    if (dialog.onCancel())
      goFrame.dispose();
  }

  public void onHelp()
  {
    dialog.onHelp();
  }

  public void addBinding(SOAttrBase soAttr, Object obj, BOBinding ddx)
  {
    // With no binding given, one is built from `soAttr` and `obj`, which must implement
    // `IDataExchange` or the cast throws `ClassCastException`.
    if (ddx == null)
      ddx = new BOBinding(soAttr, (IDataExchange)obj);
    bindings.addElement(ddx);
  }

  public void doGOSOddx()
  {
    Enumeration e = bindings.elements();
    while (e.hasMoreElements()) {
      BOBinding b = (BOBinding)e.nextElement();
      b.doGOSOddx();
    }
  }

  public void doSOGOddx()
  {
    Enumeration e = bindings.elements();
    while (e.hasMoreElements()) {
      BOBinding b = (BOBinding)e.nextElement();
      b.doSOGOddx();
    }
  }

  /* package-private */ boolean setActivePage(int nPageIndex)
  {
    // An index outside `1..size` returns false and leaves the current page unchanged.
    if ((nPageIndex > tabPages.size()) || (nPageIndex < 1)) {
      return false;
    }

    currentPage = nPageIndex;
    disp.showCurrentPage();
    if (act != null)
      act.paintWizardAction(getCurrentPage().getWizardButtonLayout());

    return true;
  }

  public BOActionBase getActionBase()
  {
    return act;
  }

  /**
   * Clears the frame and its content pane before the display and action panels release their own
   * resources.
   */
  public void releaseResources() {
    goFrame.removeAll();
    goFrame.getContentPane().setLayout(null);
    goFrame.getContentPane().removeAll();
    disp.releaseResources();
    if (act != null)
      act.releaseResources();
    super.releaseResources();
  }

  public void windowOpened(WindowEvent e)
  {
    super.windowOpened(e);
    // The first page is initialized and activated here, since `onWizardNext` only initializes
    // pages it moves to.
    BOPageBase page = (BOPageBase)tabPages.elementAt(0);
    page.onInitDialog();
    page.setPagePreviouslyOpened();
    page.onSetActive();
  }
}
