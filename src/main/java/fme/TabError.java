/*
 * One cell fault: zero-based row, column title and message.
 */
package fme;

class TabError
{
 int row;
 String titulo,msg;

 TabError(int row,String titulo,String msg)
 {
  this.row=row;this.titulo=titulo;this.msg=msg;
 }
}
