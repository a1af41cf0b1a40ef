/*
 * Holds one marcacao row: its date, time of day and tp_marcacao text. CalculaCargaHoraria groups
 * these by dtMarcacao and prints a message for a day with an odd count when error display is on.
 */
package Modelo;

import java.sql.Time;
import java.util.Date;

public class Marcacao {

    private Date dtMarcacao;
    private Time hrMarcacao;
    private String tpMarcacao;

    public Date getDtMarcacao() {
        return dtMarcacao;
    }

    public void setDtMarcacao(Date dtMarcacao) {
        this.dtMarcacao = dtMarcacao;
    }

    public Time getHrMarcacao() {
        return hrMarcacao;
    }

    public void setHrMarcacao(Time hrMarcacao) {
        this.hrMarcacao = hrMarcacao;
    }

    public String getTpMarcacao() {
        return tpMarcacao;
    }

    public void setTpMarcacao(String tpMarcacao) {
        this.tpMarcacao = tpMarcacao;
    }
}
