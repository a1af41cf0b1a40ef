/*
 * Divides a minute count by the length held in valorNoturno and formats the quotient as HH:MM
 * text, using the same comma-splitting approach as the other converters.
 */
package Relatorios.FrequenciasPecuaria;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturno {
    
    private Time valorNoturno;
    
    public ConversorMinutoHoraNoturno(Time valorNoturno) {
        this.valorNoturno = valorNoturno;
    }
    
    public String converter(long parMinutos){
        double h = valorNoturno.getHours()*60.0;
        double m = valorNoturno.getMinutes();
        double s = valorNoturno.getSeconds()/60.0;
        // The divisor is valorNoturno in minutes, with seconds as fractions of a minute. With
        // 00:30:00, 45 minutes gives 1.5, which formats as "01,5000 " and prints as "01:30".
        double valor = parMinutos/(h + m + s);
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 ", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor).substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos = Double.parseDouble("0."+aproximador.format(valor).substring(aproximador.format(valor).indexOf(",") + 1,aproximador.format(valor).length()-1));        
        minutos = minutos * 60.0;
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":" + aproximador2.format(minutos);
    }
    
}
