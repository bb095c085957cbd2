// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

import processing.core.PApplet;

/** Fires when the mouse is released over it after a press on it. */
public class Button extends Controller<Button> {

  Button(ControlP5 cp5, String name) { super(cp5, name); }

  @Override
  void release(float mx, float my) {
    if (inside(mx, my)) { cp5.broadcast(this); }
  }

  @Override
  void draw(PApplet p) {
    p.fill(inside(p.mouseX, p.mouseY) ? colorActive : colorBackground);
    p.rect(x, y, width, height);
    captionLabel.draw(p, x + 4, y + 2);
  }
}
