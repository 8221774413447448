package fme;

class CBData
{
 static CBTabela_CaractOperacao11 CaractOperacao11=null;
 // tables and record of form pages that are not in this program
 static CBTabela CaractIntervencoes=tabela("n_dossier","investimento");
 static CBTabela Caract3T=tabela("dossier","nrlocal");
 static CBTabela elab=tabela("dossier_d","accao_d");
 static CBRegisto Promotor=new CBRegisto(new String[] {"regimeIva","pro_rata"});

 static CBTabela tabela(String c1,String c2)
 {
  CBTabela t=new CBTabela();
  t.cols=new CHTabColModel[] {new CHTabColModel("ordem","Nº",true,false,true,null),
   new CHTabColModel(c1,c1,3,true,true,null),new CHTabColModel(c2,c2,3,true,true,null)};
  t.init_dados(5);
  return t;
 }

 // the page is made by fmeFrame.Paginas before the table, which needs CaractOperacao11 still null
 static void init()
 {
  if (CaractOperacao11==null) CaractOperacao11=new CBTabela_CaractOperacao11();
 }
}
