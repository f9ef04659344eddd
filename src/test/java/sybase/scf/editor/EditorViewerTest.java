/*
 * Opens real EditorViewer windows and works them as a user would. It dispatches events to menu
 * items found by their bundle labels and clicks buttons found by their text or tip. The default
 * locale is set to English before each viewer opens, and every window is disposed on the event
 * thread after each test. Message boxes are answered by answer, which searches in the background
 * for the box, clicks the wanted button and reports the box's title.
 */
package sybase.scf.editor;

import static org.junit.Assert.*;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sybase.scf.util.WindowScaler;
import wingsoft.component.TextEditor;

public class EditorViewerTest {
  private EditorViewer viewer;
  /**
   * Counts listener runs across the whole test; listeners on different viewers all add to it.
   */
  private int runs;

  @Before
  public void open() {
    Locale.setDefault(Locale.ENGLISH);
    viewer = open(false);
  }

  @After
  public void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  /**
   * The text holds a lowercase and an uppercase select, which the find test uses for case
   * matching. With mustExecuteScript true, Close asks a question even when the text is unchanged.
   */
  private EditorViewer open(boolean mustExecuteScript) {
    return new EditorViewer(null, "Script", null, "select 1\nSELECT 2\n", new EditorComponent(),
      mustExecuteScript);
  }

  /**
   * Searches every menu for the item whose label is the bundle string for the key, and fails the
   * test with that key when no item matches.
   */
  private void menu(EditorViewer v, String key) {
    String label = EditorViewer.getString(key);
    MenuBar bar = v.getMenuBar();
    for (int m = 0; m < bar.getMenuCount(); m++)
      for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
        MenuItem item = bar.getMenu(m).getItem(i);
        if (label.equals(item.getLabel())) {
          // A checkbox item gets an ITEM_STATE_CHANGED event and any other item an
          // ACTION_PERFORMED event, the kind of event each item's listeners receive.
          item.dispatchEvent(item instanceof CheckboxMenuItem
            ? new ItemEvent((CheckboxMenuItem)item, ItemEvent.ITEM_STATE_CHANGED, label, 0)
            : new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
          return;
        }
      }
    fail(key);
  }

  /**
   * Depth-first search: returns the first component that passes p, and looks inside a container
   * only when the container itself fails.
   */
  private static Component find(Container c, Predicate<Component> p) {
    for (Component k : c.getComponents()) {
      Component found = p.test(k) ? k : (k instanceof Container) ? find((Container)k, p) : null;
      if (found != null) return found;
    }
    return null;
  }

  // The button with this text or tip.
  private static AbstractButton button(Container c, String text) {
    return (AbstractButton)find(c, k -> k instanceof AbstractButton
      && (text.equals(((AbstractButton)k).getText())
      || text.equals(((AbstractButton)k).getToolTipText())));
  }

