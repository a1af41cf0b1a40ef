package Relatorios.CalculoBancoHoras;

import Modelo.BancoHoras;
import Modelo.Parametro;

import java.sql.Time;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalculoHorasBanco extends CalculoHoraExtra {
    
    private boolean usada;
    private Date dtInicio;
    private Date dtFim;
    /**
     * Running balance in minutes, as ConversorMinutoHora2 reads it; the (long) casts on bank
     * entries drop fractions, so an entry of 90.7 counts as 90.
     */
    private double horasBanco;
    private double horasFaltas;
    /**
     * True while the current week has not yet counted a DSR; it starts true so the first absence
     * counts.
     */
    private boolean descontar = true;
    private boolean inventario = false;
    private int nrDsr;
    /**
     * Day of week of the previous call, 1 for Sunday to 7 for Saturday; since it starts at 0, the
     * first call can never look like a new week.
     */
    private int nrDiaAnterior;
    private Parametro parametroAtual;
    /**
     * Chooses the branch in calcula: 2 skips Sundays and holidays and never sets inventario.
     */
    private int cdRelatorio;
    private Calendar DataUltFalta;

    public CalculoHorasBanco(int cdRelatorio) {
        this.cdRelatorio = cdRelatorio;
        this.usada = false;
    }

    public void calcula(SubRelatorio sub) {
        Calendar dataSubrelatorio = Calendar.getInstance();
        dataSubrelatorio.setTime(sub.getData());
        usada = true;
        parametroAtual = sub.getParametro();
        // Each week (Sunday to Saturday) with a shortfall loses its DSR once.
        if (dataSubrelatorio.get(Calendar.DAY_OF_WEEK) < nrDiaAnterior) {
            descontar = true;
        }
        // Stored only after the comparison above, so the next call compares against this day; for
        // example, Saturday 7 followed by Monday 2 resets descontar.
        nrDiaAnterior = dataSubrelatorio.get(Calendar.DAY_OF_WEEK);
        // Example: absences on Monday and Wednesday of one week add 1 in total, and another
        // absence on the next Tuesday adds 1 more.
        if (descontar && sub.getHrFalt() > 0) {
            nrDsr++;
            descontar = false;
        }
        if (cdRelatorio == 2) {
            System.out.println(" torra torra ");
            // domingos e feriados nao entram no calculo
            if ((sub.getData().getDay() != 0) && (sub.getFeriado() == null)) {
                if (!sub.getListaBanco().isEmpty()) {
                    for (int i = 0; i < sub.getListaBanco().size(); i++) {
                        BancoHoras b = (BancoHoras) sub.getListaBanco().get(i);
                        if ((b.getTipo().equalsIgnoreCase("C")) || (b.getTipo().equalsIgnoreCase("A"))) {
                            horasBanco += (long) (b.getQtHoras() * -1);
                        }
                        // inventario redefine o saldo do banco
                        if ((b.getTipo().equalsIgnoreCase("I"))) {
                            horasBanco = (long) b.getQtHoras();
                            horasFaltas = 0;
                        }
                    }
                }
                if (parametroAtual != null) {
                    // Daytime extra is divided by 60000; night extra is divided by 1000 and then
                    // by the night-hour length in minutes.
                    horasBanco += sub.getHrExtDiurna() / 60000L + new ConversorMinutoHoraNoturno2().converter(parametroAtual.getHrNoturno(), sub.getHrExtNoturna() / 1000L);
                } else {
                    // Without a Parametro the night hour defaults to 00:52:30, a divisor of 52.5.
                    horasBanco += sub.getHrExtDiurna() / 60000L + new ConversorMinutoHoraNoturno2().converter(new Time(00, 52, 30), sub.getHrExtNoturna() / 1000L);
                }
                // Absences are kept apart from the balance and are subtracted only at report time,
                // when StBhDescFaltas is S.
                horasFaltas += (sub.getHrFalt() / 60000L);
            }
        } else {

            if (!sub.getListaBanco().isEmpty()) {
                for (int i = 0; i < sub.getListaBanco().size(); i++) {
                    BancoHoras b = (BancoHoras) sub.getListaBanco().get(i);
                    // inventario redefine o saldo do banco
                    if ((b.getTipo().equalsIgnoreCase("I"))) {
                        // Only this branch records that an inventory happened, which is reported
                        // through setTeveInventario.
                        inventario = true;
                        horasBanco = (long) b.getQtHoras();
                        horasFaltas = 0;
                    }
                    if ((b.getTipo().equalsIgnoreCase("C")) || (b.getTipo().equalsIgnoreCase("A"))) {
                        horasBanco += (long) (b.getQtHoras() * -1);
                    }
                }
            }

            if (parametroAtual != null) {
                horasBanco += sub.getHrExtDiurna() / 60000L + new ConversorMinutoHoraNoturno2().converter(sub.getParametro().getHrNoturno(), sub.getHrExtNoturna() / 1000L);
            } else {
                horasBanco += sub.getHrExtDiurna() / 60000L + new ConversorMinutoHoraNoturno2().converter(new Time(00, 52, 30), sub.getHrExtNoturna() / 1000L);
            }
            horasFaltas += (sub.getHrFalt() / 60000L);

        }
    }

    @Override
    public TotalHoraExtra retornoInformacoes() {
        Format formatador = new SimpleDateFormat("dd/MM/yyyy");
        TotalHoraExtra t = new TotalHoraExtra();
        // Without a stored Parametro, an empty TotalHoraExtra is returned.
        if (parametroAtual != null) {
            t.setTeveInventario(inventario);
            t.setFlagBanco(true);
            t.setFlagHoraExtra(false);
            t.setPeriodo("Periodo: " + formatador.format(dtInicio) + " à " + formatador.format(dtFim) + "\n");
            long total = 0;

            if (parametroAtual.getStBhDescFaltas().equalsIgnoreCase("S")) {
                total = (long) (horasBanco - horasFaltas);
            } else {
                total = (long) horasBanco;
            }
            // A negative total is formatted as its absolute value with a minus before both parts:
            // a balance of 120, absences of 150 and flag S give -30, shown as -00:30 (-00,50).
            if (total < 0) {
                total = total * -1;
                t.setHorasBanco("-" + new ConversorMinutoHora2().converter(total) + " (-" + new ConversorMinutoHoraDecimal().converter(total) + ")");
            } else {
                t.setHorasBanco(new ConversorMinutoHora2().converter(total) + " (" + new ConversorMinutoHoraDecimal().converter(total) + ")");
            }
            // DSR minutes are the parameter's DSR time multiplied by the week count: 07:20 over 2
            // weeks gives 880, shown as 14:40 (14,67).
            long dsr = (parametroAtual.getHrDsr().getHours() * 60) + parametroAtual.getHrDsr().getMinutes();
            dsr = dsr * nrDsr;
            t.setHrDsr(new ConversorMinutoHora2().converter(dsr) + " (" + new ConversorMinutoHoraDecimal().converter(dsr) + ")");
        }
        return t;
    }

    @Override
    public boolean isUsada() {
        return usada;
    }

    public void setUsada(boolean usada) {
        this.usada = usada;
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

    @Override
    public String toString() {
        return "CalculoHorasBanco{" + "usada=" + usada + ", dtInicio=" + dtInicio + ", dtFim=" + dtFim + ", horasBanco=" + horasBanco + ", horasFaltas=" + horasFaltas + ", descontar=" + descontar + ", inventario=" + inventario + ", nrDsr=" + nrDsr + ", nrDiaAnterior=" + nrDiaAnterior + ", parametroAtual=" + parametroAtual + ", cdRelatorio=" + cdRelatorio + ", DataUltFalta=" + DataUltFalta + '}';
    }

    public double getHorasBanco() {
        return horasBanco;
    }

    public double getHorasFaltas() {
        return horasFaltas; 
    }

    /**
     * Same total and format as retornoInformacoes, but with no null check, so calcula must have
     * stored a non-null Parametro first.
     */
    public String getTotal() {
        long total = 0; 
        if (parametroAtual.getStBhDescFaltas().equalsIgnoreCase("S")) {
            total = (long) (horasBanco - horasFaltas);
        } else { 
            total = (long) horasBanco;
        }
        String retorno = "";
        if (total < 0) {
            total = total * -1;
            retorno = "-" + new ConversorMinutoHora2().converter(total) + " (-" + new ConversorMinutoHoraDecimal().converter(total) + ")";
        } else {
            retorno = new ConversorMinutoHora2().converter(total) + " (" + new ConversorMinutoHoraDecimal().converter(total) + ")";
        }
        return retorno;
    }
}
