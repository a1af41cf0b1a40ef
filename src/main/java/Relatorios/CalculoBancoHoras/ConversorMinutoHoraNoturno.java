/*
 * Formats minutes as night hours in HH:MM form, using the night-hour length from the Time given at
 * construction. That length in minutes is hours times 60, plus minutes, plus seconds divided by
 * 60. The quotient is then split into whole hours and a fraction turned back into minutes, as in
 * ConversorMinutoHora2. The constructor's Time must give a non-zero length.
 */
package Relatorios.CalculoBancoHoras;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHoraNoturno {
    private Time valorNoturno;

    public ConversorMinutoHoraNoturno(Time valorNoturno) {
        this.valorNoturno = valorNoturno;
    }

    /**
     * The first three characters hold the hours, up to 999. With 00:52:30, 105 minutes is 2 night
     * hours, giving 02:00.
     */
    public String converter(long parMinutos){
         
        double h = valorNoturno.getHours() * 60.0;
        double m = valorNoturno.getMinutes();
        // Seconds count as fractions of a minute, so 30 seconds add 0.5 and 00:52:30 gives 52.5.
        double s = valorNoturno.getSeconds() / 60.0;
        // minutos divididos pela duracao da hora noturna
        double valor = parMinutos / (h + m + s);
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 " , DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor).substring(0,3)
                .replaceAll(",", "")
                .replaceAll(" ", "");
        double minutos = Double.parseDouble("0."+aproximador.format(valor).substring(aproximador.format(valor).indexOf(",")+1,aproximador.format(valor).length()-1));
        minutos = minutos * 60;
        // Minutes are rounded to whole numbers here; 0.3333 of a night hour becomes 19.998, shown
        // as "20".
        DecimalFormat aproximador2 = new DecimalFormat("00");
        
        return hora
                +":"+
                aproximador2.format(minutos);
    }

}
