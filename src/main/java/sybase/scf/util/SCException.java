package sybase.scf.util;

/**
 * The framework's checked exception.
 */
public class SCException extends Exception {
  public SCException(String msg) {
    super(msg);
  }
}
