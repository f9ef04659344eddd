// Stand-in for the third-party text editor component's search pattern, which no registry serves.
package wingsoft.component;

public class SearchPatternImpl {
  final String text;
  final boolean matchCase;
  final boolean backward;

  public SearchPatternImpl(String text, boolean matchCase, boolean backward) {
    this.text = text;
    this.matchCase = matchCase;
    this.backward = backward;
  }
}
