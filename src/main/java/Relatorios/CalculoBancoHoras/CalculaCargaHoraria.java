/*
 * Works only on lists passed in and on a Principal that supplies the period and the marcacoes and
 * collects the totals. calcular runs four passes whose order matters. First it builds a
 * SubRelatorio for every calendar day with that day's records and expected time. Next,
 * CalculoHorasTrabalhadas fills in worked time day by day, with the previous day passed in. Then
 * the difference between worked and expected time becomes extra or missing time. Last, each
 * jornada's clipped date range is fed to a CalculoHorasBanco.
 */
package Relatorios.CalculoBancoHoras;

import Modelo.Afastamento;
import Modelo.BancoHoras;
import Modelo.Expediente;
import Modelo.Feriado;
import Modelo.Funcionario;
import Modelo.Jornada;
import Modelo.JornadaEspecifica;
import Modelo.Marcacao;
import Modelo.Parametro;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds one SubRelatorio a day of the principal's period, works out its worked, extra and missing
 * time, and adds one hour-bank total a jornada to the principal.
 */
public class CalculaCargaHoraria {

    // Variação de até 10 minutos diários não é computada (CLT art. 58 §1º)
    private static final long TOLERANCIA = 600000L;

    /**
     * Read for the period and the marcacoes, and written to through getListaTotais, so each call
     * of calcular appends more totals.
     */
    private Principal principal;
    private Funcionario funcionario;
    /**
     * Raw lists. The types cast in calcular are BancoHoras, Afastamento, JornadaEspecifica,
     * Jornada, Expediente for listaPeriodos, Parametro and Feriado for feriados.
     */
    private ArrayList listaPagamentos;
    private ArrayList listaAfastamentos;
    private ArrayList listaJornadasEspecificas;
    private ArrayList listaJornadas;
    private ArrayList listaPeriodos;
    private ArrayList listaParametros;
    private ArrayList feriados;
    /**
     * Handed unchanged to every CalculoHorasBanco.
     */
    private int cdRelatorio;
    private boolean exibirErroMarcacao;

    /**
     * Takes the holidays from controle and always turns error printing off.
     */
    public CalculaCargaHoraria(Principal principal, Funcionario funcionario, Controle_2 controle, ArrayList listaPagamentos, ArrayList listaAfastamentos,
            ArrayList listaJornadasEspecificas, ArrayList listaJornadas, ArrayList listaPeriodos, ArrayList listaParametros, int cdRelatorio) {
        this(principal, funcionario, listaPagamentos, listaAfastamentos, listaJornadasEspecificas, listaJornadas, listaPeriodos, listaParametros,
                controle.getFeriados(), cdRelatorio, false);
    }

    public CalculaCargaHoraria(Principal principal, Funcionario funcionario, ArrayList listaPagamentos, ArrayList listaAfastamentos,
            ArrayList listaJornadasEspecificas, ArrayList listaJornadas, ArrayList listaPeriodos, ArrayList listaParametros,
            ArrayList feriados, int cdRelatorio, boolean exibirErroMarcacao) {
        this.principal = principal;
        this.funcionario = funcionario;
        this.listaPagamentos = listaPagamentos;
        this.listaAfastamentos = listaAfastamentos;
        this.listaJornadasEspecificas = listaJornadasEspecificas;
        this.listaJornadas = listaJornadas;
        this.listaPeriodos = listaPeriodos;
        this.listaParametros = listaParametros;
        this.feriados = feriados;
        this.cdRelatorio = cdRelatorio;
        this.exibirErroMarcacao = exibirErroMarcacao;
    }

