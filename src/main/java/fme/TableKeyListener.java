/*
 * Maps table keys to operations on the selected row: Insert, Delete, Ctrl+Up to move up and Ctrl+D
 * to copy.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyListener extends KeyAdapter
{
 CBTabela tab;

 TableKeyListener(CBTabela tab)
 {
  this.tab=tab;
 }

 public void keyPressed(KeyEvent e)
 {
  int k=e.getKeyCode();
  if (k==KeyEvent.VK_INSERT) tab.on_ins_row();
  else if (k==KeyEvent.VK_DELETE) tab.on_del_row();
  else if (e.isControlDown() && k==KeyEvent.VK_UP) tab.on_up_row();
  else if (e.isControlDown() && k==KeyEvent.VK_D) tab.on_copy_row();
  else return;
  // Only handled keys are consumed; others still reach the table.
  e.consume();
 }
}
