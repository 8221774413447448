/*
 * Checks and converts cell text: valida tests a string against a named rule, to_double reads
 * numbers with 0 for bad text, and to_string writes two decimals.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class CFLib
{
 static final String VLD_VALOR="valor";
 static final String VLD_VALOR_0="valor_0";
 static final String VLD_INT="int";
 static final String VLD_DATA="data";

 boolean valida(String vld,String s)
 {
  try {
   if (VLD_VALOR.equals(vld)) return Double.parseDouble(s)>0;
   if (VLD_VALOR_0.equals(vld)) return Double.parseDouble(s)>=0;
   if (VLD_INT.equals(vld)) return s.matches("-?\\d+");
   if (VLD_DATA.equals(vld)) {
    SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
    f.setLenient(false);
    // The pattern demands four-two-two digits and strict parsing rejects impossible dates such as
    // 2026-02-30.
    return s.matches("\\d{4}-\\d{2}-\\d{2}") && f.parse(s)!=null;
   }
   return true;
  } catch (NumberFormatException e) { return false; }
  catch (ParseException e) { return false; }
 }

 double to_double(String s)
 {
  try { return Double.parseDouble(s.trim()); }
  catch (NumberFormatException e) { return 0; }
 }

 String to_string(double d)
 {
  // Locale.US keeps a dot separator: 1230 gives "1230.00".
  return String.format(Locale.US,"%.2f",d);
 }
}
