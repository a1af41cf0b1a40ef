/*
 * Exercises background jobs: the hour-bank closing thread, once with a working database and once
 * with a failing date lookup, and the output redirect that writes a daily server log and deletes
 * old ones. The closing tests wait on Principal.SEMAFORO_BANCOHORAS or join the thread, since that
 * work runs off the test thread.
 */
package Controle;

import Banco.BancoTeste;
import Banco.Conexao;

import Interface.Principal;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static Banco.BancoTeste.consulta;
import static Banco.BancoTeste.executa;
import static Banco.BancoTeste.marca;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ControleTest {

    @Test
    public void fechamentoGravaDataESaldoDosFuncionariosPendentes() throws Exception {
        Conexao conexao = BancoTeste.criarPadrao();
        // First day of the month six months back, minus one day: the last day of the month seven
        // months back.
        LocalDate fechamento = LocalDate.now().minusMonths(6).withDayOfMonth(1).minusDays(1);
        executa(conexao, "UPDATE funcionario SET dt_ult_fechamento = '2025-03-01';"
                + "UPDATE jornada SET dt_inicio = '2025-03-03', dt_fim = '2025-03-03'");
        // The only jornada covers this one day, so 9 h worked against 8 h expected adds 60 min to
        // the stored 30, giving 90, logged as 01:30.
        marca(conexao, "2025-03-03", "08:00", "12:00", "13:00", "18:00");
        // A second employee already closed on the target date; his date and his 45 must come out
        // unchanged.
        try (PreparedStatement ps = conexao.getConn().prepareStatement("INSERT INTO funcionario (cd_empresa, nm_funcionario, dt_ult_fechamento, qt_banco_anterior) VALUES (1, 'JOAO', ?, 45)")) {
            ps.setDate(1, Date.valueOf(fechamento));
            ps.executeUpdate();
        }

        Principal principal = new Principal();
        principal.setDtInicioServidor(conexao.buscaDataAtual());
        new FechamentoBancoHoras(principal, conexao);
        long limite = System.currentTimeMillis() + 10000;
        // Polls up to 10 s until the closing thread holds the permit. acquire then blocks until
        // the thread gives it back, so the checks run after it ends, and release returns the
        // permit.
        while (Principal.SEMAFORO_BANCOHORAS.availablePermits() > 0 && System.currentTimeMillis() < limite) {
            Thread.sleep(50);
        }
        Principal.SEMAFORO_BANCOHORAS.acquire();
        Principal.SEMAFORO_BANCOHORAS.release();

        assertEquals(fechamento + " 90", consulta(conexao, "SELECT dt_ult_fechamento || ' ' || qt_banco_anterior FROM funcionario WHERE cd_funcionario = 1"));
        assertEquals(fechamento + " 45", consulta(conexao, "SELECT dt_ult_fechamento || ' ' || qt_banco_anterior FROM funcionario WHERE cd_funcionario = 2"));
        assertEquals("2", consulta(conexao, "SELECT count(*) FROM log_sistema"));
        assertEquals("Realizado o fechamento do banco de horas para o funcionário: MARIA DA SILVA no valor de 01:30",
                consulta(conexao, "SELECT ds_log FROM log_sistema WHERE ds_log LIKE 'Realizado%'"));
    }

    @Test
    public void fechamentoSemADataDoBancoPulaOFuncionarioESegueRodando() throws Exception {
        Conexao banco = BancoTeste.criarPadrao();
        // Shares the real connection but fails the date lookup, to show that the failure neither
        // ends the thread nor changes any data.
        Conexao conexao = new Conexao() {
            @Override
            public Connection getConn() {
                return banco.getConn();
            }

            @Override
            public java.util.Date buscaDataAtual() throws SQLException {
                throw new SQLException("sem data");
            }
        };
        FechamentoBancoHoras fechamento = new FechamentoBancoHoras(new Principal(), conexao);
        fechamento.join(4000);
        // Still alive after a 4 s join: the thread keeps running past the error.
        assertTrue(fechamento.isAlive());
        assertEquals("2026-03-01", consulta(banco, "SELECT dt_ult_fechamento FROM funcionario"));
    }

    @Test
    public void logDiarioEApagaArquivosAntigos(@TempDir File diretorio) throws Exception {
        File antigo = new File(diretorio, "LogServidor antigo.txt");
        File recente = new File(diretorio, "LogServidor recente.txt");
        antigo.createNewFile();
        recente.createNewFile();
        // Aged 11 and 9 days; only the older one must be removed.
        antigo.setLastModified(System.currentTimeMillis() - 11 * 86400000L);
        recente.setLastModified(System.currentTimeMillis() - 9 * 86400000L);
        PrintStream out = System.out;
        PrintStream err = System.err;
        // CustomOutputStream redirects both streams, so the originals are restored in finally even
        // if writing throws.
        try {
            new CustomOutputStream(diretorio);
            System.out.println("linha de saida");
            System.err.println("linha de erro");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Today's file is named 'LogServidor dd-MM-yyyy.txt' in the given directory and must hold
        // both lines.
        File hoje = new File(diretorio, "LogServidor " + new SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()) + ".txt");
        String conteudo = new String(Files.readAllBytes(hoje.toPath()));
        assertTrue(conteudo.contains("linha de saida\n") && conteudo.contains("linha de erro\n"), conteudo);
        assertFalse(antigo.exists());
        assertTrue(recente.exists());
    }
}
