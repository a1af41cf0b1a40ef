/*
 * Produces one employee's frequency report: buscarDados reads the employee, formats the job title
 * and name, and loads holidays, time marks, absences, payments and schedules. It passes them, with
 * this controller, to CalculaCargaHoraria, which works on a new Principal. It then fills the
 * hours-bank fields of the last total in three parts: the stored previous balance, what the
 * CalculoBancoHoras calculator finds between the last closing and the day before the report start,
 * and the bank hours of the report period itself. Feriados and principal are instance state, so
 * each call overwrites what the previous one left there.
 */
package Relatorios.Frequencias;

import Banco.Conexao;

import Modelo.BancoHoras;
import Modelo.Cargo;
import Modelo.Empresa;
import Modelo.Funcionario;

import Relatorios.CalculoBancoHoras.Principal;
import Relatorios.CalculoBancoHoras.TotalHoraExtra;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds the frequency report for one employee. The constructor loads job titles, parameters,
 * periods and the company once, and buscarDados can then be called for each employee. A load that
 * throws SQLException only prints the trace and leaves its field as it was; the holidays are loaded
 * in buscarDados, which then returns null.
 */
public class Controle_2 {

    private Conexao conexao;
    private ArrayList listaCargos = new ArrayList();
    /**
     * Report built by the latest buscarDados call; each call replaces it.
     */
    private Principal principal;
    /**
     * Holidays of the employee being processed, reloaded by carregaFeriados on each buscarDados
     * call.
     */
    private ArrayList Feriados = new ArrayList();
    private ArrayList listaPeriodos = new ArrayList();
    private ArrayList listaParametros = new ArrayList();
    private int cdEmpresa;
    /**
     * Company report type, parsed from Empresa.getTpRelatorio and passed to the hours-bank
     * calculator.
     */
    private int cdRelatorio;
    private Empresa empresa;

