/*
 * Holds one dt_feriado date; CalculaCargaHoraria expects zero time on that day.
 */
package Modelo;

import java.util.Date;

public class Feriado {

    private Date dtFeriado;

    public Date getDtFeriado() {
        return dtFeriado;
    }

    public void setDtFeriado(Date dtFeriado) {
        this.dtFeriado = dtFeriado;
    }
}
