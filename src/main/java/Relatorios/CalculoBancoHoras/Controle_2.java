/*
 * Loads job titles, work periods and parameters once, then builds a report for each employee
 * passed to buscarDados. For each employee it reads the employee record, holidays, punches,
 * absences, payments and schedules for the period into a new Principal. It then runs
 * CalculaCargaHoraria on that Principal, passing itself along. All queries go through the one
 * Conexao given at construction.
 */
package Relatorios.CalculoBancoHoras;

import Banco.Conexao;

import Modelo.Cargo;
import Modelo.Funcionario;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public final class Controle_2 {

    private Conexao conexao;
    private ArrayList listaCargos = new ArrayList();
    /**
     * Holds the most recent result; each buscarDados call replaces it.
     */
    private Principal principal;
    /**
     * Replaced by carregaFeriados on each buscarDados call, so it holds only the latest employee's
     * holidays.
     */
    private ArrayList Feriados = new ArrayList();
    private int cdEmpresa; 
    private int cdRelatorio;
    private ArrayList listaPeriodos = new ArrayList();
    private ArrayList listaParametros = new ArrayList();

    /**
     * The lists are loaded once here and reused for every employee. On SQLException only the stack
     * trace is printed, leaving the lists empty.
     */
    public Controle_2(Conexao conexao, int cdEmpresa, int cdRelatorio) {
        // carregaCargos does not read cdEmpresa, so it can run before that field is assigned.
        this.conexao = conexao;
        carregaCargos();
        this.cdEmpresa = cdEmpresa;
        this.cdRelatorio = cdRelatorio;
        carregaParametros();
        carregaPeriodos();
    }

    public ArrayList getFeriados() {
        return Feriados;
    }

    public void carregaCargos() {
        try {
            listaCargos = conexao.carregaCargo();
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

    /**
     * Unlike the other loaders, this lets SQLException through; inside buscarDados it is caught
     * and turned into a null result.
     */
    public void carregaFeriados(int cdFuncionario) throws SQLException {
        Feriados = conexao.carregaFeriado(cdEmpresa, cdFuncionario);
    }

    public Principal buscarDados(int cdFuncionario, Date dtInicio, Date dtFim) {
        try {

            Funcionario funcionario = conexao.buscaInfFuncionarioRelatorioFrequencia(cdFuncionario);
            String nmCargo = "";
            // The last matching title wins; if none matches, nmCargo stays an empty string.
            for (int i = 0; i < listaCargos.size(); i++) {
                Cargo cargo = (Cargo) listaCargos.get(i);
                if (cargo.getCd_cargo() == funcionario.getCdCargo()) {
                    nmCargo = cargo.getNm_cargo();
                }
            }
            // Loaded before the calculator is built, so getFeriados holds this employee's holidays
            // during c.calcular().
            carregaFeriados(cdFuncionario);
            boolean horista = conexao.verificaHorista(funcionario.getCdFuncionario());
            ArrayList listaMarcacoes = conexao.buscaMarcacoesRelatorioFrequencia(cdFuncionario, dtInicio, dtFim);
            principal = new 
                    Principal(funcionario.getDsMatricula(), funcionario.getNmFuncionario(), nmCargo, dtInicio, dtFim, listaMarcacoes, horista);
            ArrayList listaAfastamentos = conexao.listaAfastamentos(funcionario.getCdFuncionario(), dtInicio, dtFim);
            ArrayList listaPagamentos = conexao.buscaPagamento(funcionario.getCdFuncionario(), dtInicio, dtFim);

            ArrayList listaJornadas = conexao.listaJornadas(funcionario.getCdFuncionario(), dtInicio, dtFim);
            ArrayList listaJornadasEspecificas = conexao.listaJornadasEspecificas(funcionario.getCdFuncionario(), dtInicio, dtFim);
            CalculaCargaHoraria c = new CalculaCargaHoraria(principal, funcionario, this, listaPagamentos, listaAfastamentos, listaJornadasEspecificas,
                    listaJornadas, listaPeriodos, listaParametros, cdRelatorio);
            // The same Principal object is returned, so any changes calcular makes to it reach the
            // caller.
            c.calcular(); 

            return principal;

        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
