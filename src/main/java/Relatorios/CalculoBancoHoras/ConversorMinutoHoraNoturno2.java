/*
 * Returns the minutes divided by the night-hour length of the given Time, with no rounding: 105
 * with 00:52:30 gives 2.0. The field keeps only the last Time passed.
 */
package Relatorios.CalculoBancoHoras;

import java.sql.Time;

public class ConversorMinutoHoraNoturno2
{
	private Time valorNoturno;
	
       
	public double converter(Time valorNoturno, long parMinutos){

                this.valorNoturno = valorNoturno;
                double horas = valorNoturno.getHours() * 60.0;
		double minutos = valorNoturno.getMinutes();
		double segundos = valorNoturno.getSeconds() / 60.0;
		// minutos divididos pela duracao da hora noturna
		double valor = parMinutos / (horas + minutos + segundos);
		return valor;
	}

}
