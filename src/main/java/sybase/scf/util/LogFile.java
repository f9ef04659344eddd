package sybase.scf.util;

/**
 * The framework's log, written to standard error.
 */
public class LogFile {
  public static void println(String msg, int level) {
    System.err.println("[" + level + "] " + msg);
  }
}
