/*
 * Carries one jornada period's totals as ready-made text, plus some flags and a start date. Only
 * horasBanco and teveInventario can be read back. The other fields have setters only, and of
 * those, periodo, hrDsr and the two balances are the ones that appear in toString.
 */
package Relatorios.CalculoBancoHoras;

import java.util.Date;

/**
 * Total of one jornada's period, as CalculoHorasBanco fills it; the frequency reports add the
 * previous and final balances.
 */
public class TotalHoraExtra {

    private String periodo;
    /**
     * Already formatted, e.g. '00:30 (00,50)' for thirty minutes: hours:minutes, then decimal
     * hours in brackets.
     */
    private String horasBanco;
    private String hrDsr;
    private String horasBancoAnterior;
    private String horasBancoTotal;
    private boolean teveInventario;
    private boolean flagBanco;
    private boolean flagHoraExtra;
    private Date dtInicial;

    public String getHorasBanco() {
        return horasBanco;
    }

    public void setHorasBanco(String horasBanco) {
        this.horasBanco = horasBanco;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public void setHrDsr(String hrDsr) {
        this.hrDsr = hrDsr;
    }

    public void setHorasBancoAnterior(String horasBancoAnterior) {
        this.horasBancoAnterior = horasBancoAnterior;
    }

    public void setHorasBancoTotal(String horasBancoTotal) {
        this.horasBancoTotal = horasBancoTotal;
    }

    public boolean isTeveInventario() {
        return teveInventario;
    }

    public void setTeveInventario(boolean teveInventario) {
        this.teveInventario = teveInventario;
    }

    public void setFlagBanco(boolean flagBanco) {
        this.flagBanco = flagBanco;
    }

    public void setFlagHoraExtra(boolean flagHoraExtra) {
        this.flagHoraExtra = flagHoraExtra;
    }

    public void setDtInicial(Date dtInicial) {
        this.dtInicial = dtInicial;
    }

    @Override
    public String toString() {
        // A null periodo adds nothing, so the text starts at 'Banco de horas'; horasBanco and
        // hrDsr print as 'null' when unset.
        String retorno = (periodo != null ? periodo : "") + "Banco de horas: " + horasBanco + "\nDSR: " + hrDsr;
        // Both balance lines depend on horasBancoAnterior alone, so horasBancoTotal may print as
        // 'null'.
        if (horasBancoAnterior != null) {
            retorno += "\nBanco anterior: " + horasBancoAnterior + "\nBanco total: " + horasBancoTotal;
        }
        return retorno;
    }
}
