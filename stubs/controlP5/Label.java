// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

import processing.core.PApplet;

/** A controller's text; its margins are its whole style, so style() is the label itself. */
public class Label {
  String text;
  public int marginTop, marginLeft;

  Label(String text) { this.text = text; }

  public Label set(String text) { this.text = text; return this; }

  public Label style() { return this; }

  /** Writes the text with its top at (x, y), moved by the margins. */
  void draw(PApplet p, float x, float y) {
    p.fill(255);
    p.text(text, x + marginLeft, y + marginTop + p.textAscent());
  }
}
