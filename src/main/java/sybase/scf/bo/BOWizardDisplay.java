package sybase.scf.bo;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * The wizard's page area: shows the controller's current page.
 */
class BOWizardDisplay {
  private BOWizardController _controller;
  private CardLayout _layout = new CardLayout();
  private JPanel _panel = new JPanel(_layout);

  BOWizardDisplay(BOWizardController controller, Color hi, Color lo, Color bg) {
    _controller = controller;
    _panel.setBackground(bg);
  }

  JPanel getGO() {
    return _panel;
  }

  // Pages are named by their 1-based index.
  void addBOPage(BOPageBase p) {
    _panel.add(p.go, String.valueOf(_panel.getComponentCount() + 1));
  }

  void showCurrentPage() {
    _layout.show(_panel, String.valueOf(_controller.getCurrentPageIndex()));
  }

  void releaseResources() {
    _panel.removeAll();
  }
}
