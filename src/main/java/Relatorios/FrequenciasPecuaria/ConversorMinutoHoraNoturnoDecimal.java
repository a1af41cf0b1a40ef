/*
 * Divides a minute count by the valorNoturno length held from construction and formats the
 * quotient as decimal text with a comma and two places.
 */
package Relatorios.FrequenciasPecuaria;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturnoDecimal {
    
    private Time valorNoturno;
    
    public ConversorMinutoHoraNoturnoDecimal(Time valorNoturno) {
        this.valorNoturno = valorNoturno;
    }
    
    public String converter(long parMinutos){
        double h = valorNoturno.getHours()*60.0;
        double m = valorNoturno.getMinutes();
        double s = valorNoturno.getSeconds()/60.0;
        // The divisor is valorNoturno in minutes, with seconds as fractions of a minute; with
        // 00:30:00, 45 minutes gives 1.5, printed as "01,50".
        double valor = parMinutos/(h + m + s);
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor);
        return hora;
    }
    
}
