/*
 * Command-line entry point. With no arguments it sets up server mode: it records a start time and
 * hands a Principal and a Conexao to FechamentoBancoHoras. With "aej" it prints the lines built by
 * the PRTP processor. Otherwise it parses a company, an employee and a date range, builds one
 * report through the matching Controle_2 and prints its toString.
 */
package Interface;

import Banco.Conexao;

import Controle.CustomOutputStream;
import Controle.FechamentoBancoHoras;

import Modelo.Empresa;

import Relatorios.AEJ.LinhaArquivoRelatorio;
import Relatorios.AEJ.ProcessamentoLinhaArquivoIdentificadorPRTPImpl;
import Relatorios.AEJ.ProcessamentoLinhaArquivoParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Starts the server with no argument; otherwise prints one report:
 * banco|frequencia|lavoura|pecuaria CD_EMPRESA CD_FUNCIONARIO DD/MM/AAAA DD/MM/AAAA [erros], or aej.
 */
public class Principal {

    /**
     * Has one permit, so at most one holder at a time; being public and static, it is shared
     * across the whole process.
     */
    public static final Semaphore SEMAFORO_BANCOHORAS = new Semaphore(1);
    /**
     * Holds the database time when a connection could be opened at startup, and the JVM time
     * otherwise.
     */
    private Date dtInicioServidor;

    public Date getDtInicioServidor() {
        return dtInicioServidor;
    }

    public void setDtInicioServidor(Date dtInicioServidor) {
        this.dtInicioServidor = dtInicioServidor;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            new CustomOutputStream(new File("Logs"));
            Conexao conexao = new Conexao();
            Principal principal = new Principal();
            principal.setDtInicioServidor(conexao.getConn() != null ? conexao.buscaDataAtual() : new Date());
            new FechamentoBancoHoras(principal, conexao);
        } else if (args[0].equals("aej")) {
            // Each line prints as its record code followed by its fields, joined by "|".
            List<LinhaArquivoRelatorio> linhas = new ProcessamentoLinhaArquivoIdentificadorPRTPImpl().processar(new ProcessamentoLinhaArquivoParam());
            for (int i = 0; i < linhas.size(); i++) {
                System.out.println(linhas.get(i));
            }
        } else {
            Conexao conexao = new Conexao();
            int cdEmpresa = Integer.parseInt(args[1]);
            int cdFuncionario = Integer.parseInt(args[2]);
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32/01 rolls
            // over into February instead of failing. Too few arguments or non-numeric codes throw
            // before any query runs.
            SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
            Date dtInicio = formatador.parse(args[3]);
            Date dtFim = formatador.parse(args[4]);
            boolean exibirErroMarcacao = args.length > 5 && args[5].equals("erros");
            Object relatorio;
            if (args[0].equals("banco")) {
                // Takes the first row for the code. An unknown code leaves the list empty, so
                // get(0) throws IndexOutOfBoundsException. tp_relatorio must parse as an int.
                Empresa empresa = (Empresa) conexao.carregaEmpresa(cdEmpresa).get(0);
                relatorio = new Relatorios.CalculoBancoHoras.Controle_2(conexao, cdEmpresa, Integer.parseInt(empresa.getTpRelatorio())).buscarDados(cdFuncionario, dtInicio, dtFim);
            } else if (args[0].equals("frequencia")) {
                relatorio = new Relatorios.Frequencias.Controle_2(conexao, cdEmpresa).buscarDados(cdFuncionario, dtInicio, dtFim, exibirErroMarcacao);
            } else if (args[0].equals("lavoura")) {
                relatorio = new Relatorios.FrequenciasLavoura.Controle_2(conexao, cdEmpresa).buscarDados(cdFuncionario, dtInicio, dtFim, exibirErroMarcacao);
            } else if (args[0].equals("pecuaria")) {
                relatorio = new Relatorios.FrequenciasPecuaria.Controle_2(conexao, cdEmpresa).buscarDados(cdFuncionario, dtInicio, dtFim, exibirErroMarcacao);
            } else {
                throw new IllegalArgumentException("Comando desconhecido: " + args[0]);
            }
            System.out.println(relatorio);
        }
    }
}
