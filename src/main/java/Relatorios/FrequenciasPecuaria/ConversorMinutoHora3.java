/*
 * Formats a minute count as unsigned HHH:MM text with three-digit hours; callers such as
 * Controle_2 add the minus sign themselves.
 */
package Relatorios.FrequenciasPecuaria;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConversorMinutoHora3 {
    
    //CONVERSOR USADO PARA CONVERTER VALORES NEGATIVOS EM HORAS
    
    public ConversorMinutoHora3() {
        super();
    }
    
    public String converter(long parMinutos){
        double valor = parMinutos/60.0;
        Locale brasil = new Locale("pt","BR");
        DecimalFormat aproximador = new DecimalFormat("000.0000 ", DecimalFormatSymbols.getInstance(brasil));
        // The minus is removed before taking three hour digits. For example, -150 minutes formats
        // as "-002,5000 ", giving "002" and then 30 minutes, so "002:30". Likewise, 1500 minutes
        // gives "025:00".
        String hora = aproximador.format(valor).replaceAll("-","").substring(0,3).replaceAll(",","").replaceAll(" ","");
        double minutos = Double.parseDouble("0."+aproximador.format(valor).substring(aproximador.format(valor).indexOf(",") + 1,aproximador.format(valor).length()-1));        
        minutos = minutos * 60.0;
        DecimalFormat aproximador2 = new DecimalFormat("00");
        return hora + ":" + aproximador2.format(minutos);
    }

}
