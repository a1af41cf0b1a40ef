/*
 * Returns the raw number of night hours in a minute count, dividing by the given Time's length in
 * minutes; the field keeps only the last Time passed.
 */
package Relatorios.Frequencias;

import java.sql.Time;

public class ConversorMinutoHoraNoturno2 {

    private Time valorNoturno;

    public double converter(Time valorNoturno, long parMinutos) {
        this.valorNoturno = valorNoturno;
        double horas = this.valorNoturno.getHours() * 60;
        double minutos = this.valorNoturno.getMinutes();
        double segundos = this.valorNoturno.getSeconds() / 60.0;
        // With 00:52:30 the divisor is 52.5, so 105 minutes give 2.0.
        double valor = parMinutos / (horas + minutos + segundos);
        return valor;
    }
}
