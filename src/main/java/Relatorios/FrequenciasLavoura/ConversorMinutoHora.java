/*
 * Turns a minute count into a java.sql.Time of hours and minutes. It formats minutes/60 with pt-BR
 * symbols and reads the text back.
 */
package Relatorios.FrequenciasLavoura;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora
{
       
    public ConversorMinutoHora()
    {
        
    }
    
    public Time converter(long parMinutos)
    {
        double valor = parMinutos / 60.0;        
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat(" 0.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // For example, 90 minutes formats as " 1,5000 ". The first three characters, minus space
        // and comma, give "1", and "5000" becomes 0.5 × 60 = 30 minutes, so the result is
        // 01:30:00.
        String hora = aproximador.format(valor).substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos  = Double.parseDouble("0." + aproximador.format(valor).substring(aproximador.format(valor).indexOf(",")+1, aproximador.format(valor).length()-1));
        minutos *= 60;        
        DecimalFormat aproximador2 = new DecimalFormat("0");
        Time time = new Time(Integer.parseInt(hora),Integer.parseInt(aproximador2.format(minutos)),0);
        return time;            
    }
}
