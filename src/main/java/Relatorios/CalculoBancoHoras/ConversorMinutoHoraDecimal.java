/*
 * Formats minutes as decimal hours with a pt-BR comma and two places: 630 gives "10,50" and 20
 * gives "00,33".
 */
package Relatorios.CalculoBancoHoras;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraDecimal {

    public String converter(long parMinutos) {
        double valor = parMinutos / 60.0;
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat aproximador = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor);
                
        return hora ;
    }
}
