import javax.swing.JPanel;
import javax.swing.JTextField;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.editor.EditorComponent;
import sybase.scf.editor.EditorViewer;
import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

/**
 * Plays the library's caller: opens a script editor whose listener prints the script it is asked
 * to execute, then a two-page wizard that prints its two attributes after Finish.
 */
public class Example {
  // A text field that gives and takes its value.
  static class Field extends JTextField implements IDataExchange {
    Field() {
      super(20);
    }

    public Object getValue() {
      return getText();
    }

    public void setValue(Object value) {
      setText((String)value);
    }
  }

  static class Page extends BOPageBase {
    Field field = new Field();

    Page(String name, int wizardButtonLayout) {
      super(name);
      setWizardButtonLayout(wizardButtonLayout);
    }

    public JPanel initializeGOJPage() {
      JPanel page = new JPanel();
      page.add(field);
      return page;
    }
  }

  static boolean finished;

  public static void main(String[] args) {
    EditorViewer viewer = new EditorViewer(null, "Script", null,
      "select 1\ngo\n", new EditorComponent(), true);
    viewer.addEditorListener(e -> System.out.println("Execute:\n" + viewer.getText()));

    BOTabDialogBase wizard = new BOTabDialogBase(null, "Example Wizard", true) {
      public boolean onWizardFinish() {
        finished = true;
        return true;
      }
    };
    SOAttrBase name = new SOAttrBase("server");
    SOAttrBase port = new SOAttrBase("5000");
    Page first = new Page("Name", BOPageBase.WIZ_NEXT);
    Page second = new Page("Port", BOPageBase.WIZ_BACK | BOPageBase.WIZ_FINISH);
    wizard.addPage(first);
    wizard.addPage(second);
    wizard.addBinding(name, first.field);
    wizard.addBinding(port, second.field);
    wizard.show();
    if (finished)
      System.out.println("name=" + name.getValue() + " port=" + port.getValue());
  }
}
