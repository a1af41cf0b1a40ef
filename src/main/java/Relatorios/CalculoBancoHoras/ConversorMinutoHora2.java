/*
 * Formats a minute count as hours and minutes. It divides by 60, formats to four decimals with the
 * pt-BR comma, and keeps the first three characters, without comma or space, as hours. The
 * fraction is turned back into minutes. Example: 90 becomes "01,5000 ", giving "01:30". Hours need
 * at most three digits to survive the cut.
 */
package Relatorios.CalculoBancoHoras;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora2 {
    public String converter(long parMinutos){
        double valor = parMinutos / 60.0;
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 " , DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor).substring(0,3)
                .replaceAll(",", "")
                .replaceAll(" ", "");
        // parte decimal das horas convertida em minutos
        double minutos = Double.parseDouble("0."+aproximador.format(valor)
                .substring(aproximador.format(valor).indexOf(",")+1,aproximador.format(valor).length()-1));
        minutos = minutos * 60;
        DecimalFormat aproximador2 = new DecimalFormat("00",DecimalFormatSymbols.getInstance(brasil));
        return hora
                +":"+
                aproximador2.format(minutos);
    }
}
