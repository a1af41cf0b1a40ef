/*
 * Checks Conexao's queries against a fresh database: range filters and ordering for marks, leaves
 * and jornadas, holiday selection by company and employee, log pruning by date, and a bad
 * configuration leaving no connection. Results are flattened into strings so one assertEquals
 * checks both content and order.
 */
package Banco;

import Modelo.Afastamento;
import Modelo.Feriado;
import Modelo.Jornada;
import Modelo.Marcacao;
import Modelo.Log;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.Test;

import static Banco.BancoTeste.consulta;
import static Banco.BancoTeste.executa;
import static Banco.BancoTeste.marca;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

public class ConexaoTest {

    private static Date data(String texto) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(texto);
    }

    private static String texto(Date data) {
        // Prints 'null' for a missing date so that open-ended jornadas compare as text.
        return data == null ? "null" : new SimpleDateFormat("yyyy-MM-dd").format(data);
    }

    @Test
    public void consultasPorPeriodo() throws Exception {
        Conexao conexao = BancoTeste.criarPadrao();
        // Marks go in out of order and around the range, each alone and so typed E, to show
        // sorting by date then time and inclusive bounds: 03-01 and 03-05 drop out, 03-03 stays.
        marca(conexao, "2026-03-02", "13:00");
        marca(conexao, "2026-03-03", "07:00");
        marca(conexao, "2026-03-02", "08:00");
        marca(conexao, "2026-03-01", "10:00");
        marca(conexao, "2026-03-05", "10:00");
        executa(conexao, "INSERT INTO afastamento VALUES (1, '2026-02-20', '2026-03-01'), (1, '2026-02-25', '2026-03-02'),"
                + " (1, '2026-03-04', '2026-03-10'), (1, '2026-03-05', '2026-03-06');"
                + "INSERT INTO jornada (cd_funcionario, cd_parametro, dt_inicio, dt_fim) VALUES (1, 1, '2026-01-01', '2026-02-28'), (1, 1, '2026-02-01', '2026-03-02')");

        String marcacoes = "";
        ArrayList lista = conexao.buscaMarcacoesRelatorioFrequencia(1, data("2026-03-02"), data("2026-03-04"));
        for (Object o : lista) {
            Marcacao m = (Marcacao) o;
            marcacoes += texto(m.getDtMarcacao()) + " " + m.getHrMarcacao() + " " + m.getTpMarcacao() + ";";
        }
        assertEquals("2026-03-02 08:00:00 E;2026-03-02 13:00:00 E;2026-03-03 07:00:00 E;", marcacoes);

        String afastamentos = "";
        for (Object o : conexao.listaAfastamentos(1, data("2026-03-02"), data("2026-03-04"))) {
            afastamentos += texto(((Afastamento) o).getDtInicio()) + ";";
        }
        // Leaves that overlap the range count, end points included: the one ending on its first
        // day and the one starting on its last are listed, while those ending before or starting
        // after are not.
        assertEquals("2026-02-25;2026-03-04;", afastamentos);

        String jornadas = "";
        for (Object o : conexao.listaJornadas(1, data("2026-03-02"), data("2026-03-04"))) {
            Jornada j = (Jornada) o;
            jornadas += texto(j.getDtInicio()) + " " + texto(j.getDtFim()) + ";";
        }
        // The jornada ending on the range's first day is kept and the one ending before it is
        // dropped; the open-ended default jornada follows, in start order.
        assertEquals("2026-02-01 2026-03-02;2026-03-02 null;", jornadas);
    }

    @Test
    public void feriadosDaEmpresaEDoFuncionario() throws Exception {
        Conexao conexao = BancoTeste.criarPadrao();
        executa(conexao, "INSERT INTO empresa (nm_empresa) VALUES ('Outra');"
                + "INSERT INTO funcionario (cd_empresa, nm_funcionario) VALUES (1, 'JOAO');"
                + "INSERT INTO feriado (cd_empresa, cd_funcionario, dt_feriado) VALUES (1, NULL, '2026-01-01'), (1, 1, '2026-02-01'),"
                + " (1, 2, '2026-03-01'), (2, NULL, '2026-04-01')");
        String feriados = "";
        for (Object o : conexao.carregaFeriado(1, 1)) {
            feriados += texto(((Feriado) o).getDtFeriado()) + ";";
        }
        // Company 1's general holiday and employee 1's own are returned; another employee's and
        // another company's are not.
        assertEquals("2026-01-01;2026-02-01;", feriados);
    }

    @Test
    public void limpaLogMantemOsRecentes() throws Exception {
        Conexao conexao = BancoTeste.criar();
        executa(conexao, "INSERT INTO log_sistema (cd_usuario, dt_log, ds_log) VALUES (0, '2020-01-01', 'antigo')");
        Log log = new Log();
        log.setDsLog("recente");
        conexao.insereLogSistema(log);
        conexao.limpaLog(new Timestamp(data("2025-01-01").getTime()));
        // The 2020 row falls before the cut-off and is deleted; the one written through
        // insereLogSistema stays.
        assertEquals("1 recente", consulta(conexao, "SELECT count(*) || ' ' || max(ds_log) FROM log_sistema"));
    }

    @Test
    public void semConexaoComConfiguracaoErrada() throws Exception {
        File arquivo = File.createTempFile("conexao", ".properties");
        arquivo.deleteOnExit();
        // Port 1 is unreachable; the constructor is expected to leave a null connection rather
        // than throw.
        Files.write(arquivo.toPath(), "url=jdbc:postgresql://localhost:1/inexistente\nusuario=postgres\n".getBytes());
        assertNull(new Conexao(arquivo.getPath()).getConn());
    }
}
