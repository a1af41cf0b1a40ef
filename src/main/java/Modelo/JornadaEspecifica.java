/*
 * Entry and exit times for one dtJornada. On a day that has any of these, CalculaCargaHoraria sums
 * them all as the expected time and ignores the weekly Expediente rows.
 */
package Modelo;

import java.sql.Time;
import java.util.Date;

public class JornadaEspecifica {

    private Date dtJornada;
    private Time hrEntrada;
    private Time hrSaida;

    public Date getDtJornada() {
        return dtJornada;
    }

    public void setDtJornada(Date dtJornada) {
        this.dtJornada = dtJornada;
    }

    public Time getHrEntrada() {
        return hrEntrada;
    }

    public void setHrEntrada(Time hrEntrada) {
        this.hrEntrada = hrEntrada;
    }

    public Time getHrSaida() {
        return hrSaida;
    }

    public void setHrSaida(Time hrSaida) {
        this.hrSaida = hrSaida;
    }
}
