import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/** The sketch's clipboard: plain text on the system clipboard. */
public class GClip {

  public static void copy(String text) {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
  }

  /** The clipboard's text, or "" when it holds none. */
  public static String paste() {
    // Non-text contents, an unavailable clipboard or a headless machine all throw, and each gives
    // "".
    try {
      return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    } catch (Exception e) {
      return "";
    }
  }
}
