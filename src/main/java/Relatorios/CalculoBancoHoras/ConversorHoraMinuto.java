/*
 * Converts hours and minutes to total minutes; hours of zero or less are ignored, so (-1, 30)
 * gives 30.
 */
package Relatorios.CalculoBancoHoras;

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
