package sybase.scf.bo;

import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

/**
 * Binds a control (GO) to the attribute (SO) it edits.
 */
class BOBinding {
  private SOAttrBase _soAttr;
  private IDataExchange _control;

  BOBinding(SOAttrBase soAttr, IDataExchange control) {
    _soAttr = soAttr;
    _control = control;
  }

  void doGOSOddx() {
    _soAttr.setValue(_control.getValue());
  }

  void doSOGOddx() {
    _control.setValue(_soAttr.getValue());
  }
}
