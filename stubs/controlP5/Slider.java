// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

import processing.core.PApplet;

/** A value kept in min..max, set by the code or by a press or drag at the mouse's x. */
public class Slider extends Controller<Slider> {
  float min, max = 1;

  Slider(ControlP5 cp5, String name) { super(cp5, name); }

  public Slider setRange(float min, float max) { this.min = min; this.max = max; return this; }

  @Override
  public Slider setValue(float value) { return super.setValue(PApplet.constrain(value, min, max)); }

  @Override
  void press(float mx, float my) { drag(mx, my); }

  @Override
  void drag(float mx, float my) { setValue(min + (mx - x) / width * (max - min)); }

  @Override
  void draw(PApplet p) {
    p.fill(colorBackground);
    p.rect(x, y, width, height);
    p.fill(colorActive);
    p.rect(x, y, (value - min) / (max - min) * width, height);
    new Label(PApplet.str((int) value)).draw(p, x + 2, y);
    captionLabel.draw(p, x + width + 3, y);
  }
}
