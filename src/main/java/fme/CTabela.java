/*
 * Code and description rows used to fill combo boxes and to translate one column's value into
 * another's.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

class CTabela
{
 Vector data_table=new Vector();
 int dCol=1;
 int cCol=0;

 CTabela()
 {
 }

 CTabela(String[][] rows)
 {
  for (int i=0;i<rows.length;i++) data_table.add(rows[i]);
 }

 /**
  * Returns colRet of the first row whose col equals v, or "" when none does.
  */
 String lookup(int col,String v,int colRet)
 {
  for (int i=0;i<data_table.size();i++) {
   String[] r=(String[])data_table.elementAt(i);
   if (r[col].equals(v)) return r[colRet];
  }
  return "";
 }

 void _populateComboBox(JComboBox cbo,String selected)
 {
  cbo.removeAllItems();
  for (int i=0;i<data_table.size();i++) cbo.addItem(((String[])data_table.elementAt(i))[dCol]);
  cbo.setSelectedItem(selected);
 }
}
