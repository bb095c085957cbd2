// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

/** A value change or click of a controller; a DropdownList counts as a group. */
public class ControlEvent {
  final Controller<?> source;

  ControlEvent(Controller<?> source) { this.source = source; }

  public boolean isGroup() { return source instanceof DropdownList; }

  public boolean isController() { return !isGroup(); }

  public Controller<?> getGroup() { return source; }

  public Controller<?> getController() { return source; }
}
