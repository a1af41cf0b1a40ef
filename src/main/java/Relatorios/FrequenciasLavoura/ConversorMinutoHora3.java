/*
 * Works like ConversorMinutoHora2 but with three hour digits and the minus sign removed. A
 * negative count therefore yields unsigned text, and callers prepend the sign themselves.
 */
package Relatorios.FrequenciasLavoura;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora3
{
       
    public ConversorMinutoHora3()
    {
        
    }
    
    public String converter(long parMinutos)
    {
        double valor = parMinutos / 60.0;        
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("000.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // For example, -210 minutes formats as "-003,5000 ", which gives hours "003", minutes 30
        // and the result "003:30".
        String hora = aproximador.format(valor).replaceAll("-","").substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos  = Double.parseDouble("0." + aproximador.format(valor).substring(aproximador.format(valor).indexOf(",")+1, aproximador.format(valor).length()-1));
        minutos *= 60;        
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":"+aproximador2.format(minutos);
    }
}
