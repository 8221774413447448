/*
 * One validation message; from a TabError the field becomes "Linha n - title", counting rows from
 * one, with tags removed.
 */
package fme;

class CHValid_Msg
{
 String campo,msg;

 CHValid_Msg(String campo,String msg)
 {
  this.campo=campo;this.msg=msg;
 }

 CHValid_Msg(TabError e)
 {
  this("Linha "+(e.row+1)+" - "+e.titulo.replaceAll("<br>"," ").replaceAll("<[^>]*>",""),e.msg);
 }

 public String toString()
 {
  return campo.equals("") ? msg : campo+": "+msg;
 }
}
