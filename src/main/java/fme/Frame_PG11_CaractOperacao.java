/*
 * Form page with a VAT check box above a scrolled table, placed at fixed positions. Its getters
 * create each component once and return the same instance afterwards, so callers such as the test
 * reach the page's table and box through them. Toggling the box stores the state in showIVA and
 * asks the static CaractOperacao11 table to redo its columns.
 */
package fme;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class Frame_PG11_CaractOperacao extends JPanel
{
 static CBTabela_CaractOperacao11 CaractOperacao11=null;
 boolean showIVA=false;
 private JScrollPane jScrollPaneInv=null;
 private CHTable jTable_Tip=null;
 private JCheckBox jCheckBoxIVA=null;

 Frame_PG11_CaractOperacao()
 {
  setLayout(null);
  setSize(1000,380);
  add(getJCheckBoxIVA(),null);
  add(getJScrollPaneInv(),null);
 }

 JScrollPane getJScrollPaneInv()
 {
  if (jScrollPaneInv==null) {
   jScrollPaneInv=new JScrollPane(getJTable_Tip());
   jScrollPaneInv.setBounds(15,45,970,320);
  }
  return jScrollPaneInv;
 }

 CHTable getJTable_Tip()
 {
  if (jTable_Tip==null) jTable_Tip=new CHTable();
  return jTable_Tip;
 }

 JCheckBox getJCheckBoxIVA()
 {
  if (jCheckBoxIVA==null) {
   jCheckBoxIVA=new JCheckBox("Investimentos com IVA",showIVA);
   jCheckBoxIVA.setBounds(15,10,300,25);
   jCheckBoxIVA.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e) {
     showIVA=jCheckBoxIVA.isSelected();
     CaractOperacao11.on_update_colunas(showIVA);
    }});
  }
  return jCheckBoxIVA;
 }
}
