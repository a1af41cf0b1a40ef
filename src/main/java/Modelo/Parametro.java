/*
 * Holds one parametro row: its code, two Time values and the st_bh_desc_faltas text.
 * CalculaCargaHoraria finds it through the matching Jornada.cdParametro and hands it to each day's
 * SubRelatorio. When several rows share a code, the last one loaded wins.
 */
package Modelo;

import java.sql.Time;

public class Parametro {

    private int cdParametro;
    private Time hrNoturno;
    private Time hrDsr;
    private String stBhDescFaltas;

    public int getCdParametro() {
        return cdParametro;
    }

    public void setCdParametro(int cdParametro) {
        this.cdParametro = cdParametro;
    }

    public Time getHrNoturno() {
        return hrNoturno;
    }

    public void setHrNoturno(Time hrNoturno) {
        this.hrNoturno = hrNoturno;
    }

    public Time getHrDsr() {
        return hrDsr;
    }

    public void setHrDsr(Time hrDsr) {
        this.hrDsr = hrDsr;
    }

    public String getStBhDescFaltas() {
        return stBhDescFaltas;
    }

    public void setStBhDescFaltas(String stBhDescFaltas) {
        this.stBhDescFaltas = stBhDescFaltas;
    }
}
