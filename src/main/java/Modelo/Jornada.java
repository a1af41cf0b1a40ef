/*
 * Ties a cdJornada, whose Expediente rows give the weekly times, and a cdParametro to the range
 * dtInicio to dtFim. A null dtFim means open-ended: it matches every later day, and its hour-bank
 * range stops at the report's end.
 */
package Modelo;

import java.util.Date;

public class Jornada {

    private int cdJornada;
    private int cdParametro;
    private Date dtInicio;
    private Date dtFim;

    public int getCdJornada() {
        return cdJornada;
    }

    public void setCdJornada(int cdJornada) {
        this.cdJornada = cdJornada;
    }

    public int getCdParametro() {
        return cdParametro;
    }

    public void setCdParametro(int cdParametro) {
        this.cdParametro = cdParametro;
    }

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
