/*
 * Holds a form table's rows as String arrays, one cell per entry of cols, blank when empty.
 * CHTabHandler serves dados as the JTable model, so grid edits land in the same arrays that
 * getColValue, getSum and validation read. Row operations end any open cell edit through
 * selected(), change dados, then call show to refresh the grid and move the selection.
 */
package fme;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;

class CBTabela
{
 String tag="";
 boolean started=false;
 CHTabColModel[] cols=null;
 /**
  * Numbering column; isRowEmpty skips it, so a row holding only its number still counts as empty.
  */
 int ordCol=0;
 Vector dados=new Vector();
 CHTabHandler handler=null;
 CFLib _lib=new CFLib();

 void init_handler(JTable j)
 {
  // Ends an edit still open in the old grid so its text is stored before the handler is replaced.
  if (handler!=null) handler.stop_editing();
  handler=new CHTabHandler(this,j);
 }

 String[] new_row()
 {
  String[] r=new String[cols.length];
  Arrays.fill(r,"");
  return r;
 }

 void init_dados(int n)
 {
  dados=new Vector();
  for (int i=0;i<n;i++) dados.add(new_row());
  // Skipped while no grid is attached, so rows can be built before any JTable exists.
  if (handler!=null) handler.fireTableDataChanged();
 }

 int col(String name)
 {
  for (int i=0;i<cols.length;i++) if (cols[i].name.equals(name)) return i;
  return -1;
 }

 String getColValue(String name,int row)
 {
  String[] r=(String[])dados.elementAt(row);
  int c=col(name);
  return c<0 ? "" : r[c];
 }

 void setColValue(String name,int row,String v)
 {
  String[] r=(String[])dados.elementAt(row);
  int c=col(name);
  if (c>=0) r[c]=v;
 }

 double getSum(String name)
 {
  double s=0;
  // Cells of an unknown column or with non-numeric text add 0: cells "10", "" and "x" sum to 10.
  for (int i=0;i<dados.size();i++) s+=_lib.to_double(getColValue(name,i));
  return s;
 }

 boolean isRowEmpty(int row)
 {
  String[] r=(String[])dados.elementAt(row);
  for (int c=0;c<r.length;c++) if (c!=ordCol && !r[c].equals("")) return false;
  return true;
 }

 boolean isEmpty()
 {
  for (int i=0;i<dados.size();i++) if (!isRowEmpty(i)) return false;
  return true;
 }

 public void clear()
 {
  handler.stop_editing();
  for (int i=0;i<dados.size();i++) Arrays.fill((String[])dados.elementAt(i),"");
  handler.fireTableDataChanged();
 }

 void show(int n)
 {
  handler.fireTableDataChanged();
  if (n>=0 && n<dados.size()) handler.j.setRowSelectionInterval(n,n);
 }

 int selected()
 {
  // Stopping the edit first stores the editor's text in dados before any row shifts.
  handler.stop_editing();
  return handler.j.getSelectedRow();
 }

 boolean on_ins_row()
 {
  int n=selected();
  if (n<0) return false;
  dados.insertElementAt(new_row(),n);
  show(n);
  return true;
 }

 boolean on_del_row()
 {
  int n=selected();
  if (n<0) return false;
  dados.removeElementAt(n);
  // After removing the last row the selection moves to the new last row.
  show(Math.min(n,dados.size()-1));
  return true;
 }

 boolean on_up_row()
 {
  int n=selected();
  if (n<1) return false;
  dados.insertElementAt(dados.remove(n),n-1);
  show(n-1);
  return true;
 }

 boolean on_copy_row()
 {
  int n=selected();
  if (n<0) return false;
  dados.insertElementAt(((String[])dados.elementAt(n)).clone(),n+1);
  show(n+1);
  return true;
 }

 void on_update(String colname,int nRow,String v,String x)
 {
 }

 TabError[] isIncompletAll(int row,String mask)
 {
  // mask holds one character per column, 'R' marking columns whose blank cells are errors; an
  // empty row, or one with no faults, returns null.
  if (isRowEmpty(row)) return null;
  Vector e=new Vector();
  String[] r=(String[])dados.elementAt(row);
  for (int c=0;c<cols.length;c++) {
   if (r[c].equals("")) {
    if (mask.charAt(c)=='R') e.add(new TabError(row,cols[c].title,"Campo obrigatório por preencher"));
   } else if (!_lib.valida(cols[c].vld,r[c]))
    e.add(new TabError(row,cols[c].title,"Valor inválido"));
  }
  return e.isEmpty() ? null : (TabError[])e.toArray(new TabError[0]);
 }
}
