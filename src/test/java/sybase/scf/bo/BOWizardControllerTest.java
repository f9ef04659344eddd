/*
 * Drives a three-page, non-modal wizard through its real buttons and controller. It checks the
 * titles, the enabled buttons, which page is visible, the copying between fields and attributes,
 * and the release of resources. Each test gets a new dialog, pages and attributes from the field
 * initializers. The Page and Wizard subclasses count callbacks and hold switches that let a test
 * refuse a page, a Next or a Finish.
 */
package sybase.scf.bo;

import static org.junit.Assert.*;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sybase.scf.go.GOLine;
import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

public class BOWizardControllerTest {
  /**
   * setValue casts to String, so an attribute bound to this field must hold a String.
   */
  static class Field extends JTextField implements IDataExchange {
    public Object getValue() {
      return getText();
    }

    public void setValue(Object value) {
      setText((String)value);
    }
  }

  /**
   * The panel is built once, so initializeGOJPage always returns the same panel whose visibility
   * assertOn checks.
   */
  static class Page extends BOPageBase {
    Field field = new Field();
    JPanel page = new JPanel();
    int inits;
    boolean active = true;

    Page(String name, int layout) {
      super(name);
      setWizardButtonLayout(layout);
      page.add(field);
    }

    public JPanel initializeGOJPage() {
      return page;
    }

    public void onInitDialog() {
      inits++;
    }

    public boolean onSetActive() {
      return active;
    }
  }

  static class Wizard extends BOTabDialogBase {
    boolean allowNext = true, allowFinish = true;
    int helps;

    /**
     * Non-modal, so show returns and the test thread keeps running.
     */
    Wizard() {
      super(null, "Setup", false);
    }

    public boolean onWizardNext() {
      return allowNext;
    }

    public boolean onWizardFinish() {
      return allowFinish;
    }

    public void onHelp() {
      helps++;
    }
  }

  private Wizard dlg = new Wizard();
  private Page p1 = new Page("One", BOPageBase.WIZ_NEXT);
  private Page p2 = new Page("Two", BOPageBase.WIZ_BACK | BOPageBase.WIZ_NEXT);
  private Page p3 = new Page("Three", BOPageBase.WIZ_BACK | BOPageBase.WIZ_FINISH);
  private SOAttrBase a1 = new SOAttrBase("first"), a3 = new SOAttrBase("third");
  private BOWizardController ctl = (BOWizardController)dlg.getController();
  private BOWizardAction act = (BOWizardAction)ctl.getActionBase();

  @Before
  public void show() throws Exception {
    dlg.addPage(p1);
    dlg.addPage(p2);
    dlg.addPage(p3);
    dlg.addBinding(a1, p1.field);
    dlg.addBinding(a3, p3.field);
    dlg.show();
    // Polls for up to two seconds (100 times 20 ms) until the first page has run onInitDialog,
    // instead of assuming this is done when show returns.
    for (int i = 0; i < 100 && p1.inits == 0; i++) Thread.sleep(20);
  }

  @After
  public void close() throws Exception {
    // Disposes on the event thread and waits, so that no window carries over to the next test.
    SwingUtilities.invokeAndWait(() -> ctl.getGO().dispose());
  }

  private void assertOn(Page p, boolean back, boolean next, boolean finish) {
    // The expected title is the dialog's title, two spaces, a dash, two spaces and the page name,
    // for example "Setup  -  One".
    assertEquals("Setup  -  " + p.name, ctl.getGO().getTitle());
    assertTrue(p.page.isVisible());
    assertEquals(back, act.back.isEnabled());
    assertEquals(next, act.next.isEnabled());
    assertEquals(finish, act.finish.isEnabled());
  }

  @Test
  public void buildAndShowFillTheControlsAndOpenTheFirstPage() {
    // Expects three children in the content pane, with the separator line second, and five buttons
    // in the action row.
    assertEquals(3, ctl.getGO().getContentPane().getComponentCount());
    assertTrue(ctl.getGO().getContentPane().getComponent(1) instanceof GOLine);
    assertEquals(5, act.getGO().getComponentCount());
    assertEquals("first", p1.field.getText());
    assertEquals("third", p3.field.getText());
    assertEquals(1, p1.inits);
    assertOn(p1, false, true, false);
  }

