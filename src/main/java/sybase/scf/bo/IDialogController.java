package sybase.scf.bo;

/**
 * What a dialog's caller drives its controller through.
 */
public interface IDialogController {
  void onOk();
  void onApply();
  void releaseResources();
}
