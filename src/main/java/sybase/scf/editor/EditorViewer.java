/*
 * Hosts an embedded text editor in a frame with a toolbar, a status bar and an AWT menu bar. Each
 * menu and checkbox selection is dispatched by comparing its label with localized strings from the
 * editor resource bundle. Executing the script notifies every registered `EditorListener` and
 * clears the pending-script flag. Closing, whether from the menu or the window, goes through
 * `closeConditional`, which asks before discarding a pending script or modified text. Window size
 * and position come from one static `WindowScaler` that the first instance creates.
 */
package sybase.scf.editor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import sybase.scf.jviewer.HelpAboutBO;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCException;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;
import sybase.scf.util.WindowScaler;

import wingsoft.component.EditorEventListener;
import wingsoft.component.SearchPatternImpl;

public class EditorViewer extends JFrame implements ActionListener, ItemListener, 
  EditorEventListener, WindowListener {

  // Basic reference screen sizes for the plugin.
  static final int BASE_SCREEN_WIDTH = 1024;
  static final int BASE_SCREEN_HEIGHT = 768;
  // Basic reference viewer sizes for the plugin.
  static final int BASE_VIEWER_WIDTH = 650;
  static final int BASE_VIEWER_HEIGHT = 500;
  // Base offset for the window.
  static final int BASE_X_OFFSET = 230;
  static final int BASE_Y_OFFSET = 130;
  // Base delta for the window moment.
  static final int BASE_X_DELTA = 30;
  static final int BASE_Y_DELTA = 30;

  /**
   * Shared by all viewers and created only by the first constructor call, so later windows reuse
   * the same scaler.
   */
  static WindowScaler _windowDims = null;

  static String[] _imgNames;
  static String[] _tips;

  /**
   * Loaded once by the static initializer; on failure the error is logged at level 2 and the field
   * stays null.
   */
  private static SCBundleMgr _bundleMgr;
  static {
    String pkgName  = "sybase.scf.editor";
    String bdlName   = "EditorResourceBundle";

    try {
      _bundleMgr = new SCBundleMgr(pkgName, bdlName);
    }
    catch (SCException se) {
      LogFile.println("Cannot find the Sybase Central editor's resource bundle.", 2);
      LogFile.println(se.toString(), 2);
    }
  }

  static String getString(String str) {
    return _bundleMgr.getString(str);
  }
  static SCBundleMgr getBundleMgr() {
    return _bundleMgr;
  }

  private FindBoxBO         _findBox;
  private EditorToolBar     _toolBar;
  /**
   * Set only by the six-argument constructor, which also places the component in the centre area.
   */
  private EditorComponent   _textEd;     /* embedded text editor */
  private Label             _statusBar;
  /**
   * When true, closing prompts even if the text is unmodified; a successful script execution
   * clears it.
   */
  private boolean           _mustExecuteScript;

  public EditorViewer() { 
    // Set the layout to use for this object.
    this.getContentPane().setLayout(new BorderLayout());

    if (_windowDims == null) {
      // Get the dims of the editor viewer window.
      _windowDims = new WindowScaler(this, BASE_SCREEN_WIDTH, BASE_SCREEN_HEIGHT,
        BASE_VIEWER_WIDTH, BASE_VIEWER_HEIGHT, BASE_X_OFFSET, BASE_Y_OFFSET,
        BASE_X_DELTA, BASE_Y_DELTA);
    }
    // Places and sizes the frame from the scaler's computed start position and dimensions.
    this.reshape(_windowDims.getStartX(), _windowDims.getStartY(),
      _windowDims.getWidth(), _windowDims.getHeight());

    this.setBackground(SystemColor.control);
    // Toolbar.
    _toolBar = new EditorToolBar(this);
    _statusBar = new Label();
    _statusBar.setFont(new Font("Helvetica", Font.PLAIN, 10));
    this.getContentPane().add("North", _toolBar);
    this.getContentPane().add("South", _statusBar);

    // Initialize the menus for the viewer.
    initMenus();
    // Handle closing to our own code.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    // Because the default close does nothing, `windowClosing` decides whether the frame actually
    // closes.
    addWindowListener(this);
  }

  public EditorViewer(Applet applet, String frameTitle, Image frameIcon, String text,
    EditorComponent edComp, boolean mustExecuteScript) {
    // Builds the frame, toolbar, status bar and menus before the editor component is added.
    this();

    _textEd = edComp;
    _textEd.setText(text);
    this.getContentPane().add("Center", _textEd);

    setTitle(frameTitle);
    setIconImage(frameIcon);

    _mustExecuteScript = mustExecuteScript;

    show();

    try {
      // Pauses 100 ms after showing the frame; any exception from the sleep is ignored.
      Thread.sleep(100);
    }
    catch (Exception e) {}
  }

  /**
   * Each item is registered with this viewer, and `doCommand` later identifies the command by the
   * item's label alone.
   */
  void initMenus() {            
    MenuBar   menuBar = new MenuBar();
    MenuItem  mnuItem;

    // File menu.
    Menu menu = new Menu(_bundleMgr.getString("MENU_FILE"));
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_EXEC_SCRIPT"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_EXEC_CLOSE"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menu.addSeparator();
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_CLOSE"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menuBar.add(menu);

    // Edit menu.         
    menu = new Menu(_bundleMgr.getString("MENU_EDIT"));
    menu.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_UNDO"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_REDO"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menu.addSeparator();
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_CUT"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_COPY"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_PASTE"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menu.addSeparator();
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_SELECT_ALL"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menuBar.add(menu);

    // View menu.
    menu = new Menu(_bundleMgr.getString("MENU_VIEW"));
    // Both checkboxes start checked, matching the toolbar and status bar being visible at first.
    CheckboxMenuItem chkItem = 
      new CheckboxMenuItem(_bundleMgr.getString("MENU_ITEM_TOOLBAR"),
      true);
    menu.add(chkItem);
    chkItem.addItemListener(this);
    chkItem = new CheckboxMenuItem(_bundleMgr.getString("MENU_ITEM_STATUSBAR"), 
      true);
    menu.add(chkItem);
    chkItem.addItemListener(this);
    menuBar.add(menu);

    // Search menu.
    menu = new Menu(_bundleMgr.getString("MENU_SEARCH"));
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_FIND"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_FIND_NEXT"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_FIND_PREVIOUS"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menuBar.add(menu);

    // Help menu.     
    menu = new Menu(_bundleMgr.getString("MENU_HELP"));
    mnuItem = new MenuItem(_bundleMgr.getString("MENU_ITEM_ABOUT"));
    menu.add(mnuItem);
    mnuItem.addActionListener(this);
    menuBar.add(menu);
             
    setMenuBar(menuBar);
  }

  // Event handler for events generated by the menu selections.
  public void actionPerformed(ActionEvent actionEvent) {

    // Retrieve menu command name.
    MenuItem menuItem = (MenuItem)actionEvent.getSource();
    // The label is the command key passed to `doCommand`.
    String menuCommand = menuItem.getLabel();

    doCommand(menuCommand);
  }

  public void itemStateChanged(ItemEvent itemEvent) {
    CheckboxMenuItem source = (CheckboxMenuItem)itemEvent.getSource();
    // The checkbox state is not read; the command simply flips the current visibility.
    String menuCommand = source.getLabel();
    doCommand(menuCommand);
  }

  /**
   * Compares the label against each localized command string in turn; a label that matches none
   * does nothing.
   */
  void doCommand(String menuCommand) {
    // Decode the menu command.
    if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_EXEC_SCRIPT"))) {
      try {
        // Every listener runs in registration order while the listener vector's lock is held.
        synchronized(_listeners) {
          for (int i = 0; i < _listeners.size(); i++) {
            EditorListener listener = (EditorListener)_listeners.elementAt(i);
            listener.executeScript(new EventObject(this));
          }
        }
        // Reached only if no listener threw, so a failed execution keeps the script pending and a
        // later close still prompts.
        _mustExecuteScript = false;
      }
      catch (Exception e) {
        String msg = SCToolkit.getMessage(e);
        SCBundleMgr bundleMgr = SCSettings.bundleMgr;
        // Uses a default bundle manager for the error title when the global one is null.
        if (bundleMgr == null) bundleMgr = new SCBundleMgr();
        JOptionPane.showMessageDialog(this, msg, 
          bundleMgr.getString("STR_ERROR"), 
          JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_EXEC_CLOSE"))) {
      try {
        synchronized(_listeners) {
          for (int i = 0; i < _listeners.size(); i++) {
            EditorListener listener = (EditorListener)_listeners.elementAt(i);
            listener.executeScript(new EventObject(this));
          }
        }
        // The window closes only after every listener succeeds; on an exception it stays open and
        // an error dialog is shown.
        _mustExecuteScript = false;

        // Now close the window.
        this.hide();
        this.dispose();
      }
      catch (Exception e) {
        String msg = SCToolkit.getMessage(e);
        SCBundleMgr bundleMgr = SCSettings.bundleMgr;
        if (bundleMgr == null) bundleMgr = new SCBundleMgr();
        JOptionPane.showMessageDialog(this, msg, 
          bundleMgr.getString("STR_ERROR"), 
          JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_CLOSE"))) {
      try {
        closeConditional();
      }
      catch (Exception e) {
        String msg = SCToolkit.getMessage(e);
        SCBundleMgr bundleMgr = SCSettings.bundleMgr;
        if (bundleMgr == null) bundleMgr = new SCBundleMgr();
        JOptionPane.showMessageDialog(this, msg, 
          bundleMgr.getString("STR_ERROR"), 
          JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_UNDO"))) {
      // Editing commands are forwarded to the component wrapped by the editor.
      _textEd.getComp().undo();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_REDO"))) {
      _textEd.getComp().redo();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_CUT"))) {
      _textEd.getComp().cut();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_COPY"))) {
      _textEd.getComp().copy();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_PASTE"))) {
      _textEd.getComp().paste();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_SELECT_ALL"))) {
      _textEd.getComp().selectAll();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_TOOLBAR"))) {
      boolean isVisible = _toolBar.isVisible();
      _toolBar.setVisible(!isVisible);
      // Repaints the whole frame at once so the toggled toolbar takes effect.
      Graphics g = getGraphics();
      paintAll(g);
      g.dispose();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_STATUSBAR"))) {
      // Clears the status text before its visibility flips.
      showMessage("");
      boolean isVisible = _statusBar.isVisible();
      _statusBar.setVisible(!isVisible);
      Graphics g = getGraphics();
      paintAll(g);
      g.dispose();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_FIND")) || 
      menuCommand.equals(_bundleMgr.getString("TOOLTIP_FIND"))) {
      // Reuses a find box that is still showing; otherwise a new non-modal one is created and
      // focused.
      if ((_findBox != null) && (_findBox.getGO().isShowing() == true)) {
        _findBox.show();
      }
      else {
        _findBox = new FindBoxBO(this, false);
        _findBox.getGO().requestFocus();
      }
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_FIND_NEXT"))) {
      // Find next and previous do nothing until a find box has been opened.
      if (_findBox != null) _findBox.findNext();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_FIND_PREVIOUS"))) {
      if (_findBox != null) _findBox.findPrevious();
    }
    else if (menuCommand.equals(_bundleMgr.getString("MENU_ITEM_ABOUT"))) {
      // The about box is modal, so `show()` returns only after it closes, and its GO is then
      // disposed.
      HelpAboutBO helpBO = new HelpAboutBO(this, true, 
        _bundleMgr.getString("MENU_ITEM_ABOUT"), 1);
      helpBO.show();
      helpBO.getGO().dispose();
    }
  }

  public void windowClosing(WindowEvent e) {
    try {
      // The title-bar close follows the same prompt-and-close path as the close menu item.
      closeConditional();
    }
    catch (Exception ex) {
      String msg = SCToolkit.getMessage(ex);
      SCBundleMgr bundleMgr = SCSettings.bundleMgr;
      if (bundleMgr == null) bundleMgr = new SCBundleMgr();
      JOptionPane.showMessageDialog(this, msg, 
        bundleMgr.getString("STR_ERROR"), 
        JOptionPane.ERROR_MESSAGE);
    }
  }

  public void windowOpened(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}

  public String getText() {
    return _textEd.getText();
  }

  public void setText(String text) {
    _textEd.setText(text);
  }

  void showMessage(String msg) {
    // Prefixes two spaces, so "Ready" is displayed as "  Ready".
    _statusBar.setText("  " + msg);
  }

  void find(String searchText, boolean matchCase, boolean direction) {
    // The direction flag is inverted, so `direction` true passes false as the pattern's third
    // argument.
    SearchPatternImpl pattern = new SearchPatternImpl(searchText, 
      matchCase, (!direction));
    _textEd.getComp().find(pattern);
  }

  String getSelectedString() {
    return _textEd.getComp().getSelectedString();
  }

  /**
   * The field initializer runs before any constructor body, so the vector exists before any
   * listener is added.
   */
  private Vector _listeners = new Vector();

  public synchronized void addEditorListener(EditorListener pl) {
    // Duplicates are detected by identity, so adding the same listener twice keeps one entry.
    for (int i = 0; i < _listeners.size(); i++) {
      EditorListener listener = (EditorListener)_listeners.elementAt(i);
      if (listener == pl) return;
    }
    _listeners.addElement(pl);
  }

  public synchronized void removeEditorListener(EditorListener pl) {
    _listeners.removeElement(pl);
  }

  /**
   * Editor callbacks are accepted but ignored.
   */
  public void bufferModified() {}
  public void totalLinesChanged(int tl) {}
  public void currentLineChanged(int cl) {}
  public void currentColumnChanged(int cc) {}
  public void postMessage(String msg) {}
  public void doubleClickLine(char[] line) {}
  public void gotFocusEvent() {}
  public void clearChanged() {}

  private void closeConditional() throws Exception {
    // With no pending script and unmodified text, the frame closes without asking.
    if ((_mustExecuteScript == false) && (_textEd.isModified() == false)) {
      // Just close, we have no changes and no pending script.
      this.hide();
      this.dispose();
      return;
    }
    
    String msg = _bundleMgr.getString("MSG_APPLY_CHANGES");
    SCBundleMgr bundleMgr = SCSettings.bundleMgr;
    if (bundleMgr == null) bundleMgr = new SCBundleMgr();
    String title = bundleMgr.getString("STR_QUESTION");
    int optionType = JOptionPane.YES_NO_CANCEL_OPTION;
    // Asks whether to apply changes, with Yes, No and Cancel choices.
    int nVal = JOptionPane.showConfirmDialog(this, msg, title, optionType,
      JOptionPane.QUESTION_MESSAGE);

    long lButton;
    if ((nVal == JOptionPane.YES_OPTION) && (optionType == JOptionPane.OK_CANCEL_OPTION)) {
      lButton = 1;
    } else if ((nVal == JOptionPane.YES_OPTION)) {
      lButton = 2;        // yes
    } else if (nVal == JOptionPane.NO_OPTION) {
      lButton = 4;          // no
    } else {
      lButton = 8;      // cancel.
    }

    // Yes runs the script before closing; a listener exception propagates to the caller, which
    // shows it and keeps the window open.
    if (lButton == 2) {
      // Execute the script.
      synchronized(_listeners) {
        for (int i = 0; i < _listeners.size(); i++) {
          EditorListener listener = (EditorListener)_listeners.elementAt(i);
          listener.executeScript(new EventObject(this));
        }
      }
      _mustExecuteScript = false;
      // Now close the window.
      this.hide();
      this.dispose();
    }
    else if (lButton == 4) {
      this.hide();
      this.dispose();
    }

    // Cancel leaves the window open with its text and pending state unchanged.
    if (lButton == 8) {
      // Do nothing.
      return;
    }
  }

}
