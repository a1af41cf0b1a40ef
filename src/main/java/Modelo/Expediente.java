/*
 * One weekly time slot of a jornada: a weekday number plus entry and exit times. It counts toward
 * a day only when cdJornada matches that day's jornada and nrDiaSemana equals
 * Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
 */
package Modelo;

import java.sql.Time;

public class Expediente {

    private int cdJornada;
    private int nrDiaSemana;
    private Time hrEntrada;
    private Time hrSaida;

    public int getCdJornada() {
        return cdJornada;
    }

    public void setCdJornada(int cdJornada) {
        this.cdJornada = cdJornada;
    }

    public int getNrDiaSemana() {
        return nrDiaSemana;
    }

    public void setNrDiaSemana(int nrDiaSemana) {
        this.nrDiaSemana = nrDiaSemana;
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
