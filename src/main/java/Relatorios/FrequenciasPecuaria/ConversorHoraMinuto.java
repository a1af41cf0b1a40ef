/*
 * Converts an hours-and-minutes pair into total minutes; for example, 2 and 30 give 150.
 */
package Relatorios.FrequenciasPecuaria;

public class ConversorHoraMinuto {

    public ConversorHoraMinuto(){
        super();
    }
    
    /**
     * Zero or negative hours are ignored, so (0, 45) gives 45.
     */
    public int converter(int horas, int minutos){
        int retorno = 0;
        if(horas > 0){
            retorno = (horas * 60) + minutos;
        }else{
            retorno = minutos;
        }
        return retorno;
    }
    
}
