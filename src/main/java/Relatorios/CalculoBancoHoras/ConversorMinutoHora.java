package Relatorios.CalculoBancoHoras;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora {
    /**
     * The pt-BR comma splits hours from the fraction: 630 minutes is " 10,5000 ", giving hour 10 and
     * 0.5 * 60 = 30 minutes, Time 10:30:00.
     */
    public Time converter(long parMinutos){
        double valor = parMinutos / 60.0;
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat(" 0.0000 " , DecimalFormatSymbols.getInstance(brasil));
        String hora = aproximador.format(valor).substring(0,3)
                .replaceAll(",", "")
                .replaceAll(" ", "");
        // parte decimal das horas convertida em minutos
        double minutos = Double.parseDouble("0."+aproximador.format(valor).substring(aproximador.format(valor).indexOf(",")+1,aproximador.format(valor).length()-1));
        minutos = minutos * 60;
        DecimalFormat aproximador2 = new DecimalFormat("0");
        Time time = new Time(Integer.parseInt(hora),Integer.parseInt(aproximador2.format(minutos)),0);
        return time;
    }
}
