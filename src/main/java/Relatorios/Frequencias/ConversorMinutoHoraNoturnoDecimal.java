/*
 * Converts a minute count into night hours of the constructor's Time length and formats them as
 * decimal hours with two places in Brazilian notation.
 */
package Relatorios.Frequencias;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturnoDecimal {

    private Time valorNoturno;

    public ConversorMinutoHoraNoturnoDecimal(Time valorNoturno) {
        this.valorNoturno = valorNoturno;
    }

    public String converter(long parMinutos) {
        double h = valorNoturno.getHours() * 60;
        double m = valorNoturno.getMinutes();
        double s = valorNoturno.getSeconds() / 60.0;
        // With 00:52:30 the divisor is 52.5 minutes, so 60 minutes give 1.142857, printed as
        // "01,14".
        double valor = parMinutos / (h + m + s);
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat aproximador = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor);
        return hora;
    }
}
