/*
 * Divides a minute count by the length, in minutes including fractional seconds, of the Time given
 * to the constructor. The quotient is then formatted as "hh:mm" the same way as in
 * ConversorMinutoHora2.
 */
package Relatorios.FrequenciasLavoura;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturno
{
    private Time valorNoturno;
       
    public ConversorMinutoHoraNoturno(Time valorNoturno)
    {
        this.valorNoturno = valorNoturno;
    }
    
    public String converter(long parMinutos)
    {
        double horas = valorNoturno.getHours() * 60.0;
        double minutos = valorNoturno.getMinutes();
        double segundos = valorNoturno.getSeconds()/60.0 ;
        // For example, a valorNoturno of 00:52:30 measures 52.5 minutes, so 105 minutes gives 2.0
        // and the result is "02:00".
        double valor = parMinutos / (horas+minutos+segundos);        
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 ", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor).substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos2  = Double.parseDouble("0." + aproximador.format(valor).substring(aproximador.format(valor).indexOf(",")+1, aproximador.format(valor).length()-1));
        minutos2 *= 60;        
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":"+aproximador2.format(minutos2);            
    }
}
