/*
 * Converts minutes into night hours as a two-decimal pt-BR string, dividing by the night-hour
 * length of the Time given at construction. With 00:52:30 the divisor is 52.5, so 105 minutes
 * gives "02,00" and 70 gives "01,33".
 */
package Relatorios.CalculoBancoHoras;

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
        double h = valorNoturno.getHours() * 60.0;
        double m = valorNoturno.getMinutes();
        double s = valorNoturno.getSeconds() / 60.0;
        // minutos divididos pela duracao da hora noturna
        double valor = parMinutos / (h + m + s);
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.00" , DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor);
        return hora;
    }
}
