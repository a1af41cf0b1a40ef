/*
 * Holds one banco_horas row: its dt_compra date, tipo text and qt_horas amount.
 * CalculaCargaHoraria attaches each one to the SubRelatorio of its dt_compra day.
 */
package Modelo;

import java.util.Date;

public class BancoHoras {

    private Date dtCompra;
    private String tipo;
    private double qtHoras;

    public Date getDtCompra() {
        return dtCompra;
    }

    public void setDtCompra(Date dtCompra) {
        this.dtCompra = dtCompra;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public double getQtHoras() {
        return qtHoras;
    }

    public void setQtHoras(double qtHoras) {
        this.qtHoras = qtHoras;
    }
}
