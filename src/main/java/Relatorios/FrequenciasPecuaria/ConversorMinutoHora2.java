/*
 * Formats a minute count as HH:MM text by splitting the comma-formatted hour fraction, with
 * two-digit hours.
 */
package Relatorios.FrequenciasPecuaria;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora2 {
    
    public ConversorMinutoHora2() {
        super();
    }
    
    public String converter(long parMinutos){
        double valor = parMinutos/60.0;
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("00.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // 150 minutes formats as "02,5000 ". The first three characters give "02", and the
        // decimals before the trailing space give 30 minutes, so the result is "02:30".
        String hora = aproximador.format(valor).substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos = Double.parseDouble("0."+aproximador.format(valor).substring(aproximador.format(valor).indexOf(",") + 1,aproximador.format(valor).length()-1));        
        minutos = minutos * 60.0;
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":" + aproximador2.format(minutos);
    }
    
}
