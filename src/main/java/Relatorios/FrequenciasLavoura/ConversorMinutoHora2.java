/*
 * Formats a minute count as "hh:mm" text. It splits the pt-BR decimal hours into an hour part and
 * a fractional part scaled back to minutes.
 */
package Relatorios.FrequenciasLavoura;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora2
{
       
    public ConversorMinutoHora2()
    {
        
    }
    
    public String converter(long parMinutos)
    {
        double valor = parMinutos / 60.0;        
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 ", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor).substring(0,3).replaceAll(",","").replaceAll(" ","");
        // The fraction is rounded to whole minutes. For example, 605 minutes formats as "10,0833
        // ", and 0.0833 × 60 rounds to 5, giving "10:05".
        double minutos  = Double.parseDouble("0." + aproximador.format(valor).substring(aproximador.format(valor).indexOf(",")+1, aproximador.format(valor).length()-1));
        minutos *= 60;        
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":"+aproximador2.format(minutos);            
    }
}