  private static Dialog showing(String title) {
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog)w).getTitle()))
        return (Dialog)w;
    return null;
  }

  // Clicks the button of the next dialog that shows it, and gives the dialog's title.
  private static CompletableFuture<String> answer(String label) {
    // Polls up to 200 times at 50 ms, ten seconds in all, on a pool thread. It queues the click on
    // the event thread and returns the title at once. On a timeout or an interrupt it gives null,
    // so an assertEquals on its result then fails.
    return CompletableFuture.supplyAsync(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          // Only showing dialogs are searched, so a box that was hidden or disposed earlier is
          // skipped.
          AbstractButton b = (w instanceof Dialog && w.isShowing()) ? button(w, label) : null;
          if (b != null) {
            SwingUtilities.invokeLater(b::doClick);
            return ((Dialog)w).getTitle();
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException e) { return null; }
      }
      return null;
    });
  }

  @Test
  public void opensWithTextMenusToolbarAndStatusBarPlacedByWindowScaler() {
    assertTrue(viewer.isShowing());
    assertEquals("select 1\nSELECT 2\n", viewer.getText());
    // Expects five menus, seven toolbar buttons and the width held in the viewers' shared window
    // dimensions.
    assertEquals(5, viewer.getMenuBar().getMenuCount());
    assertEquals(EditorViewer._windowDims.getWidth(), viewer.getWidth());
    assertEquals(7, ((JToolBar)find(viewer, k -> k instanceof JToolBar)).getComponentCount());
    Dimension screen = viewer.getToolkit().getScreenSize();
    // The second viewer opens one scaled delta to the right and below. A delta of 30 on the 1024
    // by 768 reference screen becomes 30 * 1920 / 1024 = 56 pixels on a screen 1920 wide.
    EditorViewer next = open(false);
    assertEquals(viewer.getX() + 30 * screen.width / 1024, next.getX());
    assertEquals(viewer.getY() + 30 * screen.height / 768, next.getY());
  }

  @Test
  public void windowScalerStartsAgainWhenAViewerWouldLeaveTheScreen() {
    Dimension screen = viewer.getToolkit().getScreenSize();
    // The reference screen equals the real one, so no scaling happens. On a 1024-wide screen the
    // width is 512 and the X delta 256: calls give 10, then 266, then _x is 522, and 522 + 512 >
    // 1024 resets it to 10. Y with height 384 gives 20, then 25.
    WindowScaler s = new WindowScaler(viewer, screen.width, screen.height, screen.width / 2,
      screen.height / 2, 10, 20, screen.width / 4, 5);
    assertEquals(10, s.getStartX());
    assertEquals(10 + screen.width / 4, s.getStartX());
    assertEquals(10, s.getStartX());
    assertEquals(20, s.getStartY());
    assertEquals(25, s.getStartY());
  }

  @Test
  public void executeRunsEachListenerOnce() {
    EditorListener counter = e -> runs++;
    EditorListener removed = e -> fail("removed listener ran");
    viewer.addEditorListener(counter);
    // A listener added twice still runs once per execute, and a removed one never runs. Execute
    // keeps the window open; Execute and Close runs the listener again and disposes the window.
    viewer.addEditorListener(counter);
    viewer.addEditorListener(removed);
    viewer.removeEditorListener(removed);
    menu(viewer, "MENU_ITEM_EXEC_SCRIPT");
    assertEquals(1, runs);
    assertTrue(viewer.isShowing());
    menu(viewer, "MENU_ITEM_EXEC_CLOSE");
    assertEquals(2, runs);
    assertFalse(viewer.isDisplayable());
  }

  @Test
  public void throwingListenerShowsErrorAndKeepsTheWindowOpen() throws Exception {
    // A throwing listener brings up a box titled Error, which is answered with OK, and the viewer
    // stays open after both execute commands.
    viewer.addEditorListener(e -> { throw new IllegalStateException("script failed"); });
    for (String key : new String[] {"MENU_ITEM_EXEC_SCRIPT", "MENU_ITEM_EXEC_CLOSE"}) {
      // The search starts before the menu call, so it is already waiting when the box appears.
      CompletableFuture<String> box = answer("OK");
      menu(viewer, key);
      assertEquals("Error", box.get());
      assertTrue(viewer.isShowing());
    }
  }

  @Test
  public void closeAsksOnlyWhenModifiedOrPending() throws Exception {
    // Unchanged text with no pending execute closes without a question.
    menu(viewer, "MENU_ITEM_CLOSE");
    assertFalse(viewer.isDisplayable());

    viewer = open(true);
    viewer.addEditorListener(e -> runs++);
    // With an execute pending, closing asks a Question. Cancel keeps the window open, and No
    // closes it without running the listener.
    CompletableFuture<String> box = answer("Cancel");
    viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
    assertEquals("Question", box.get());
    assertTrue(viewer.isShowing());
    answer("No");
    menu(viewer, "MENU_ITEM_CLOSE");
    assertFalse(viewer.isDisplayable());
    assertEquals(0, runs);

    viewer = open(false);
    viewer.addEditorListener(e -> runs++);
    ((EditorComponent)find(viewer, k -> k instanceof EditorComponent)).getComp()
      .replaceSelection("-- ");
    answer("Yes");
    menu(viewer, "MENU_ITEM_CLOSE");
    assertFalse(viewer.isDisplayable());
    assertEquals(1, runs);
  }

  @Test
  public void editCommandsActOnTheText() {
    TextEditor ed = ((EditorComponent)find(viewer, k -> k instanceof EditorComponent)).getComp();
    menu(viewer, "MENU_ITEM_SELECT_ALL");
    assertEquals(viewer.getText(), ed.getSelectedText());
    // Cutting 0 to 7 removes "select ". Pasting at 2 gives "1\nselect SELECT 2\n", two undos
    // restore the original, and a redo reapplies the cut. Copying "SELECT" from 2 to 8 and pasting
    // it at 0 with the toolbar button gives "SELECT1\nSELECT 2\n".
    ed.select(0, 7);
    menu(viewer, "MENU_ITEM_CUT");
    assertEquals("1\nSELECT 2\n", viewer.getText());
    ed.setCaretPosition(2);
    menu(viewer, "MENU_ITEM_PASTE");
    assertEquals("1\nselect SELECT 2\n", viewer.getText());
    menu(viewer, "MENU_ITEM_UNDO");
    menu(viewer, "MENU_ITEM_UNDO");
    assertEquals("select 1\nSELECT 2\n", viewer.getText());
    menu(viewer, "MENU_ITEM_REDO");
    assertEquals("1\nSELECT 2\n", viewer.getText());
    ed.select(2, 8);
    menu(viewer, "MENU_ITEM_COPY");
    ed.setCaretPosition(0);
    button(viewer, EditorViewer.getString("MENU_ITEM_PASTE")).doClick();
    assertEquals("SELECT1\nSELECT 2\n", viewer.getText());
  }

  @Test
  public void viewCommandsHideAndShowTheBars() {
    JToolBar toolBar = (JToolBar)find(viewer, k -> k instanceof JToolBar);
    Component statusBar = find(viewer, k -> k instanceof java.awt.Label);
    // Each menu item toggles its bar: the first pass hides the toolbar and the status label, and
    // the second shows them again.
    menu(viewer, "MENU_ITEM_TOOLBAR");
    menu(viewer, "MENU_ITEM_STATUSBAR");
    assertFalse(toolBar.isVisible());
    assertFalse(statusBar.isVisible());
    menu(viewer, "MENU_ITEM_TOOLBAR");
    menu(viewer, "MENU_ITEM_STATUSBAR");
    assertTrue(toolBar.isVisible());
    assertTrue(statusBar.isVisible());
  }

  @Test
  public void findSearchesFromTheCaretWithTheBoxSettings() {
    TextEditor ed = ((EditorComponent)find(viewer, k -> k instanceof EditorComponent)).getComp();
    // Find Next before the box has ever opened leaves nothing selected.
    menu(viewer, "MENU_ITEM_FIND_NEXT");
    assertNull(ed.getSelectedText());

    // The selected "select" seeds the box. Ignoring case, Next finds "SELECT" at 9 and Previous
    // goes back to 0; with Match Case on, the only lowercase match starts at 0.
    ed.select(0, 6);
    menu(viewer, "MENU_ITEM_FIND");
    Dialog box = showing(EditorViewer.getString("MENU_ITEM_FIND"));
    button(box, EditorViewer.getString("MENU_ITEM_FIND_NEXT")).doClick();
    assertEquals(9, ed.getSelectionStart());
    menu(viewer, "MENU_ITEM_FIND_PREVIOUS");
    assertEquals(0, ed.getSelectionStart());
    button(box, EditorViewer.getString("FIND_MATCH_CASE")).doClick();
    menu(viewer, "MENU_ITEM_FIND_NEXT");
    assertEquals(0, ed.getSelectionStart());

    // The toolbar Find button raises the box already open instead of opening a second one; after
    // Close disposes it, the menu opens a new box.
    button(viewer, EditorViewer.getString("TOOLTIP_FIND")).doClick();
    assertSame(box, showing(EditorViewer.getString("MENU_ITEM_FIND")));
    button(box, EditorViewer.getString("MENU_ITEM_CLOSE")).doClick();
    menu(viewer, "MENU_ITEM_FIND");
    assertNotSame(box, showing(EditorViewer.getString("MENU_ITEM_FIND")));
  }

  @Test
  public void aboutShowsTheAboutBox() throws Exception {
    // The About box is titled with the About menu label, and its OK button is clicked to answer
    // it.
    CompletableFuture<String> box = answer("OK");
    menu(viewer, "MENU_ITEM_ABOUT");
    assertEquals(EditorViewer.getString("MENU_ITEM_ABOUT"), box.get());
  }

  @Test
  public void setTextCountsAsUnmodified() {
    // setText counts as unmodified, so Close asks nothing.
    viewer.setText("go\n");
    assertEquals("go\n", viewer.getText());
    menu(viewer, "MENU_ITEM_CLOSE");
    assertFalse(viewer.isDisplayable());
  }
}
