import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlKey;
import controlP5.ControlP5;
import controlP5.DropdownList;
import controlP5.Slider;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class MIGNON_DotMatrixEditor1 extends PApplet {

/**
 * Grid size as rows by columns; dots are stored row-major in dl, so the dot at row r and column c
 * has index r*co+c, and only the first ro*co of the 256 slots are shown.
 */
int ro = 5;
int co = 7;

/**
 * Dot diameter in pixels; the hover test uses ra/2, which is 7 in integer arithmetic, as the
 * half-width of a dot's hit square.
 */
int ra = 15;
int di = 20;
int posY = 30;

int tx, ty;

int dl[] = new int[256];
// marks dots already toggled during the current mouse press
int dlex[] = new int[256];
int overDot;
/**
 * Index of the dot most recently switched on, or -1; the dimm slider writes only to this dot.
 */
int lastD = -1;

/**
 * Grey level of the value panel; copy and import drop it to 150 and draw raises it by one per
 * frame after more than 10 ms, fading it back to 200.
 */
int dataCol = 200;
int timer = millis();

/**
 * Set to 1 while Command, Control or Alt is held, so plain letter keys do nothing.
 */
int cKey = 0;
// the Command key, for which Processing 2 has no constant
static final int META = java.awt.event.KeyEvent.VK_META;

int helpOn = 0;

String str = "";


PFont font;
PFont font14;

PImage logo;

ControlP5 cp5;

DropdownList deviceList;

int dimmVal = 15;

public void setup() {
  size(265,320);
  background(120);

logo = loadImage("Logo_Mignon_Farbe_100.png");

clearAll();

  font = loadFont("AUdimat-Regular-10.vlw");
  font14 = loadFont("AUdimat-Regular-14.vlw");

  cp5 = new ControlP5(this);

  deviceList = cp5.addDropdownList("myDeviceList").setPosition(140+ra, posY+40);
  customize(deviceList);

  // ControlP5 calls dimm(), clear(), copy(), imp() and help() because they share the controllers'
  // names; the UP and DOWN keys step the slider value by one through the same path.
  cp5.addSlider("dimm").setRange(0.0f, 15).setValue(dimmVal).setPosition(140+ra, posY+50).setSize(76,10);
    cp5.mapKeyFor(new ControlKey() { public void keyEvent() {
      dimmVal = parseInt(cp5.getController("dimm").getValue());
      dimmVal++;
      cp5.getController("dimm").setValue(dimmVal);
    }}, UP);
      cp5.mapKeyFor(new ControlKey() { public void keyEvent() {
        dimmVal = parseInt(cp5.getController("dimm").getValue());
        dimmVal--;
        cp5.getController("dimm").setValue(dimmVal);
    }}, DOWN);


  cp5.addButton("clear").setPosition(140+ra, posY+75).setSize(100, 15).setLabel("clear all");
    cp5.mapKeyFor(new ControlKey() { public void keyEvent() {
      clearAll();
    }}, DELETE);
    cp5.mapKeyFor(new ControlKey() { public void keyEvent() {
      clearAll();
    }}, BACKSPACE);

  cp5.addButton("copy").setPosition(140+ra, posY+100).setSize(100, 15).setLabel("Copy To Clipboard");
  cp5.addButton("imp").setPosition(140+ra, posY+125).setSize(100, 15).setLabel("Import from Clipboard");

  cp5.addButton("help").setPosition(140+ra, posY+150).setSize(100, 15).setLabel("help");
}

public void draw() {
  background(120);

image(logo, 155,12);

textFont(font14);
text("Dot Matrix Editor", 154,posY+12);

int i = 0;
for(int row = 0; row < ro; row++) {
  for(int col = 0; col < co; col++) {
    tx = di+(di*col);
    ty = di+(di*row);
    fill(230);
    // overDot only reflects the dot just tested, so after the loop it describes the last dot, not
    // whether any dot is hovered.
    if(mouseX > tx-(ra/2) && mouseX < tx+(ra/2) && mouseY > ty-(ra/2) && mouseY < ty+(ra/2)) {
      fill(255);
      overDot = 1;
      // the click that closes the help box toggles no dot
      if(helpOn == 1) { dlex[i] = 1; }
      if(mousePressed && dlex[i] != 1) {
        dlex[i] = 1;
        // A dot at full value 15 is switched off and forgets lastD; any lower value, dimmed ones
        // included, is set to 15 and becomes lastD.
        if(dl[i] == 15) {
        dl[i] = 0;
        lastD = -1;
      } else {
        dl[i] = 15;
        lastD = i;
      }
      }
    } else { overDot = 0; }

    // The press marks are reset only when the mouse is up over some dot, since overDot is set for
    // the dot just checked.
    if(!mousePressed && overDot != 0) {
     for(int k = 0; k < 256; k++) { dlex[k] = 0; }
    }
    // Value 0..15 is scaled to red 0..255, so 15 gives 255 and 7 gives about 119.
    fill(map(dl[i],0,15,0,255),0,0);

    // The last switched-on dot gets a slightly larger ring behind it as a marker.
    if(i == lastD) { ellipse(tx,ty, ra+2,ra+2); }
    ellipse(tx,ty, ra,ra);
    i++;
  }
}

if(millis() > timer+10) {
  timer = millis();
  if(dataCol < 200) { dataCol++; }
}

fill(dataCol);
noStroke();
// ty still holds the last row's centre after the loop, so the value panel starts just below the
// grid whichever layout is active.
rect(12,ty+ra,140,150);

textFont(font);
fill(10);
noStroke();

i = 0;
for(int row = 0; row < ro; row++) {
  for(int col = 0; col < co; col++) {
    text(dl[i], 15+(col*20), ty+ra+20+(row*20));
    i++;
  }
}

if(helpOn == 1) { helpBox(); }
}

public void customize(DropdownList ddl) {
  // a convenience function to customize a DropdownList
  ddl.setBackgroundColor(color(190));
  ddl.setItemHeight(20);
  ddl.setBarHeight(15);
  ddl.captionLabel().set("Device");
  ddl.captionLabel().style().marginTop = 3;
  ddl.captionLabel().style().marginLeft = 3;
  ddl.valueLabel().style().marginTop = 3;

  ddl.addItem("Game Kit",1);
  ddl.addItem("DISPL4Y",2);
  ddl.setColorBackground(color(60));
  ddl.setColorActive(color(255, 128));
}

public void controlEvent(ControlEvent theEvent) {
  if (theEvent.isGroup()) {
    // check if the Event was triggered from a ControlGroup
    println("event from group : "+theEvent.getGroup().getValue()+" from "+theEvent.getGroup());
    // Item value 1 selects a 5 by 7 grid and 2 a 7 by 5 grid; dl is kept, so the same values are
    // laid out in the new shape.
    if(theEvent.getGroup().getValue() == 1) {
      println("Show Game Kit");
      ro = 5; co = 7;
    }
    if(theEvent.getGroup().getValue() == 2) {
      println("Show DISPL4Y");
      ro = 7; co = 5;
    }
  } else if (theEvent.isController()) {
    println("event from controller : "+theEvent.getController().getValue()+" from "+theEvent.getController());
  }
}

public void dimm(int val) {
  if(lastD >= 0){ dl[lastD] = val; }
}

public void clear() {
  clearAll();
}

public void copy() {
copyClipboard();
}

/**
 * Writes the values as "a, b, ..." with ", " also after each row's last value before the line
 * break, so a 5 by 7 grid yields 35 numbers and no trailing separator.
 */
public void copyClipboard() {
  dataCol = 150;
  str = "";
  int i = 0;
  for(int row = 0; row < ro; row++) {
    for(int col = 0; col < co; col++) {
      str += str(dl[i]);
      if(i < (ro*co)-1) { str += ", "; }
      i++;
    }
    if(i < ro*co-1) { str += "\n"; }
  }

  println("");
  println(str);
  GClip.copy(str);
}

public void imp() {
  impClipboard();
}

public void impClipboard() {
  dataCol = 150;
  str = "";
  str = GClip.paste();

  String numbers[] = split(str, ", ");

  // Only a clipboard holding exactly ro*co entries is imported; a 35-value copy fits either
  // layout.
  if(numbers.length != co*ro) { return; }
  for(int i = 0; i < co*ro; i++) {
    // entries after a line break start with "\n"
    dl[i] = parseInt( trim(numbers[i]) );
    println(dl[i]);
  }
}

/**
 * Zeroes every slot but leaves lastD as is, so the slider can still set that dot afterwards.
 */
public void clearAll() {
  for(int i = 0; i < 256; i++) {
    dl[i] = 0;
  }
}

public void help() {
  helpOn = 1;
}

public void helpBox() {
  fill(160);
  rect(5,5,140,255);
  // Any mouse press closes the box; the dot loop has already marked the pressed dot in dlex, so
  // this click changes no dot.
  if(mousePressed) { helpOn = 0; }
  textFont(font);
  fill(10);
  text("X", 137,15);
  text("Edit your bitmaps by clicking\non the dots.\n\nThe last dot can be dimmed\nby the dimm slider.\n\nCopy your bitmap code and\npaste it into the Arduino\ngamekit load image example.\n\nKeys:\nUp = Dimm Up\nDown = Dimm Down\nBackspace = Clear All\nCommand + C = Copy\nCommand + V = Paste\nCommand + H = Help", 10,20);
}

public void keyPressed() {
  if (key == CODED) {
  // Only the modifier keys arrive as coded keys here; letters are checked through key below.
  if (keyCode == META || keyCode == CONTROL || keyCode == ALT) {
    cKey = 1;
  }
  }
    if(cKey == 1) {
    if (key == 'd') {
      clearAll();
    }
      if (key == 'c') {
        copyClipboard();
      }

        if (key == 'v') {
          impClipboard();
        }
    }
}

public void keyReleased() {
  if (key == CODED) {
  if (keyCode == META || keyCode == CONTROL || keyCode == ALT) {
    cKey = 0; println("0");
  }
  }
}
  /**
   * Starts the sketch by class name, passing any command-line arguments on to Processing.
   */
  static public void main(String[] args) {
    String[] appletArgs = new String[] { "MIGNON_DotMatrixEditor1" };
    if (args != null) {
      PApplet.main(concat(appletArgs, args));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
