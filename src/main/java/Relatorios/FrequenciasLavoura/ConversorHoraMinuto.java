/*
 * Turns hours and minutes into total minutes: (2, 30) gives 150. Hours of zero or less are
 * ignored, so (0, 45) gives 45.
 */
package Relatorios.FrequenciasLavoura;

public class ConversorHoraMinuto
{    
    public ConversorHoraMinuto()
    {
        
    }
    
    public int converter(int horas, int minutos)
    {
        int retorno = 0;
        if(horas > 0)
            retorno = (horas * 60) + minutos;
        else
            retorno = minutos;
        return retorno;        
    }
}
