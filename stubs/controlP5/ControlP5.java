// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/** Draws the sketch's controllers over each frame, hands them the mouse and runs the mapped keys. */
public class ControlP5 {
  final PApplet applet;
  /** In drawing order, lists last so that an open one lies over the rest and takes their clicks. */
  final List<Controller<?>> controllers = new ArrayList<>();
  final Map<Integer, ControlKey> keys = new HashMap<>();
  Controller<?> pressed;

  public ControlP5(PApplet applet) {
    this.applet = applet;
    applet.registerMethod("draw", this);
    applet.registerMethod("mouseEvent", this);
    applet.registerMethod("keyEvent", this);
  }

  <T extends Controller<T>> T add(T controller) {
    controllers.add(controller);
    controllers.sort(Comparator.comparing(c -> c instanceof DropdownList));
    return controller;
  }

  public Button addButton(String name) { return add(new Button(this, name)); }

  public Slider addSlider(String name) { return add(new Slider(this, name)); }

  public DropdownList addDropdownList(String name) { return add(new DropdownList(this, name)); }

  public Controller<?> getController(String name) {
    return controllers.stream().filter(c -> c.name.equals(name)).findFirst().orElse(null);
  }

  /** A press of any of these key codes runs the key's action. */
  public void mapKeyFor(ControlKey key, int... keyCodes) {
    for (int code : keyCodes) { keys.put(code, key); }
  }

  public void draw() {
    applet.pushStyle();
    controllers.forEach(c -> c.draw(applet));
    applet.popStyle();
  }

  public void mouseEvent(MouseEvent e) {
    if (e.getAction() == MouseEvent.PRESS) {
      pressed = null;
      controllers.stream().filter(c -> c.inside(e.getX(), e.getY())).forEach(c -> pressed = c);
      if (pressed != null) { pressed.press(e.getX(), e.getY()); }
    } else if (pressed != null && e.getAction() == MouseEvent.DRAG) {
      pressed.drag(e.getX(), e.getY());
    } else if (pressed != null && e.getAction() == MouseEvent.RELEASE) {
      pressed.release(e.getX(), e.getY());
      pressed = null;
    }
  }

  public void keyEvent(KeyEvent e) {
    // Any one mapped key fires here; controlP5 waits for all mapped keys held together.
    ControlKey key = keys.get(e.getKeyCode());
    if (key != null && e.getAction() == KeyEvent.PRESS) { key.keyEvent(); }
  }

  /** Sends a change to the sketch's controlEvent, then to its method named like the controller. */
  void broadcast(Controller<?> c) {
    try {
      // A sketch without a public controlEvent(ControlEvent) makes this throw, unlike controlP5,
      // where that method is optional.
      applet.getClass().getMethod("controlEvent", ControlEvent.class).invoke(applet, new ControlEvent(c));
      for (Method m : applet.getClass().getMethods()) {
        if (m.getName().equals(c.name) && m.getParameterCount() == 0) {
          m.invoke(applet);
        } else if (m.getName().equals(c.name) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == int.class) {
          m.invoke(applet, (int) c.value);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
