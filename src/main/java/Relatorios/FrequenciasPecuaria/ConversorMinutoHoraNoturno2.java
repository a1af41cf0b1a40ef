/*
 * Returns the raw ratio of a minute count to a Time length given per call; for example, 45 minutes
 * over 00:30:00 gives 1.5.
 */
package Relatorios.FrequenciasPecuaria;

import java.sql.Time;

public class ConversorMinutoHoraNoturno2 {
    
    private Time valorNoturno;
    
    public ConversorMinutoHoraNoturno2() {
        
    }
    
    public double converter(Time valorNoturno, long parMinutos) {
        // The field is overwritten on every call and read only within it.
        this.valorNoturno = valorNoturno;
        double horas = this.valorNoturno.getHours() * 60.0;
        double minutos = this.valorNoturno.getMinutes();
        double segundos = this.valorNoturno.getSeconds() / 60.0;
        double valor = parMinutos/(horas + minutos + segundos);
        return valor;
    } 

}
