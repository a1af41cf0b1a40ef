/*
 * Turns an hours-and-minutes pair into total minutes, so (2, 30) gives 150; zero or negative hours
 * add nothing, so (-1, 30) gives 30.
 */
package Relatorios.Frequencias;

public class ConversorHoraMinuto {

    public int converter(int horas, int minutos) {
        int retorno = 0;
        if (horas > 0) {
            retorno = (horas * 60) + minutos;
        } else {
            retorno = minutos;
        }
        return retorno;
    }
}
