package sybase.scf.editor;

import java.util.EventObject;

/**
 * Registered by the host of an EditorViewer to execute its script.
 */
public interface EditorListener {
  void executeScript(EventObject e) throws Exception;
}
