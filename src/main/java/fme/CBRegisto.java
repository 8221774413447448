/*
 * Keeps named CHCampo fields in the given order; getByName returns the first field with that name,
 * or null.
 */
package fme;

import java.util.Vector;

class CBRegisto
{
 Vector campos=new Vector();

 CBRegisto(String[] nomes)
 {
  for (int i=0;i<nomes.length;i++) campos.add(new CHCampo(nomes[i]));
 }

 CHCampo getByName(String nome)
 {
  for (int i=0;i<campos.size();i++)
   if (((CHCampo)campos.elementAt(i)).nome.equals(nome)) return (CHCampo)campos.elementAt(i);
  return null;
 }
}
