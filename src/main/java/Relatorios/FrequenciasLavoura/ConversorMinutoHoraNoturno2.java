/*
 * Returns the ratio of a minute count to the length of the given Time in minutes, without
 * formatting. For example, 105 minutes over 00:52:30 gives 2.0. Each call overwrites the stored
 * Time.
 */
package Relatorios.FrequenciasLavoura;

import java.sql.Time;

public class ConversorMinutoHoraNoturno2
{
    private Time valorNoturno;       
    
    public double converter(Time valorNoturno, long parMinutos)
    {
        this.valorNoturno = valorNoturno;
        double horas = this.valorNoturno.getHours() * 60.0;
        double minutos = this.valorNoturno.getMinutes();
        double segundos = this.valorNoturno.getSeconds()/60.0 ;
        double valor = parMinutos / (horas+minutos+segundos);                
        return valor;        
    }
}
