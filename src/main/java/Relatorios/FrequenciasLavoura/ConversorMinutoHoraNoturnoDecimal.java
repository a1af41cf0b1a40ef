/*
 * Computes the same ratio as ConversorMinutoHoraNoturno against the Time passed to the
 * constructor, but formats it as two-decimal pt-BR text instead of "hh:mm".
 */
package Relatorios.FrequenciasLavoura;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturnoDecimal
{
    private Time valorNoturno;
    
    public ConversorMinutoHoraNoturnoDecimal(Time valorNoturno)
    {
        this.valorNoturno = valorNoturno;
    }
    
    public String converter(long parMinutos)
    {
        double horas = valorNoturno.getHours() * 60.0;
        double minutos = valorNoturno.getMinutes();
        double segundos = valorNoturno.getSeconds()/60.0 ;
        // For example, 105 minutes over 00:52:30 gives "02,00", and 70 minutes gives 1.333…, shown
        // as "01,33".
        double valor = parMinutos / (horas+minutos+segundos);        
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor);        
        return hora;
    }
}
