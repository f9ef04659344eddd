package sybase.scf.so;

/**
 * An attribute that holds a value.
 */
public class SOAttrBase {
  private Object _value;

  public SOAttrBase(Object value) {
    _value = value;
  }

  public Object getValue() {
    return _value;
  }

  public void setValue(Object value) {
    _value = value;
  }
}
