/*
 * Describes one CBTabela column: the key that col() matches, the header title, whether it can be
 * edited or is shown, and its CFLib rule.
 */
package fme;

class CHTabColModel
{
 String name,title,vld;
 boolean editable,visible;

 CHTabColModel(String name,String title,int w,boolean editable,boolean visible,String vld)
 {
  this.name=name;this.title=title;this.editable=editable;this.visible=visible;this.vld=vld;
 }

 CHTabColModel(String name,String title,boolean w,boolean editable,boolean visible,String vld)
 {
  this(name,title,0,editable,visible,vld);
 }
}
