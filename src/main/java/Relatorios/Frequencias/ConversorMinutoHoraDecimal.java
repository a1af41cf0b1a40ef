/*
 * Formats a minute count as decimal hours with two places and a comma, in Brazilian notation: 150
 * gives "02,50" and -150 gives "-02,50".
 */
package Relatorios.Frequencias;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraDecimal {

    public String converter(long parMinutos) {
        double valor = parMinutos / 60.0;
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat aproximador = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor);
        return hora;
    }
}
