/*
 * Collects validation messages under one title; toString gives the title, then each message on its
 * own line.
 */
package fme;

import java.util.Vector;

class CHValid_Grp
{
 CBTabela tab;
 String titulo;
 Vector msgs=new Vector();

 CHValid_Grp(CBTabela tab,String titulo)
 {
  this.tab=tab;this.titulo=titulo;
 }

 void add_msg(CHValid_Msg m)
 {
  msgs.add(m);
 }

 public String toString()
 {
  StringBuffer s=new StringBuffer(titulo);
  for (int i=0;i<msgs.size();i++) s.append("\n").append(msgs.elementAt(i));
  return s.toString();
 }
}
