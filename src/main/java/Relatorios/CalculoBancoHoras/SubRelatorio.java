/*
 * Holds one day's inputs and running counters: the date, the marks and bank entries kept in lists,
 * the parameter and holiday that apply, and the expected, worked, extra and missing time. Every
 * counter starts at zero and has a plain getter and setter, so callers such as VerificaTolDiurno
 * add to a counter by reading it and then setting the sum. Nothing here derives one counter from
 * another.
 */
package Relatorios.CalculoBancoHoras;

import Modelo.Feriado;
import Modelo.Parametro;

import java.util.ArrayList;
import java.util.Date;

/**
 * One day of the report. All hours are in milliseconds.
 */
public class SubRelatorio {

    private Date data;
    /**
     * Both lists are created empty for each day and returned as they are, so callers fill them in
     * place.
     */
    private ArrayList listaMarcacoes = new ArrayList();
    private ArrayList listaBanco = new ArrayList();
    private Parametro parametro;
    /**
     * Stays null until setFeriado is called, so readers must allow for a day without one.
     */
    private Feriado feriado;
    private long hrPrevista;
    private long hrTrabDiurna;
    private long hrTrabNoturna;
    private long hrExtDiurna;
    private long hrExtNoturna;
    private long hrFalt;

    public SubRelatorio(Date data) {
        this.data = data;
    }

    public Date getData() {
        return data;
    }

    public ArrayList getListaMarcacoes() {
        return listaMarcacoes;
    }

    public ArrayList getListaBanco() {
        return listaBanco;
    }

    public Parametro getParametro() {
        return parametro;
    }

    public void setParametro(Parametro parametro) {
        this.parametro = parametro;
    }

    public Feriado getFeriado() {
        return feriado;
    }

    public void setFeriado(Feriado feriado) {
        this.feriado = feriado;
    }

    public long getHrPrevista() {
        return hrPrevista;
    }

    public void setHrPrevista(long hrPrevista) {
        this.hrPrevista = hrPrevista;
    }

    public long getHrTrabDiurna() {
        return hrTrabDiurna;
    }

    public void setHrTrabDiurna(long hrTrabDiurna) {
        this.hrTrabDiurna = hrTrabDiurna;
    }

    public long getHrTrabNoturna() {
        return hrTrabNoturna;
    }

    public void setHrTrabNoturna(long hrTrabNoturna) {
        this.hrTrabNoturna = hrTrabNoturna;
    }

    public long getHrExtDiurna() {
        return hrExtDiurna;
    }

    public void setHrExtDiurna(long hrExtDiurna) {
        this.hrExtDiurna = hrExtDiurna;
    }

    public long getHrExtNoturna() {
        return hrExtNoturna;
    }

    public void setHrExtNoturna(long hrExtNoturna) {
        this.hrExtNoturna = hrExtNoturna;
    }

    public long getHrFalt() {
        return hrFalt;
    }

    public void setHrFalt(long hrFalt) {
        this.hrFalt = hrFalt;
    }
}
