package sybase.scf.util;

/**
 * Settings that the host sets for the framework.
 */
public class SCSettings {
  // The host's bundle for the error and question box titles; null until a host sets it.
  public static SCBundleMgr bundleMgr = null;
}
