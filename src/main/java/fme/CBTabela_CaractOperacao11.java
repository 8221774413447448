/*
 * Backs the investment-characterisation grid of page PG11_CaractOperacao: the constructor binds
 * the table to the page, and on_update_colunas builds a 16-column layout that shows or hides the
 * VAT columns. Cell edits arrive through on_update, which fills code columns from lookups and
 * recomputes montante and elegivel. numerar renumbers filled rows. The static instance in
 * CBData.CaractOperacao11 is the one read by the n_local combo, the totals and numera, which runs
 * one sequence across four tables. validar checks each row against a mask whose required columns
 * depend on the same VAT flag.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class CBTabela_CaractOperacao11 extends CBTabela
{
 public String getPagina(){ return "PG11_CaractOperacao";}
 JComboBox cboEstabs=null;
 Frame_PG11_CaractOperacao PAG=null;
 boolean showIVA=false;
 boolean iva=false;

 CBTabela_CaractOperacao11() {
  tag="Investimentos";cboEstabs=null;

  // The page's showIVA, false when there is no page, sets both the display flag and the initial
  // column layout.
  PAG=(Frame_PG11_CaractOperacao)fmeFrame.Paginas.getPage("PG11_CaractOperacao");
  showIVA=PAG!=null && PAG.showIVA;
  iva=showIVA;

  // The page's static reference is set before the null check, so it exists even with no page;
  // started is only set when a page exists, and on_update_colunas does nothing until then.
  Frame_PG11_CaractOperacao.CaractOperacao11=this;
  if (PAG==null) return;
  started=true;
  PAG.getJTable_Tip().tab=this;
  PAG.getJTable_Tip().setName(tag);
  PAG.getJTable_Tip().addKeyListener(new TableKeyListener(this));
  on_update_colunas(iva);
  init_dados(14);
 }







 /**
  * Rebuilds the column models and cell editors for the given VAT flag, then refreshes every row.
  * The investimento header reads "sem IVA" or "Total" depending on the flag.
  */
 void on_update_colunas(boolean iva)
 {
  if (!started) return;
  this.iva=iva;

  cols=new CHTabColModel[16];
  // Column 0 (dossier) is the column numerar writes row numbers into.
  ordCol=0;
  int ord  = 0 ;
    cols[ord++] = new CHTabColModel("dossier"		 , "Dossier"			,true,false,true	,null);
    cols[ord++] = new CHTabColModel("designacao"		 , "Designação"		 ,3,true,true	,null);
    cols[ord++] = new CHTabColModel("rubrica"		 , "Rubrica"			 ,3,true,false	,null);
    cols[ord++] = new CHTabColModel("rubrica_d"		 , "Rubrica de<br>Investimento"	 ,3,true,true		,null);
    cols[ord++] = new CHTabColModel("tipo"		 , "Tipo de<br>Investimento",3,true,false		,null);
    cols[ord++] = new CHTabColModel("tipo_d"	 , "Tipo de<br>Investimento"  ,3,true,true		,null);
    cols[ord++] = new CHTabColModel("investimento"       , iva ? "Investimento<br>sem IVA" : "Investimento<br>Total",    3,true,true,CFLib.VLD_VALOR);
    cols[ord++] = new CHTabColModel("unidade"            , "Unidade"                  ,3,true,true	,null);
    cols[ord++] = new CHTabColModel("quantidade"         , "Quantidade"               ,3,true,true ,CFLib.VLD_INT);
    cols[ord++] = new CHTabColModel("percent_cobertura"  , "<html>% de cobertura<br>pelo sistema<br>de seguro</html>", 3,true,true ,CFLib.VLD_VALOR_0);
    cols[ord++] = new CHTabColModel("taxa_iva"	         , "Taxa<br>IVA"	  ,2,true,iva	,null);
    cols[ord++] = new CHTabColModel("montante"  , "Investimento<br>com IVA elegível",2,false,iva,CFLib.VLD_VALOR_0);
    cols[ord++] = new CHTabColModel("elegivel"  , "Investimento<br>Proposto",true,false,true,CFLib.VLD_VALOR_0);
    cols[ord++] = new CHTabColModel("n_local"	         ,"Nº do Local"     			       ,3,true,true	,null);
    cols[ord++] = new CHTabColModel("n_poligono"	 ,"Nº de<br>polígono"			       ,3,true,true,null);
    cols[ord++] = new CHTabColModel("data"      ,"<html>Data de<br>Realização<br>(aaaa-mm-dd)<html>"           ,3,true,true ,CFLib.VLD_DATA);
    // Editors are set only for the columns listed below; rubrica (2) and tipo (4) get none and are
    // filled by on_update from the descriptive columns 3 and 5.
    init_handler(PAG.getJTable_Tip());

    // The 21 pixels subtracted from the scroll pane width leave room beside the columns; the
    // fractions below are shares of this width.
    handler.width=PAG.getJScrollPaneInv().getWidth()-21;

    handler.set_col_text(ord=0    ,0.075,"C");
    handler.set_col_text(ord=1    ,0.300,"L");
    handler.set_col_comboS(ord=3  ,0.300,"L",CTabelas.RubricaInv, 1, 600);
    handler.set_col_comboS(ord=5  ,0.300,"L",CTabelas.TipoRegisto, 1, 450);
    handler.set_col_text(ord=6    ,0.150,"L");
    handler.set_col_comboS(ord=7  ,0.120,"L",CTabelas.Caract3T_UnidadeFisica, 1, 150);
    handler.set_col_text(ord=8    ,0.120,"L");
    handler.set_col_text(ord=9    ,0.150,"L");
    // Without VAT, columns 10 and 11 get no editor setup.
    if (iva) handler.set_col_comboS(ord=10 ,0.075,"C",CTabelas.Iva, 1, 0);
    if (iva) handler.set_col_text(ord=11   ,0.150,"R");
                                       handler.set_col_text(ord=12   ,0.150,"R");
    // Keeps the n_local combo so it can be filled later by _populate_n_local.
    cboEstabs = handler.set_col_comboD(ord=13 ,0.100,"C",CTabelas.EstabAgr, 0, 150);
    handler.set_col_text(ord=14   ,0.17,"R");
    handler.set_col_text(ord=15   ,0.1,"C");

   // Row refresh only runs once the shared instance exists.
   if (CBData.CaractOperacao11==null) return;
   for (int i=0;i < dados.size();i++) refresh_row(i);
 }



   /**
    * Fills the given combo with the n_local values already used in the shared table, preselecting
    * the value of the edited row. For example, rows with n_local "A", "", "A" and "B" give combo
    * rows for the first "A" and for "B".
    */
   void _populate_n_local(SteppedComboBox cboFiltered, int row) {


		String n_local = getColValue("n_local", row);

		CTabela N_local = new CTabela();
        Vector locs = new Vector();
        // The combo shows the n_local column of each copied row and uses column 0 as its code.
        N_local.dCol = col("n_local");
        N_local.cCol = 0;

        // Builds a combo source with one row per distinct n_local, taken from rows whose n_local
        // is filled. The first row with a given n_local wins.
        if (! CBData.CaractOperacao11.dados.isEmpty()) {

            for (int i = 0; i < CBData.CaractOperacao11.dados.size(); i++) {
                if (!CBData.CaractOperacao11.getColValue("n_local", i).equalsIgnoreCase("")) {
                                     		if (!locs.contains(CBData.CaractOperacao11.getColValue("n_local",i)) ) {
 			N_local.data_table.add((String[]) CBData.CaractOperacao11.dados.elementAt(i));
                           		locs.add(CBData.CaractOperacao11.getColValue("n_local",i));
                        	}
                }
            }

        }
        else N_local.data_table = new Vector();

		N_local._populateComboBox(cboFiltered, n_local);

	}
  void refresh_row( int nRow) {


  }

 static void calc_dados_proj_agr(){
	 double total=0;
	 
	 if(CBData.CaractOperacao11.started) total+= CBData.CaractOperacao11.getSum("montante");
	double eleg=0;
	if(CBData.CaractOperacao11.started) eleg+= CBData.CaractOperacao11.getSum("elegivel");
	

 }

 public void clear()
 {
  super.clear();
 }

 boolean on_del_row(){
  if (!super.on_del_row()) return false;
  return true;}
 boolean on_ins_row() {if (!super.on_ins_row()) return false; return true;}
 boolean on_up_row() { if (!super.on_up_row()) return false; return true; }
 boolean on_copy_row() {
                        if (!super.on_copy_row()) return false;
 return true;
 }

 
 /**
  * Copies t_siva, iva, t_civa, talhao and design_desp from this table into each row of tab that
  * has the same n_local, rubrica (both ignoring case) and dossier. The branch only decides which
  * table drives the outer loop; the match test is the same in both. When several source rows match
  * one target row, the last one wins.
  */
 public void verificaValores(CBTabela tab){

     String nrdossier = "";
     if (tab.dados.size() <= dados.size()) {
     for (int i = 0; i < dados.size(); i++) {
         nrdossier = this.getColValue("dossier", i);
         for (int j = 0; j < tab.dados.size(); j++) {
             if (this.getColValue("n_local", i).equalsIgnoreCase(tab.getColValue("n_local", j))
                     && this.getColValue("rubrica", i).equalsIgnoreCase(tab.getColValue("rubrica", j))&& tab.getColValue("dossier", j).equalsIgnoreCase(nrdossier)) {
                 tab.setColValue("t_siva", j, this.getColValue("t_siva", i));
                 tab.setColValue("iva", j, this.getColValue("iva", i));
                 tab.setColValue("t_civa", j, this.getColValue("t_civa", i));
                 tab.setColValue("talhao", j, this.getColValue("talhao", i));
                 tab.setColValue("design_desp", j, this.getColValue("design_desp", i));
             }
         }
     }
     } else {
         
         for (int i = 0; i < tab.dados.size(); i++) {
             for (int j = 0; j < dados.size(); j++) {
                nrdossier = this.getColValue("dossier", j);
                // In this branch i indexes tab, which is the longer table.
                if (this.getColValue("n_local", j).equalsIgnoreCase(tab.getColValue("n_local", i))
                     && this.getColValue("rubrica", j).equalsIgnoreCase(tab.getColValue("rubrica", i))&& tab.getColValue("dossier", i).equalsIgnoreCase(nrdossier)) {
                 tab.setColValue("t_siva", i, this.getColValue("t_siva", j));
                 tab.setColValue("iva", i, this.getColValue("iva", j));
                 tab.setColValue("t_civa", i, this.getColValue("t_civa", j));
                 tab.setColValue("talhao", i, this.getColValue("talhao", j));
                 tab.setColValue("design_desp", i, this.getColValue("design_desp", j));               
             }
         }
     }
     }

 }
 
 
 /**
  * Sets t_civa from t_siva on every non-empty row. An empty t_siva is copied as is, and so is any
  * t_siva when VAT is not shown. Otherwise t_civa = t_siva × (1 + rate × (1 − pro rata)). For
  * example, t_siva 1000 at 23% gives 1230; with regimeIva "2" and pro_rata 40 it gives 1000 × (1 +
  * 0.23 × 0.6) = 1138.
  */
 public void calcTotal() {
     double rata = 0;
     if (isEmpty()) {
         return;
     }
         
     for (int i = 0; i < dados.size(); i++) {
         if (!this.isRowEmpty(i)) {
             String val = getColValue("t_siva", i);
             if (val.equals("")) {
                 this.setColValue("t_civa", i, val);
             } else if (!showIVA) {
                 this.setColValue("t_civa", i, val);
             } else {
                 double perc = 0;
                 if (this.getColValue("iva",i).equals("")) perc=0;
                 else perc = _lib.to_double(this.getColValue("iva",i))/100;
                 
                 // Pro rata only applies under regime "2"; otherwise rata stays 0.
                 if (CBData.Promotor.getByName("regimeIva").v.equals("2")) {
                     rata=CBData.Promotor.getByName("pro_rata").valueAsDouble() / 100;
                     }
                 
                 perc = _lib.to_double(val) * (1+perc * (1-rata));   
                 this.setColValue("t_civa",i,String.valueOf(perc));
             }
         }
     }
 }

        /**
         * Writes one running number into column 0 across four tables in a fixed order: this
         * table's rows with an n_local, then CaractIntervencoes rows with an investimento, then
         * Caract3T rows with an nrlocal, then elab rows with an accao_d. For example, two local
         * rows here and one intervention give 1, 2, 3, and Caract3T starts at 4. Rows with an
         * empty key but a filled dossier are blanked. Rows with both empty keep their old value.
         */
        public void numera() {
      int n = 1;

      for (int i = 0; i < dados.size(); i++) {
          if (!this.getColValue("n_local", i).equalsIgnoreCase("")) {
              String[] o = (String[])dados.elementAt(i);

              o[0] = Integer.toString(n++);
          }

      }
       for (int i = 0; i < CBData.CaractIntervencoes.dados.size(); i++) {
          if (!CBData.CaractIntervencoes.getColValue("investimento", i).equalsIgnoreCase("")) {
              String[] o = (String[])CBData.CaractIntervencoes.dados.elementAt(i);

              o[0] = Integer.toString(n++);
          }
          else if (CBData.CaractIntervencoes.getColValue("investimento", i).equalsIgnoreCase("")
                  && !CBData.CaractIntervencoes.getColValue("n_dossier", i).equalsIgnoreCase("")) {
                    String[] o = (String[])CBData.CaractIntervencoes.dados.elementAt(i);
                    o[0] = "";
          }
      }
      for (int i = 0; i < CBData.Caract3T.dados.size(); i++) {
          if (!CBData.Caract3T.getColValue("nrlocal", i).equalsIgnoreCase("")) {
              String[] o = (String[])CBData.Caract3T.dados.elementAt(i);

              o[0] = Integer.toString(n++);
          }
          else if (CBData.Caract3T.getColValue("nrlocal", i).equalsIgnoreCase("")
                  && !CBData.Caract3T.getColValue("dossier", i).equalsIgnoreCase("")) {
                    String[] o = (String[])CBData.Caract3T.dados.elementAt(i);
                    o[0] = "";
          }
      }

      for (int i = 0; i < CBData.elab.dados.size(); i++) {
          if (!CBData.elab.getColValue("accao_d", i).equalsIgnoreCase("")) {
              String[] o = (String[])CBData.elab.dados.elementAt(i);

              o[0] = Integer.toString(n++);
          }
          else if (CBData.elab.getColValue("accao_d", i).equalsIgnoreCase("")
                  && !CBData.elab.getColValue("dossier_d", i).equalsIgnoreCase("")) {
                        String[] o = (String[])CBData.elab.dados.elementAt(i);
                        o[0] = "";
          }
      }
 }

 /**
  * Numbers the non-empty rows 1, 2, 3… in column ordCol, skipping empty rows, which get "", and
  * repaints the grid so the numbers show at once.
  */
 void numerar()
 {
  for (int i=0, n=0;i < dados.size();i++) {
   ((String[])dados.elementAt(i))[ordCol]=(isRowEmpty(i)) ? "" : Integer.toString(++n);
    }
   handler.j.repaint();
 }

 
 
