package sybase.scf.go;

/**
 * A control that gives and takes the value it edits.
 */
public interface IDataExchange {
  Object getValue();
  void setValue(Object value);
}
