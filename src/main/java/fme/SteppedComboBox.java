package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

class SteppedComboBox extends JComboBox
{
 int popupWidth;

 SteppedComboBox(int popupWidth)
 {
  this.popupWidth=popupWidth;
 }

 // the open list takes its width from getSize
 public Dimension getSize()
 {
  Dimension d=super.getSize();
  d.width=Math.max(d.width,popupWidth);
  return d;
 }
}
