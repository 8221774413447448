/*
 * Named form field whose text, blank by default, can be read as a number.
 */
package fme;

class CHCampo
{
 String nome;
 String v="";

 CHCampo(String nome)
 {
  this.nome=nome;
 }

 double valueAsDouble()
 {
  return new CFLib().to_double(v);
 }
}
