/*
 * Turns a minute count into a java.sql.Time by formatting the hour fraction with Brazilian
 * separators and splitting the text at the comma.
 */
package Relatorios.FrequenciasPecuaria;

import java.sql.Time;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora {

    public ConversorMinutoHora(){
        super();
    }
    
    public Time converter(long parMinutos){
        double valor = parMinutos/60.0;
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat(" 0.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // The pattern puts a space on each side, so 150 minutes formats as " 2,5000 ". The first
        // three characters, minus comma and spaces, give hour 2. The four decimals give 0.5 hours,
        // which is 30 minutes, rounded to whole minutes.
        String hora = aproximador.format(valor).substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos = Double.parseDouble("0."+aproximador.format(valor).substring(aproximador.format(valor).indexOf(",") + 1,aproximador.format(valor).length()-1));        
        minutos = minutos * 60.0;
        DecimalFormat aproximador2 = new DecimalFormat("0");
        Time time = new Time(Integer.parseInt(hora), Integer.parseInt(aproximador2.format(minutos)),0);
        return time;
    }
    
}
