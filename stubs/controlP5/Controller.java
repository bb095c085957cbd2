// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

import processing.core.PApplet;

/** A named control drawn as a rectangle at (x, y); T is the subclass the setters return. */
public abstract class Controller<T extends Controller<T>> {
  final ControlP5 cp5;
  final String name;
  final Label captionLabel;
  float x, y, value;
  int width = 100, height = 15, colorBackground = 0xff003c64, colorActive = 0xff0096e6;

  Controller(ControlP5 cp5, String name) {
    this.cp5 = cp5;
    this.name = name;
    captionLabel = new Label(name);
  }

  @SuppressWarnings("unchecked")
  T self() { return (T) this; }

  public T setPosition(float x, float y) { this.x = x; this.y = y; return self(); }

  public T setSize(int width, int height) { this.width = width; this.height = height; return self(); }

  public T setLabel(String text) { captionLabel.set(text); return self(); }

  public T setColorBackground(int color) { colorBackground = color; return self(); }

  public T setColorActive(int color) { colorActive = color; return self(); }

  public Label captionLabel() { return captionLabel; }

  public float getValue() { return value; }

  /** A new value goes to the sketch; the same one again sends nothing. */
  public T setValue(float value) {
    if (value != this.value) {
      this.value = value;
      cp5.broadcast(this);
    }
    return self();
  }

  boolean inside(float mx, float my) { return mx >= x && mx < x + width && my >= y && my < y + height; }

  void press(float mx, float my) {}

  void drag(float mx, float my) {}

  void release(float mx, float my) {}

  abstract void draw(PApplet p);
}
