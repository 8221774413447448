/*
 * Serves a CBTabela's dados as the JTable's model and sets up its columns. Reads and writes go
 * straight to the row arrays; each edit is passed to the table's on_update with the old value,
 * then the grid repaints. The column helpers take model indexes, translate them to view indexes,
 * and do nothing for hidden columns.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

class CHTabHandler extends AbstractTableModel
{
 CBTabela tab;
 JTable j;
 int width;

 CHTabHandler(CBTabela tab,JTable j)
 {
  this.tab=tab;this.j=j;
  j.setModel(this);
  j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  // header renderer per column: the default one is measured only on the first title
  for (int c=tab.cols.length-1;c>=0;c--) {
   TableColumn tc=j.getColumnModel().getColumn(c);
   tc.setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
   // Columns are walked from last to first so removing one leaves the view indexes of earlier
   // columns unchanged.
   if (!tab.cols[c].visible) j.removeColumn(tc);
  }
 }

 public int getRowCount() { return tab.dados.size(); }
 public int getColumnCount() { return tab.cols.length; }
 /**
  * Strips the title's own html open and close tags before wrapping it in one centred html header.
  */
 public String getColumnName(int c) { return "<html><center>"+tab.cols[c].title.replaceAll("<.?html>",""); }
 public boolean isCellEditable(int r,int c) { return tab.cols[c].editable; }
 public Object getValueAt(int r,int c) { return ((String[])tab.dados.elementAt(r))[c]; }

 public void setValueAt(Object o,int r,int c)
 {
  String[] row=(String[])tab.dados.elementAt(r);
  String x=row[c];
  row[c]=o==null ? "" : o.toString();
  tab.on_update(tab.cols[c].name,r,row[c],x);
  // All rows are repainted, since on_update may change cells in other rows, such as their
  // numbering.
  fireTableRowsUpdated(0,getRowCount()-1);
 }

 void stop_editing()
 {
  if (j.isEditing()) j.getCellEditor().stopCellEditing();
 }

 TableColumn column(int c)
 {
  int v=j.convertColumnIndexToView(c);
  return v<0 ? null : j.getColumnModel().getColumn(v);
 }

 void set_col_text(int c,double f,String align)
 {
  TableColumn tc=column(c);
  if (tc==null) return;
  // Width is fraction f of width, truncated: 0.3 of 949 gives 284.
  tc.setPreferredWidth((int)(f*width));
  DefaultTableCellRenderer r=new DefaultTableCellRenderer();
  r.setHorizontalAlignment(align.equals("L") ? JLabel.LEFT : align.equals("R") ? JLabel.RIGHT : JLabel.CENTER);
  tc.setCellRenderer(r);
 }

 SteppedComboBox set_col_comboS(int c,double f,String align,CTabela t,int dCol,int popupWidth)
 {
  SteppedComboBox cbo=new SteppedComboBox(popupWidth);
  // dCol picks which CTabela column the combo lists.
  t.dCol=dCol;
  t._populateComboBox(cbo,"");
  set_col_text(c,f,align);
  if (column(c)!=null) column(c).setCellEditor(new DefaultCellEditor(cbo));
  return cbo;
 }

 SteppedComboBox set_col_comboD(int c,double f,String align,final CTabela t,int dCol,int popupWidth)
 {
  final SteppedComboBox cbo=set_col_comboS(c,f,align,t,dCol,popupWidth);
  final String name=tab.cols[c].name;
  cbo.setEditable(true);
  if (column(c)!=null) column(c).setCellEditor(new DefaultCellEditor(cbo) {
   public Component getTableCellEditorComponent(JTable jt,Object v,boolean s,int r,int cl) {
    try {
     // getDeclaredMethod finds only a _populate_ method declared in the table's own class, called
     // with the combo and the row being edited; without one the list is refilled from t with the
     // cell's current value selected.
     tab.getClass().getDeclaredMethod("_populate_"+name,SteppedComboBox.class,int.class).invoke(tab,cbo,Integer.valueOf(r));
    } catch (NoSuchMethodException e) { t._populateComboBox(cbo,(String)v); }
    catch (Exception e) { throw new RuntimeException(e); }
    return super.getTableCellEditorComponent(jt,v,s,r,cl);
   }});
  return cbo;
 }
}