    /**
     * Only SQLException is caught here, so a non-numeric report type makes Integer.parseInt throw
     * NumberFormatException out of the constructor.
     */
    public Controle_2(Conexao conexao, int cdEmpresa) {
        this.conexao = conexao;
        this.carregaCargos();
        this.cdEmpresa = cdEmpresa;
        this.carregaParametros();
        this.carregaPeriodos();
        try {
            empresa = (Empresa) conexao.carregaEmpresa(cdEmpresa).get(0);
            cdRelatorio = Integer.parseInt(empresa.getTpRelatorio());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void carregaPeriodos() {
        try {
            listaPeriodos = conexao.carregaExpediente();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void carregaParametros() {
        try {
            listaParametros = conexao.carregaParametros();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public ArrayList getFeriados() {
        return Feriados;
    }

    public Empresa getEmpresa() {
        return this.empresa;
    }

    public ArrayList getListaPeriodos() {
        return listaPeriodos;
    }

    public void carregaCargos() {
        try {
            listaCargos = conexao.carregaCargo();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders, this one lets SQLException through, so a failure here makes
     * buscarDados return null.
     */
    public void carregaFeriados(Integer cdFuncionario) throws SQLException {
        Feriados = conexao.carregaFeriado(cdEmpresa, cdFuncionario);
    }

    /**
     * Returns the filled Principal, or null when any query throws SQLException; exibirErroMarcacao
     * is only forwarded to CalculaCargaHoraria.
     */
    public Principal buscarDados(int cdFuncionario, Date dtInicio, Date dtFim, boolean exibirErroMarcacao) {

        try {

            Funcionario funcionario = conexao.buscaInfFuncionarioRelatorioFrequencia(cdFuncionario);

            String nmCargo = "";

            // Picks the first job title whose code matches the employee's, cut to 30 characters,
            // with its first letter upper case and the rest lower case: "ANALISTA DE SISTEMAS"
            // becomes "Analista de sistemas". With no match the title stays empty.
            for (int i = 0; i < listaCargos.size(); i++) {
                Cargo cargo = (Cargo) listaCargos.get(i);
                if (cargo.getCd_cargo() == funcionario.getCdCargo()) {
                    if (cargo.getNm_cargo().length() > 30) {
                        nmCargo = cargo.getNm_cargo().substring(0, 1).toUpperCase() + cargo.getNm_cargo().substring(1, 30).toLowerCase();
                    } else {
                        nmCargo = cargo.getNm_cargo().substring(0, 1).toUpperCase() + cargo.getNm_cargo().substring(1, cargo.getNm_cargo().length()).toLowerCase();
                    }
                    break;
                }
            }

            // Loaded before CalculaCargaHoraria receives this controller, so the Feriados field
            // holds this employee's holidays during the calculation.
            carregaFeriados(cdFuncionario);

            boolean horista = conexao.verificaHorista(funcionario.getCdFuncionario());

            ArrayList listaMarcacoes = conexao.buscaMarcacoesRelatorioFrequencia(cdFuncionario, dtInicio, dtFim);

            // Same casing as the job title, but cut to 35 characters before the words are
            // capitalised below.
            String funcionarioAdapted = (funcionario.getNmFuncionario().length() > 35) ? funcionario.getNmFuncionario().substring(0, 1).toUpperCase() + funcionario.getNmFuncionario().substring(1, 35).toLowerCase() : funcionario.getNmFuncionario().substring(0, 1).toUpperCase() + funcionario.getNmFuncionario().substring(1, funcionario.getNmFuncionario().length()).toLowerCase();

            int posicao;
            int funcionarioSize = funcionarioAdapted.length();
            String novoFuncionario = "";
            // Each slice starts two past the last space, which skips the letter already appended
            // in upper case; starting at -2 makes the first slice begin at index 0.
            int lastSpaceIndex = -2;

            // Capitaliza a primeira letra de cada palavra do nome
            for (posicao = 0; posicao < funcionarioSize; posicao++) {
                if (funcionarioAdapted.charAt(posicao) == ' ') {
                    if ((funcionarioSize - 1) != posicao) {
                        // Appends the text up to and including this space, plus the next letter in
                        // upper case; a space in last position is skipped because no letter
                        // follows it. "Joao da silva" builds "Joao D", then "a S", and the tail
                        // below adds "ilva", giving "Joao Da Silva".
                        novoFuncionario += funcionarioAdapted.substring(lastSpaceIndex + 2, posicao + 1) + (Character.toString(funcionarioAdapted.charAt(posicao + 1))).toUpperCase();
                        lastSpaceIndex = posicao;
                    }
                }
            }
            novoFuncionario += funcionarioAdapted.substring(lastSpaceIndex + 2, funcionarioAdapted.length());

            principal = new Principal(funcionario.getDsMatricula(), novoFuncionario,
                    nmCargo, dtInicio, dtFim, listaMarcacoes, horista, funcionario.getDsPis(),
                    funcionario.getDsCpf(), funcionario.getDtAdmissao(), conexao.getUsarLayout8Marcacoes());

            ArrayList listaAfastamentos = conexao.listaAfastamentos(funcionario.getCdFuncionario(), dtInicio, dtFim);

            ArrayList listaPagamentos = conexao.buscaPagamento(funcionario.getCdFuncionario(), dtInicio, dtFim);

            ArrayList listaJornadas = conexao.listaJornadas(funcionario.getCdFuncionario(), dtInicio, dtFim);

            ArrayList listaJornadasEspecificas = conexao.listaJornadasEspecificas(funcionario.getCdFuncionario(), dtInicio, dtFim);

            // Receives this controller and the loaded lists; calcular must run before the totals
            // of principal are read below.
            CalculaCargaHoraria c = new CalculaCargaHoraria(principal, this, funcionario, listaPagamentos, listaAfastamentos, listaJornadasEspecificas, listaJornadas, listaPeriodos, listaParametros, exibirErroMarcacao);

            c.calcular();

            double valor = 0;
            ConversorHoraMinuto conversor = new ConversorHoraMinuto();

            // Every total starts with zeroed bank fields; only the last one is overwritten further
            // down, and only when the list is not empty.
            for (int indiceTotal = 0; indiceTotal < principal.getListaTotais().size(); indiceTotal++) {
                TotalHoraExtra t = (TotalHoraExtra) principal.getListaTotais().get(indiceTotal);
                t.setHorasBancoAnterior("00:00");
                t.setHorasBancoTotal("00:00");
            }

            // Start of the gap: the employee's last closing date.
            Calendar dataInicial = Calendar.getInstance();
            dataInicial.setTime(conexao.buscaDataUltFechamento(funcionario.getCdFuncionario()));

            // End of the gap: the day before the report start, so a report starting on the 1st
            // ends the gap on the last day of the previous month.
            Calendar dataFinal = Calendar.getInstance();
            dataFinal.setTime(dtInicio);
            dataFinal.add(Calendar.DAY_OF_MONTH, -1);

            ConversorMinutoHora3 conversorMinutoHora = new ConversorMinutoHora3();

            double saldoBancoAnterior = 0;

            if (!principal.getListaTotais().isEmpty()) {

                // The last total carries the previous and the overall bank balances.
                TotalHoraExtra t = (TotalHoraExtra) principal.getListaTotais().get(principal.getListaTotais().size() - 1);

                // The stored balance is treated as minutes, since it is summed with minute counts
                // and formatted by the minute converters.
                double bancoAnterior = conexao.buscaBancoDeHorasAnterior(funcionario.getCdFuncionario());

                // An inventory entry (type "I") dated after the last closing discards the stored
                // balance; entries on or before the closing leave it as it is.
                for (int indicePagamento = 0; indicePagamento < listaPagamentos.size(); indicePagamento++) {
                    BancoHoras bh = (BancoHoras) listaPagamentos.get(indicePagamento);
                    Calendar dtinventario = Calendar.getInstance();
                    dtinventario.setTime(bh.getDtCompra());
                    if (dtinventario.getTimeInMillis() > dataInicial.getTimeInMillis()) {
                        if (bh.getTipo().equalsIgnoreCase("I")) {
                            bancoAnterior = 0;
                        }
                    }
                }

                // When days lie between the last closing and the report start, the hours-bank
                // calculator computes their bank hours, which are added to the stored balance.
                if (dataFinal.getTimeInMillis() > dataInicial.getTimeInMillis()) {

                    Relatorios.CalculoBancoHoras.Controle_2 calculo = new Relatorios.CalculoBancoHoras.Controle_2(conexao, cdEmpresa, cdRelatorio);

                    Principal p = calculo.buscarDados(funcionario.getCdFuncionario(), dataInicial.getTime(), dataFinal.getTime());

                    for (int indiceTotal = 0; indiceTotal < p.getListaTotais().size(); indiceTotal++) {
                        TotalHoraExtra u = (TotalHoraExtra) p.getListaTotais().get(indiceTotal);
                        // Only the text before the first space is parsed as hours:minutes, and a
                        // leading "-" makes it negative: "-02:30 (...)" adds -150 minutes.
                        if(u.getHorasBanco() != null) {
                            String[] partes = null;
                            if (u.getHorasBanco().charAt(0) == '-') {
                                partes = (u.getHorasBanco().substring(1, u.getHorasBanco().indexOf(" ", 0))).split(":");
                                valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1])) * -1;
                            } else {
                                partes = (u.getHorasBanco().substring(0, u.getHorasBanco().indexOf(" ", 0))).split(":");
                                valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));
                            }
                        }
                    }
                    saldoBancoAnterior = bancoAnterior + valor;
                } else {
                    // With no gap, the stored balance is used as it is.
                    saldoBancoAnterior = bancoAnterior;
                    if (bancoAnterior < 0) {
                        t.setHorasBancoAnterior("-" + conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                    } else {
                        t.setHorasBancoAnterior(conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                    }
                }

                double valorBancoPeriodo = 0;

                for (int indiceTotal = 0; indiceTotal < principal.getListaTotais().size(); indiceTotal++) {

                    TotalHoraExtra u = (TotalHoraExtra) principal.getListaTotais().get(indiceTotal);

                    // Every total gets the day before the report start as its initial date.
                    u.setDtInicial(dataFinal.getTime());

                    if (u.getHorasBanco() != null) {
                        String[] partes = null;
                        // A total flagged with an inventory resets the previous balance to zero,
                        // while the period sum keeps the hours of every total that has bank hours.
                        if (u.isTeveInventario()) {
                            saldoBancoAnterior = 0;
                        }
                        if (u.getHorasBanco().charAt(0) == '-') {
                            partes = (u.getHorasBanco().substring(1, u.getHorasBanco().indexOf(" ", 0))).split(":");
                            valorBancoPeriodo += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1])) * -1;
                        } else {
                            partes = (u.getHorasBanco().substring(0, u.getHorasBanco().indexOf(" ", 0))).split(":");
                            valorBancoPeriodo += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));
                        }
                    }
                }

                // Overall balance in minutes: the previous balance plus this period's bank hours.
                double total = saldoBancoAnterior + valorBancoPeriodo;

                // ConversorMinutoHora3 drops the sign, so it is added back here, while the decimal
                // part keeps its own: -150 minutes print as "-002:30 (-02,50)".
                if (saldoBancoAnterior < 0) {
                    t.setHorasBancoAnterior("-" + conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                } else {
                    t.setHorasBancoAnterior(conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                }

                // Same formatting for the total; 90 minutes give "001:30 (01,50)".
                if (total < 0) {
                    t.setHorasBancoTotal("-" + conversorMinutoHora.converter((long) total) + " (" + new ConversorMinutoHoraDecimal().converter((long) total) + ")");
                } else {
                    t.setHorasBancoTotal(conversorMinutoHora.converter((long) total) + " (" + new ConversorMinutoHoraDecimal().converter((long) total) + ")");
                }
            }

            return principal;

        } catch (SQLException ex) {
            ex.printStackTrace();
            // Null tells the caller that no report was produced.
            return null;
        }
    }
}