/**
 * Reacts to one edited cell. After the column-specific updates it renumbers the rows and sets
 * elegivel.
 */
void on_update( String colname,int nRow,String v,String x)
{
 // Any value whose length is not exactly 13 characters shows the error and clears the cell.
 if (colname.equalsIgnoreCase("n_poligono") && v.length()!=13 )
 {
   JOptionPane.showMessageDialog(null, "Formato do Nº de Polígono incorrecto, deve ter 13 dígitos", "Erro", JOptionPane.ERROR_MESSAGE);
   this.setColValue("n_poligono",nRow, "");   
 }

 // Stores the code from column 0 of the lookup table row whose column 1 matches the chosen
 // description.
 if (colname.equalsIgnoreCase("rubrica_d"))
  setColValue ("rubrica",nRow,CTabelas.RubricaInv.lookup(1,v,0));

 if (colname.equalsIgnoreCase("tipo_d"))
  setColValue ("tipo",nRow,CTabelas.TipoRegisto.lookup(1,v,0));

 if (colname.equals("investimento") || colname.equals("taxa_iva")){
    // Example: investimento 500 at taxa_iva 23 gives montante 500 × 1.23 = 615.
    double inv_civa = (_lib.to_double(this.getColValue("investimento",nRow))) * (1+ (_lib.to_double(this.getColValue("taxa_iva",nRow))/100));
    this.setColValue("montante",nRow, _lib.to_string(inv_civa));
 }

 
 
 numerar();
 String total=null;
 // With VAT shown, elegivel takes the amount without VAT (investimento); without VAT, it takes
 // montante.
 if(iva)total= getColValue("investimento",nRow);
 else total= getColValue("montante", nRow);
 this.setColValue("elegivel", nRow, total);
}


 /**
  * Ends any cell edit first, so the value being typed is part of the check. It reports an empty
  * list, then adds each row's incomplete-column errors judged by that row's mask.
  */
 CHValid_Grp validar(CHValid_Grp err_list ) {
  handler.stop_editing ();
  if ( err_list==null ) err_list=new CHValid_Grp(this,"Caracterização de Investimentos");
  if ( isEmpty() )      err_list.add_msg ( new CHValid_Msg("","Lista vazia"));
  for (int i=0;i<dados.size();i++)
  {
  TabError e[]=null;
  // preparar máscara para testar linha
  String mask=getMask(i);
  e=isIncompletAll(i,mask);
  for (int ii=0;e!=null && ii<e.length;ii++)
      err_list.add_msg ( new CHValid_Msg(e[ii]));
  }
  return err_list;
}

 CHValid_Grp validar2(CHValid_Grp err_list) {
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização de Investimentos");
        }


        for (int i = 0; i < this.dados.size(); i++) {
            if (!this.getColValue("data", i).equalsIgnoreCase("")) {
            }          
        }

        return err_list;
    }

 /**
  * Returns one character per column, 16 in all, where R marks a required column. Without VAT,
  * columns 10, 11 and 14 (taxa_iva, montante, n_poligono) are not required.
  */
 private String getMask( int nRow)
 {
  StringBuffer mask = new StringBuffer("RRRRRRRRRR"); // colunas 0 a 9
  // colunas 10 a 15: as de IVA só são obrigatórias com IVA
  if (iva) mask.append("RRRRRR"); else mask.append("--RR-R");
  return mask.toString();}

}
