// Stand-in for the controlP5 library, which no registry here serves.
package controlP5;

public interface ControlKey {
  void keyEvent();
}
