/*
 * Holds one afastamento row's start and end dates; CalculaCargaHoraria expects zero time on every
 * day between them, both ends included.
 */
package Modelo;

import java.util.Date;

public class Afastamento {

    private Date dtInicio;
    private Date dtFim;

    public Date getDtInicio() {
        return dtInicio;
    }

    public void setDtInicio(Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public void setDtFim(Date dtFim) {
        this.dtFim = dtFim;
    }
}
