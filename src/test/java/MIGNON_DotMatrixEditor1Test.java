/*
 * Starts the sketch once for the whole class and drives it by posting Processing mouse and key
 * events, waiting a few frames after each so the draw loop has handled them, then checks the
 * sketch's fields. All tests share that one sketch and the system clipboard, so each test begins
 * by clearing all dots.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/** Drives the running sketch with posted Processing events, as a user's mouse and keys do. */
public class MIGNON_DotMatrixEditor1Test {
  static final MIGNON_DotMatrixEditor1 s = new MIGNON_DotMatrixEditor1();
  /**
   * Five rows of seven values: the dots at (20, 20) and (40, 40) land in row 0, column 0 and row
   * 1, column 1, which are indices 0 and 8 of dl.
   */
  static final String TWO_DOTS = "15, 0, 0, 0, 0, 0, 0, \n0, 15, 0, 0, 0, 0, 0, \n"
      + "0, 0, 0, 0, 0, 0, 0, \n".repeat(2) + "0, 0, 0, 0, 0, 0, 0";

  @BeforeClass
  public static void start() throws Exception {
    PApplet.runSketch(new String[] {"MIGNON_DotMatrixEditor1"}, s);
    frames();
  }

  @Before
  public void clear() {
    s.clearAll();
  }

  /** Waits until the sketch has drawn with everything posted so far, or 10 s where it has stopped. */
  static void frames() throws Exception {
    // Waits for three more frames, polling every 5 ms and giving up after 2000 polls, so a stopped
    // sketch cannot hang the tests.
    for (int end = s.frameCount + 3, i = 0; s.frameCount < end && i++ < 2000; ) { Thread.sleep(5); }
  }

  static void mouse(int action, int x, int y) throws Exception {
    // The arguments are the native event (null), time 0, the action, no modifiers, the position,
    // the left button and a click count of 1.
    s.postEvent(new MouseEvent(null, 0, action, 0, x, y, PApplet.LEFT, 1));
    frames();
  }

  static void click(int x, int y) throws Exception {
    mouse(MouseEvent.PRESS, x, y);
    mouse(MouseEvent.RELEASE, x, y);
  }

  static void key(int action, int key, int code) throws Exception {
    s.postEvent(new KeyEvent(null, 0, action, 0, (char) key, code));
    frames();
  }

  static void type(int key, int code) throws Exception {
    key(KeyEvent.PRESS, key, code);
    key(KeyEvent.RELEASE, key, code);
  }

  static void alt(char letter) throws Exception {
    key(KeyEvent.PRESS, PApplet.CODED, PApplet.ALT);
    // The key code for a letter is its upper-case character, which the sketch receives while ALT
    // is held.
    type(letter, Character.toUpperCase(letter));
    key(KeyEvent.RELEASE, PApplet.CODED, PApplet.ALT);
  }

  @Test
  public void starts() {
    assertNotNull(s.font);
    assertNotNull(s.font14);
    assertEquals(100, s.logo.width);
  }

  @Test
  public void clickTogglesDot() throws Exception {
    click(20, 20);
    assertEquals(15, s.dl[0]);
    assertEquals(0, s.lastD);
    click(20, 20);
    assertEquals(0, s.dl[0]);
    assertEquals(-1, s.lastD);
  }

  @Test
  public void altCCopies() throws Exception {
    click(20, 20);
    click(40, 40);
    alt('c');
    assertEquals(TWO_DOTS, GClip.paste());
  }

  @Test
  public void altVImportsOnlyMatchingText() throws Exception {
    GClip.copy(TWO_DOTS);
    alt('v');
    // Text that does not match is ignored, so the two dots from the first paste remain: 15 + 15 =
    // 30.
    GClip.copy("1, 2, 3");
    alt('v');
    assertEquals(15, s.dl[0]);
    assertEquals(15, s.dl[8]);
    assertEquals(30, Arrays.stream(s.dl).sum());
  }

  @Test
  public void sliderAndKeysDimLastDotWithinRange() throws Exception {
    click(20, 20);
    // The drag to x 260 sets the last dot to 15. Two UP presses still leave it at 15, and the drag
    // to x 150 followed by DOWN leaves it at 0, so its value never leaves 0..15.
    mouse(MouseEvent.PRESS, 225, 85);
    mouse(MouseEvent.DRAG, 260, 85);
    type(PApplet.CODED, PApplet.DOWN);
    assertEquals(14, s.dl[0]);
    type(PApplet.CODED, PApplet.UP);
    type(PApplet.CODED, PApplet.UP);
    assertEquals(15, s.dl[0]);
    mouse(MouseEvent.DRAG, 150, 85);
    type(PApplet.CODED, PApplet.DOWN);
    mouse(MouseEvent.RELEASE, 150, 85);
    assertEquals(0, s.dl[0]);
  }

  @Test
  public void clearAllButtonAndBackspaceClear() throws Exception {
    click(20, 20);
    click(40, 40);
    click(180, 112);
    assertEquals(0, Arrays.stream(s.dl).sum());
    click(20, 20);
    type(PApplet.BACKSPACE, PApplet.BACKSPACE);
    assertEquals(0, s.dl[0]);
  }

  @Test
  public void helpOpensOnReleaseAndClosesOnNextClick() throws Exception {
    // Help is on after the release, and any later click turns it off.
    click(180, 187);
    assertEquals(1, s.helpOn);
    click(100, 300);
    assertEquals(0, s.helpOn);
  }

  @Test
  public void openDeviceListTakesClicksOverControls() throws Exception {
    click(180, 62);
    // While the list is open, the clicks at y 108 and y 85 fall on its items and not on the
    // controls beneath them.
    click(180, 108);
    assertEquals(7, s.ro);
    assertEquals(5, s.co);
    click(180, 62);
    click(180, 85);
    assertEquals(5, s.ro);
    assertEquals(7, s.co);
  }
}
