package sybase.scf.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the localized strings of one resource bundle.
 */
public class SCBundleMgr {
  private ResourceBundle _bundle;

  // The framework's own bundle.
  public SCBundleMgr() {
    _bundle = ResourceBundle.getBundle("sybase.scf.util.SCResourceBundle");
  }

  public SCBundleMgr(String pkgName, String bundleName) throws SCException {
    try {
      _bundle = ResourceBundle.getBundle(pkgName + "." + bundleName);
    }
    catch (MissingResourceException e) {
      throw new SCException(e.getMessage());
    }
  }

  public String getString(String key) {
    return _bundle.getString(key);
  }
}
