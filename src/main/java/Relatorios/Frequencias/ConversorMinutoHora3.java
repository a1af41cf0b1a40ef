/*
 * Formats a minute count as an unsigned "HHH:MM" string with three hour digits; Controle_2
 * prefixes "-" itself when a balance is negative.
 */
package Relatorios.Frequencias;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora3 {

    public String converter(long parMinutos) {
        double valor = parMinutos / 60.0;
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat aproximador = new DecimalFormat("000.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // The minus sign is removed before the first three characters are taken, so both 150 and
        // -150 give "002" and the result "002:30"; only three hour digits fit.
        String hora = aproximador.format(valor).replaceAll("-", "").substring(0, 3).replaceAll(",", "").replaceAll(" ", "");
        double minutos = Double.parseDouble("0." + aproximador.format(valor).substring(aproximador.format(valor).indexOf(",") + 1, aproximador.format(valor).length() - 1));
        minutos = minutos * 60;
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":" + aproximador2.format(minutos);
    }
}
