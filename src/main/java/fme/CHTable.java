/*
 * JTable that can carry a reference to the CBTabela it shows.
 */
package fme;

import javax.swing.JTable;

class CHTable extends JTable
{
 CBTabela tab=null;
}
