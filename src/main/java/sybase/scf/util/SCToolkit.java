package sybase.scf.util;

public class SCToolkit {
  // The text shown to the user for an exception: its message, or its class name where it has none.
  public static String getMessage(Exception e) {
    String msg = e.getMessage();
    return (msg != null) ? msg : e.getClass().getName();
  }
}
