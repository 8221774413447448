/*
 * Shared static lists for combo boxes and lookups; each filled list maps a code in column 0 to its
 * text in column 1, while EstabAgr starts with no rows.
 */
package fme;

class CTabelas
{
 static CTabela RubricaInv=new CTabela(new String[][] {
  {"1","Construção e melhoramento de edifícios e outros bens imóveis"},
  {"2","Compra de máquinas e equipamentos novos"},
  {"3","Plantações plurianuais"},
  {"4","Sistemas de rega e drenagem"},
  {"5","Aquisição de programas informáticos, patentes e licenças"},
  {"6","Despesas gerais: estudos, projetos e consultoria"}});
 static CTabela TipoRegisto=new CTabela(new String[][] {
  {"1","Investimento material"},
  {"2","Investimento imaterial"}});
 static CTabela Caract3T_UnidadeFisica=new CTabela(new String[][] {
  {"1","ha"},{"2","m2"},{"3","m"},{"4","un"}});
 static CTabela Iva=new CTabela(new String[][] {
  {"1","6"},{"2","13"},{"3","23"}});
 static CTabela EstabAgr=new CTabela();
}