  @Test
  public void nextAndBackSkipRefusedPagesAndInitEachPageOnce() {
    // While p2 refuses, Next from p1 skips to p3 and Back from p3 returns to p1. The init counts
    // show that revisiting a page does not call onInitDialog again.
    p2.active = false;
    act.next.doClick();
    assertOn(p3, true, false, true);
    act.back.doClick();
    assertOn(p1, false, true, false);
    act.next.doClick();
    assertEquals(1, p3.inits);
    assertEquals(1, p1.inits);

    p2.active = true;
    act.back.doClick();
    dlg.allowNext = false;
    act.next.doClick();
    assertOn(p2, true, true, false);
  }

  @Test
  public void nextAndBackStayOnTheShownPageWhenEveryPageRefuses() {
    act.next.doClick();
    // From p2, with both neighbours refusing, Back and Next find no page to show, and p2 stays
    // current.
    p1.active = p3.active = false;
    act.back.doClick();
    assertSame(p2, ctl.getCurrentPage());
    act.next.doClick();
    assertSame(p2, ctl.getCurrentPage());
    assertOn(p2, true, true, false);
  }

  @Test
  public void finishCopiesTheControlsAndCloses() {
    dlg.setActivePage(3);
    p3.field.setText("changed");
    // A refused Finish neither copies the field into a3 nor closes the window; an accepted Finish
    // copies it and disposes the window.
    dlg.allowFinish = false;
    act.finish.doClick();
    assertEquals("third", a3.getValue());
    assertTrue(ctl.getGO().isShowing());
    dlg.allowFinish = true;
    act.finish.doClick();
    assertEquals("changed", a3.getValue());
    assertFalse(ctl.getGO().isDisplayable());
  }

  @Test
  public void applyCopiesAndOkCopiesAndCloses() {
    p1.field.setText("applied");
    // onApply copies the controls into their attributes and keeps the window; onOk copies them and
    // disposes the window.
    dlg.getController().onApply();
    assertEquals("applied", a1.getValue());
    assertTrue(ctl.getGO().isShowing());
    p1.field.setText("ok");
    dlg.getController().onOk();
    assertEquals("ok", a1.getValue());
    assertFalse(ctl.getGO().isDisplayable());
  }

  @Test
  public void helpCallsOnHelpAndCancelClosesWithoutCopying() {
    act.help.doClick();
    assertEquals(1, dlg.helps);
    p1.field.setText("dropped");
    act.cancel.doClick();
    assertEquals("first", a1.getValue());
    assertFalse(ctl.getGO().isDisplayable());
  }

  @Test
  public void onlyTheShownPageRepaintsTheButtons() {
    // A new layout on a hidden page leaves the buttons unchanged; a new layout on the shown page
    // repaints them at once.
    p3.setWizardButtonLayout(BOPageBase.WIZ_NEXT);
    assertOn(p1, false, true, false);
    p1.setWizardButtonLayout(BOPageBase.WIZ_BACK | BOPageBase.WIZ_FINISH);
    assertOn(p1, true, false, true);
  }

  @Test
  public void setActivePageTakesOneBasedIndicesInRange() {
    // Indices are 1-based, so 0 and 4 are out of range for three pages.
    assertFalse(dlg.setActivePage(0));
    assertFalse(dlg.setActivePage(4));
    assertTrue(dlg.setActivePage(3));
    assertTrue(p3.page.isVisible());
    assertFalse(act.next.isEnabled());
    assertTrue(act.finish.isEnabled());
  }

  @Test
  public void aWizardWithoutButtonsRendersAndReleases() {
    // A controller without action buttons still takes its title from the dialog and its one page,
    // and it empties its content pane on release.
    BOWizardController bare = new BOWizardController(null, false) {
      public boolean getActionButtons() {
        return false;
      }
    };
    bare.init(dlg);
    bare.addBOPage(new Page("Only", BOPageBase.WIZ_FINISH));
    bare.render();
    assertEquals("Setup  -  Only", bare.getGO().getTitle());
    bare.releaseResources();
    assertEquals(0, bare.getGO().getContentPane().getComponentCount());
  }

  @Test
  public void releaseResourcesEmptiesTheWindow() {
    dlg.getController().releaseResources();
    assertEquals(0, ctl.getGO().getContentPane().getComponentCount());
    assertEquals(0, act.getGO().getComponentCount());
    assertTrue(ctl.tabPages.isEmpty());
  }
}
