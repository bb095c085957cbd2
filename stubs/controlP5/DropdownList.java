// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

import java.util.ArrayList;
import java.util.List;
import processing.core.PApplet;

/** A bar above (x, y) with the caption or the picked item; a click on it shows or hides the items. */
public class DropdownList extends Controller<DropdownList> {
  final Label valueLabel = new Label("");
  final List<String> itemLabels = new ArrayList<>();
  final List<Float> itemValues = new ArrayList<>();
  int itemHeight = 15, barHeight = 15, backgroundColor;
  boolean open;

  DropdownList(ControlP5 cp5, String name) { super(cp5, name); }

  public DropdownList setBackgroundColor(int color) { backgroundColor = color; return this; }

  public DropdownList setItemHeight(int itemHeight) { this.itemHeight = itemHeight; return this; }

  public DropdownList setBarHeight(int barHeight) { this.barHeight = barHeight; return this; }

  public Label valueLabel() { return valueLabel; }

  public void addItem(String label, float value) {
    itemLabels.add(label);
    itemValues.add(value);
  }

  @Override
  boolean inside(float mx, float my) {
    float bottom = y + (open ? itemLabels.size() * itemHeight : 0);
    return mx >= x && mx < x + width && my >= y - barHeight && my < bottom;
  }

  @Override
  void press(float mx, float my) {
    int item = (int) Math.floor((my - y) / itemHeight);
    if (item >= 0) {
      value = itemValues.get(item);
      valueLabel.set(itemLabels.get(item));
      cp5.broadcast(this);
    }
    open = !open;
  }

  @Override
  void draw(PApplet p) {
    p.fill(colorBackground);
    p.rect(x, y - barHeight, width, barHeight);
    (valueLabel.text.isEmpty() ? captionLabel : valueLabel).draw(p, x, y - barHeight);
    for (int i = 0; open && i < itemLabels.size(); i++) {
      float top = y + i * itemHeight;
      p.fill(backgroundColor);
      p.rect(x, top, width, itemHeight);
      p.fill(itemValues.get(i) == value ? colorActive : colorBackground);
      p.rect(x, top, width, itemHeight - 1);
      new Label(itemLabels.get(i)).draw(p, x + 3, top + 3);
    }
  }
}
