// Stand-in for the third-party text editor component's listener interface, which no registry
// serves: the events an editor reports to its host.
package wingsoft.component;

public interface EditorEventListener {
  void bufferModified();
  void totalLinesChanged(int totalLines);
  void currentLineChanged(int currentLine);
  void currentColumnChanged(int currentColumn);
  void postMessage(String msg);
  void doubleClickLine(char[] line);
  void gotFocusEvent();
  void clearChanged();
}
