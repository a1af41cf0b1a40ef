/*
 * Converts a minute count into night hours, each lasting the duration held in the constructor's
 * Time, and formats the result as "HH:MM" the same way ConversorMinutoHora2 does.
 */
package Relatorios.Frequencias;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturno {

    private Time valorNoturno;

    public ConversorMinutoHoraNoturno(Time valorNoturno) {
        this.valorNoturno = valorNoturno;
    }

    public String converter(long parMinutos) {
        // The night-hour length in minutes is hours times 60, plus minutes, plus seconds over 60;
        // 00:52:30 gives 52.5, so 60 minutes become 1.142857 night hours.
        double h = valorNoturno.getHours() * 60;
        double m = valorNoturno.getMinutes();
        double s = valorNoturno.getSeconds() / 60.0;
        double valor = parMinutos / (h + m + s);
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // "01,1429 " splits into hour "01" and 0.1429 times 60, about 8.57, which rounds to "09",
        // giving "01:09".
        String hora = aproximador.format(valor).substring(0, 3).replaceAll(",", "").replaceAll(" ", "");
        double minutos = Double.parseDouble("0." + aproximador.format(valor).substring(aproximador.format(valor).indexOf(",") + 1, aproximador.format(valor).length() - 1));
        minutos = minutos * 60;
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":" + aproximador2.format(minutos);
    }
}
