/*
 * Main window showing the characterization page, with a menu that validates or clears the table.
 * main builds it on the Swing event thread after CBData.init, since the constructor reads
 * CBData.CaractOperacao11 for the page name and both menu actions use it.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class fmeFrame extends JFrame
{
 static class Paginas
 {
  static Hashtable pags=new Hashtable();
  static { pags.put("PG11_CaractOperacao",new Frame_PG11_CaractOperacao()); }

  static JPanel getPage(String nome) { return (JPanel)pags.get(nome); }
 }

 fmeFrame()
 {
  super("Caracterização de Investimentos");
  JMenuBar mb=new JMenuBar();
  JMenuItem validar=new JMenuItem("Validar");
  validar.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    String s=CBData.CaractOperacao11.validar(null).toString();
    // The text area's height is the message's line count capped at 20, so longer lists scroll.
    JOptionPane.showMessageDialog(fmeFrame.this,new JScrollPane(new JTextArea(s,Math.min(20,s.split("\n").length),60)),"Validar",JOptionPane.INFORMATION_MESSAGE);
   }});
  JMenuItem limpar=new JMenuItem("Limpar");
  limpar.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) { CBData.CaractOperacao11.clear(); }});
  JMenu menu=new JMenu("Formulário");
  menu.add(validar);
  menu.add(limpar);
  mb.add(menu);
  setJMenuBar(mb);
  // Pages are found by the name the table returns.
  getContentPane().add(Paginas.getPage(CBData.CaractOperacao11.getPagina()));
  setSize(1010,440);
  setDefaultCloseOperation(EXIT_ON_CLOSE);
 }

 public static void main(String[] args)
 {
  SwingUtilities.invokeLater(new Runnable() {
   public void run() {
    CBData.init();
    new fmeFrame().setVisible(true);
   }});
 }
}
