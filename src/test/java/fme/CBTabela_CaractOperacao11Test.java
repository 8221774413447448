/*
 * Drives the characterization table through its page's JTable: each test starts with CBData.init,
 * the box unchecked and 14 blank rows, edits through the model, sends keys to the key listener and
 * checks stored cells. Table, page and lists are shared statics across tests.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

public class CBTabela_CaractOperacao11Test
{
 CBTabela_CaractOperacao11 t;
 Frame_PG11_CaractOperacao pag;
 JTable j;

 @Before public void start()
 {
  CBData.init();
  t=CBData.CaractOperacao11;
  pag=(Frame_PG11_CaractOperacao)fmeFrame.Paginas.getPage(t.getPagina());
  // Turns off a box left checked by an earlier test, hiding the VAT columns again.
  pag.getJCheckBoxIVA().setSelected(false);
  t.init_dados(14);
  j=pag.getJTable_Tip();
 }

 /**
  * Uses the model column index, so hidden columns can be written too.
  */
 void edit(String col,int row,String v) { j.getModel().setValueAt(v,row,t.col(col)); }
 String get(String col,int row) { return t.getColValue(col,row); }
 int view(String col) { return j.convertColumnIndexToView(t.col(col)); }
 SteppedComboBox combo(String col) { return (SteppedComboBox)((DefaultCellEditor)j.getColumnModel().getColumn(view(col)).getCellEditor()).getComponent(); }
 void key(int code,int mod)
 {
  KeyListener[] l=j.getKeyListeners();
  for (int i=0;i<l.length;i++)
   if (l[i] instanceof TableKeyListener) l[i].keyPressed(new KeyEvent(j,KeyEvent.KEY_PRESSED,0,mod,code,KeyEvent.CHAR_UNDEFINED));
 }

 @Test public void start_shows_the_table()
 {
  assertEquals(14,j.getRowCount());
  // The page is out while a second table is built; restoring it and the frame's static keeps later
  // box clicks reaching t.
  Object p=fmeFrame.Paginas.pags.remove(t.getPagina());
  new CBTabela_CaractOperacao11();
  fmeFrame.Paginas.pags.put(t.getPagina(),p);
  Frame_PG11_CaractOperacao.CaractOperacao11=t;
  assertEquals(16,j.getModel().getColumnCount());
  assertEquals(12,j.getColumnCount());
  // Four hidden columns at view -1 give -4 plus 3, so -1; 16 less 4 leaves 12.
  assertEquals(-1,view("rubrica")+view("tipo")+view("taxa_iva")+view("montante")+3);
  // 0.3 times 949 is 284.7, truncated to 284.
  assertEquals((int)(0.3*(970-21)),j.getColumnModel().getColumn(view("designacao")).getPreferredWidth());
  int h=j.getTableHeader().getDefaultRenderer()
   .getTableCellRendererComponent(j,j.getColumnName(view("percent_cobertura")),false,false,-1,0).getPreferredSize().height;
  assertTrue(j.getTableHeader().getPreferredSize().height>=h);
 }

 @Test public void rubrica_and_tipo_store_their_codes()
 {
  // Six headings, 600 wide; choosing "Plantações plurianuais" stores code "3".
  assertEquals(CTabelas.RubricaInv.data_table.size(),combo("rubrica_d").getItemCount());
  assertEquals(600,combo("rubrica_d").getSize().width);
  edit("rubrica_d",0,"Plantações plurianuais");
  edit("tipo_d",0,"Investimento imaterial");
  assertEquals("3",get("rubrica",0));
  assertEquals("2",get("tipo",0));
 }

 @Test public void amounts_with_and_without_iva()
 {
  // Without VAT, 1000 fills amount and eligible as "1000.00"; with VAT at 23, amount becomes
  // 1230.00 while eligible keeps the typed "1000".
  edit("investimento",0,"1000");
  assertEquals("1000.00",get("montante",0));
  assertEquals("1000.00",get("elegivel",0));
  pag.getJCheckBoxIVA().setSelected(true);
  edit("investimento",1,"1000");
  edit("taxa_iva",1,"23");
  assertEquals("1230.00",get("montante",1));
  assertEquals("1000",get("elegivel",1));
 }

 @Test public void every_edit_renumbers()
 {
  // Only non-empty rows are numbered: rows 0 and 2 get 1 and 2.
  edit("designacao",0,"a");
  edit("designacao",2,"b");
  assertEquals("1",j.getValueAt(0,0));
  assertEquals("",j.getValueAt(1,0));
  assertEquals("2",j.getValueAt(2,0));
 }

 @Test public void n_poligono_needs_13_characters()
 {
  edit("n_poligono",0,"1234567890123");
  assertEquals("1234567890123",get("n_poligono",0));
  // The error dialog throws HeadlessException when no display exists.
  try { edit("n_poligono",0,"123456789012"); fail("sem diálogo de erro"); }
  catch (HeadlessException e) { }
 }

 @Test public void other_cells()
 {
  // After editing row 0's n_local with rows 1 to 3 at 5, 5 and 6, cboEstabs holds two entries
  // ending in "6"; choosing "7" writes row 0 at once.
  assertTrue(j.isCellEditable(0,view("data")) && !j.isCellEditable(0,view("elegivel")));
  assertEquals(CTabelas.Caract3T_UnidadeFisica.data_table.size(),combo("unidade").getItemCount());
  t.cboEstabs.addItem("velho");
  CTabelas.EstabAgr.data_table.add(new String[] {"9"});
  t.setColValue("n_local",1,"5");
  t.setColValue("n_local",2,"5");
  t.setColValue("n_local",3,"6");
  assertTrue(j.editCellAt(0,view("n_local")));
  CTabelas.EstabAgr.data_table.clear();
  assertEquals(2,t.cboEstabs.getItemCount());
  assertEquals("6",t.cboEstabs.getItemAt(1));
  t.cboEstabs.setSelectedItem("7");
  assertEquals("7",get("n_local",0));
 }

 @Test public void iva_check_box_shows_and_hides_columns()
 {
  // Checking adds two columns and the VAT rate check; unchecking keeps typed data.
  edit("designacao",0,"a");
  pag.getJCheckBoxIVA().setSelected(true);
  assertEquals(14,j.getColumnCount());
  assertTrue(j.getColumnName(view("investimento")).contains("sem IVA"));
  assertTrue(t.validar(null).toString().contains("Taxa IVA"));
  pag.getJCheckBoxIVA().setSelected(false);
  assertEquals(12,j.getColumnCount());
  assertFalse(t.validar(null).toString().contains("Taxa IVA"));
  assertEquals("a",get("designacao",0));
 }

 @Test public void row_keys()
 {
  edit("designacao",0,"a");
  edit("designacao",1,"b");
  // Copy, then moving "b" up, gives a, b, a; Delete on row 1 returns to 14 rows.
  j.setRowSelectionInterval(0,0);
  key(KeyEvent.VK_D,InputEvent.CTRL_DOWN_MASK);
  assertEquals("a",get("designacao",1));
  assertEquals(1,j.getSelectedRow());
  j.setRowSelectionInterval(2,2);
  key(KeyEvent.VK_UP,InputEvent.CTRL_DOWN_MASK);
  assertEquals("b",get("designacao",1));
  assertEquals(1,j.getSelectedRow());
  key(KeyEvent.VK_DELETE,0);
  assertEquals(14,j.getRowCount());
  assertEquals("a",get("designacao",1));
  // selected() stores the open edit "c" before Insert adds a blank row 0.
  assertTrue(j.editCellAt(0,view("designacao")));
  ((javax.swing.text.JTextComponent)j.getEditorComponent()).setText("c");
  j.setRowSelectionInterval(0,0);
  key(KeyEvent.VK_INSERT,0);
  assertEquals("",get("designacao",0));
  assertEquals("c",get("designacao",1));
  assertEquals("a",get("designacao",2));
 }

 @Test public void validar_lists_the_faults()
 {
  // An empty table reports "Lista vazia"; then row 1 has a blank required unit, a quantity of 1.5
  // and the impossible date 2026-02-30, while empty row 2 gives no message.
  assertTrue(t.validar(null).toString().contains("Lista vazia"));
  edit("designacao",0,"a");
  edit("quantidade",0,"1.5");
  edit("data",0,"2026-02-30");
  String s=t.validar(null).toString();
  assertTrue(s.startsWith("Caracterização de Investimentos\n"));
  assertTrue(s.contains("Linha 1 - Unidade: Campo obrigatório"));
  assertTrue(s.contains("Linha 1 - Quantidade: Valor inválido"));
  assertTrue(s.contains("Linha 1 - Data de Realização (aaaa-mm-dd): Valor inválido"));
  assertFalse(s.contains("Linha 2"));
 }

 @Test public void limpar_empties_every_row()
 {
  edit("designacao",3,"a");
  t.clear();
  assertTrue(t.isEmpty());
  assertEquals("",j.getValueAt(3,1));
 }

 @Test public void numera_counts_through_four_tables()
 {
  // One counter runs through four tables: t rows 0 and 2 get 1 and 2, then 3, 4 and 5 in the
  // others; a row with only n_dossier is blanked, dropping its stale 7.
  CBData.CaractIntervencoes.init_dados(5);
  CBData.Caract3T.init_dados(5);
  CBData.elab.init_dados(5);
  t.setColValue("n_local",0,"1");
  t.setColValue("n_local",2,"2");
  CBData.CaractIntervencoes.setColValue("investimento",1,"9");
  CBData.CaractIntervencoes.setColValue("n_dossier",0,"x");
  CBData.CaractIntervencoes.setColValue("ordem",0,"7");
  CBData.Caract3T.setColValue("nrlocal",0,"1");
  CBData.elab.setColValue("accao_d",4,"a");
  t.numera();
  assertEquals("1",get("dossier",0));
  assertEquals("2",get("dossier",2));
  assertEquals("",CBData.CaractIntervencoes.getColValue("ordem",0));
  assertEquals("3",CBData.CaractIntervencoes.getColValue("ordem",1));
  assertEquals("4",CBData.Caract3T.getColValue("ordem",0));
  assertEquals("5",CBData.elab.getColValue("ordem",4));
 }

 @Test public void sums_and_columns_this_table_lacks()
 {
  // 1000 plus 500 sums to 1500.
  edit("investimento",0,"1000");
  edit("investimento",1,"500");
  assertEquals(1500,t.getSum("montante"),0);
  CBTabela_CaractOperacao11.calc_dados_proj_agr();
  t.calcTotal();
  // t has no t_siva column, so writes to it are ignored.
  t.setColValue("t_siva",0,"1");
  assertEquals("",get("t_siva",0));
  CBTabela longa=CBData.tabela("n_local","t_siva");
  longa.init_dados(20);
  longa.setColValue("t_siva",15,"x");
  // In the 20-row table rows 0 and 15 end blank; in the short one only the row with dossier 1 is
  // blanked.
  t.verificaValores(longa);
  assertEquals("",longa.getColValue("t_siva",0));
  assertEquals("",longa.getColValue("t_siva",15));
  CBTabela curta=CBData.tabela("dossier","t_siva");
  curta.init_dados(2);
  curta.setColValue("dossier",0,"1");
  curta.setColValue("dossier",1,"9");
  curta.setColValue("t_siva",0,"x");
  curta.setColValue("t_siva",1,"x");
  t.verificaValores(curta);
  assertEquals("",curta.getColValue("t_siva",0));
  assertEquals("x",curta.getColValue("t_siva",1));
  // Row 14 is past t's last row 13, so Vector.elementAt throws.
  try { get("n_local",14); fail(); } catch (ArrayIndexOutOfBoundsException e) { }
 }

 @Test public void validators()
 {
  // VALOR needs above 0, VALOR_0 accepts 0 but not text, dates accept a leap day but need
  // two-digit month and day; blank reads as 0.
  CFLib l=new CFLib();
  assertFalse(l.valida(CFLib.VLD_VALOR,"0"));
  assertTrue(l.valida(CFLib.VLD_VALOR_0,"0"));
  assertFalse(l.valida(CFLib.VLD_VALOR_0,"abc"));
  assertTrue(l.valida(CFLib.VLD_DATA,"2024-02-29"));
  assertFalse(l.valida(CFLib.VLD_DATA,"2026-2-3"));
  assertEquals(0,l.to_double(""),0);
  assertEquals("",CTabelas.RubricaInv.lookup(1,"nenhuma",0));
 }
}