    public void calcular() {
        ArrayList listaDias = new ArrayList();
        Calendar dia = Calendar.getInstance();
        // The start is truncated to midnight so every day is compared on day boundaries. The end
        // is not truncated, so dtFim's own day is still included: a start of the 1st at 14:00 and
        // an end of the 3rd give days 1, 2 and 3.
        dia.setTime(truncar(principal.getDtInicio()));
        while (!dia.getTime().after(principal.getDtFim())) {
            SubRelatorio sub = new SubRelatorio(dia.getTime());
            for (int i = 0; i < principal.getListaMarcacoes().size(); i++) {
                Marcacao m = (Marcacao) principal.getListaMarcacoes().get(i);
                if (dentro(sub.getData(), m.getDtMarcacao(), m.getDtMarcacao())) {
                    sub.getListaMarcacoes().add(m);
                }
            }
            // When two holidays fall on the same day, the last one in the list is kept.
            for (int i = 0; i < feriados.size(); i++) {
                Feriado f = (Feriado) feriados.get(i);
                if (dentro(sub.getData(), f.getDtFeriado(), f.getDtFeriado())) {
                    sub.setFeriado(f);
                }
            }
            for (int i = 0; i < listaPagamentos.size(); i++) {
                BancoHoras b = (BancoHoras) listaPagamentos.get(i);
                if (dentro(sub.getData(), b.getDtCompra(), b.getDtCompra())) {
                    sub.getListaBanco().add(b);
                }
            }
            Jornada jornada = null;
            // When ranges overlap, the last matching jornada wins, so the input order decides
            // which schedule applies.
            for (int i = 0; i < listaJornadas.size(); i++) {
                Jornada j = (Jornada) listaJornadas.get(i);
                if (dentro(sub.getData(), j.getDtInicio(), j.getDtFim())) {
                    jornada = j;
                }
            }
            if (jornada != null) {
                // Reached only when a jornada covers the day; if several parametros share the
                // code, the last one wins.
                for (int i = 0; i < listaParametros.size(); i++) {
                    Parametro p = (Parametro) listaParametros.get(i);
                    if (p.getCdParametro() == jornada.getCdParametro()) {
                        sub.setParametro(p);
                    }
                }
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and Expediente.nrDiaSemana is
            // compared against it.
            sub.setHrPrevista(calculaPrevista(sub, jornada, dia.get(Calendar.DAY_OF_WEEK)));
            if (exibirErroMarcacao && sub.getListaMarcacoes().size() % 2 != 0) {
                System.out.println("Erro de marcação: " + funcionario.getNmFuncionario() + " em " + new SimpleDateFormat("dd/MM/yyyy").format(sub.getData()));
            }
            listaDias.add(sub);
            // Calendar rolls over month and year ends, so the loop walks every calendar date.
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }

        for (int i = 0; i < listaDias.size(); i++) {
            // Runs only after every day exists, in date order, because each call also receives the
            // previous day's SubRelatorio (null for the first day).
            new CalculoHorasTrabalhadas().calcular(i > 0 ? (SubRelatorio) listaDias.get(i - 1) : null, (SubRelatorio) listaDias.get(i));
        }

        for (int i = 0; i < listaDias.size(); i++) {
            SubRelatorio sub = (SubRelatorio) listaDias.get(i);
            // Values are milliseconds, the unit of calculaPrevista and TOLERANCIA. Once past the
            // tolerance, the whole difference counts, not just the part above 10 minutes. For
            // example, 9h diurnal plus 15m nocturnal against 8h expected gives 1h15m: 15m is
            // nocturnal extra and 1h is diurnal extra. Exactly plus or minus 10 minutes sets
            // nothing.
            long diferenca = sub.getHrTrabDiurna() + sub.getHrTrabNoturna() - sub.getHrPrevista();
            if (diferenca > TOLERANCIA) {
                sub.setHrExtNoturna(Math.min(diferenca, sub.getHrTrabNoturna()));
                sub.setHrExtDiurna(diferenca - sub.getHrExtNoturna());
            } else if (diferenca < -TOLERANCIA) {
                sub.setHrFalt(-diferenca);
            }
        }

        // Each jornada gets its own accumulator over the overlap of its range and the report's
        // range. A total is added only if calcula found some day to use.
        for (int i = 0; i < listaJornadas.size(); i++) {
            Jornada j = (Jornada) listaJornadas.get(i);
            CalculoHorasBanco calculo = new CalculoHorasBanco(cdRelatorio);
            // A jornada starting on the 10th, in a report running from the 1st to the 31st, is
            // counted from the 10th to the 31st.
            calculo.setDtInicio(j.getDtInicio().after(principal.getDtInicio()) ? j.getDtInicio() : principal.getDtInicio());
            calculo.setDtFim(j.getDtFim() != null && j.getDtFim().before(principal.getDtFim()) ? j.getDtFim() : principal.getDtFim());
            for (int k = 0; k < listaDias.size(); k++) {
                SubRelatorio sub = (SubRelatorio) listaDias.get(k);
                if (dentro(sub.getData(), calculo.getDtInicio(), calculo.getDtFim())) {
                    calculo.calcula(sub);
                }
            }
            if (calculo.isUsada()) {
                principal.getListaTotais().add(calculo.retornoInformacoes());
            }
        }
    }

    /**
     * Checks in order of precedence: a holiday gives 0, then any covering afastamento gives 0.
     * Next come the specific jornadas for that date, and only without them the weekly Expediente
     * rows of the day's jornada. With neither, the result is 0.
     */
    private long calculaPrevista(SubRelatorio sub, Jornada jornada, int diaSemana) {
        if (sub.getFeriado() != null) {
            return 0;
        }
        for (int i = 0; i < listaAfastamentos.size(); i++) {
            Afastamento a = (Afastamento) listaAfastamentos.get(i);
            if (dentro(sub.getData(), a.getDtInicio(), a.getDtFim())) {
                return 0;
            }
        }
        long prevista = 0;
        boolean especifica = false;
        for (int i = 0; i < listaJornadasEspecificas.size(); i++) {
            JornadaEspecifica je = (JornadaEspecifica) listaJornadasEspecificas.get(i);
            if (dentro(sub.getData(), je.getDtJornada(), je.getDtJornada())) {
                // Several entries add up: 08:00-12:00 plus 13:00-17:00 gives 28800000 ms, which is
                // 8h.
                prevista += duracao(je.getHrEntrada(), je.getHrSaida());
                especifica = true;
            }
        }
        // A specific entry suppresses the weekly schedule even on a day that also has a jornada.
        if (!especifica && jornada != null) {
            for (int i = 0; i < listaPeriodos.size(); i++) {
                Expediente e = (Expediente) listaPeriodos.get(i);
                if (e.getCdJornada() == jornada.getCdJornada() && e.getNrDiaSemana() == diaSemana) {
                    prevista += duracao(e.getHrEntrada(), e.getHrSaida());
                }
            }
        }
        return prevista;
    }

    // Saída antes da entrada: o expediente passa da meia-noite
    private long duracao(Time entrada, Time saida) {
        // For example, 22:00 to 05:00 gives -17h, plus 24h, so 7h. Equal times give 0, not 24h.
        long duracao = saida.getTime() - entrada.getTime();
        return duracao < 0 ? duracao + 86400000L : duracao;
    }

    /**
     * Both ends are inclusive at day granularity, and dia is expected at midnight. A null fim
     * means open-ended; inicio must not be null, because Calendar.setTime rejects null.
     */
    private boolean dentro(Date dia, Date inicio, Date fim) {
        return !dia.before(truncar(inicio)) && (fim == null || !dia.after(truncar(fim)));
    }

    /**
     * Uses the JVM's default time zone to find midnight.
     */
    private Date truncar(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
