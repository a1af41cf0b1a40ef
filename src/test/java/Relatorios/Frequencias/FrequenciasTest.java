/*
 * Tests the standard, Lavoura and Pecuaria frequency report controllers against a test database
 * rebuilt before each test. Each test seeds clock-in marks and sometimes edits tables, then calls
 * buscarDados for employee 1 over a date range. The checks read the text of the returned
 * Principal, or of its list of totals, and in one test the captured console output.
 */
package Relatorios.Frequencias;

import Banco.BancoTeste;
import Banco.Conexao;

import Relatorios.CalculoBancoHoras.Principal;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static Banco.BancoTeste.executa;
import static Banco.BancoTeste.marca;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class FrequenciasTest {

    private Conexao conexao;

    @BeforeEach
    public void criarBanco() throws Exception {
        conexao = BancoTeste.criarPadrao();
    }

    /**
     * Parses with the default time zone; malformed text throws ParseException.
     */
    private static Date data(String texto) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
    }

    @Test
    public void frequenciaFormataNomeECargoEExibeErroDeMarcacao() throws Exception {
        marca(conexao, "2026-03-02", "08:00", "12:00", "13:00", "18:00");
        marca(conexao, "2026-03-03", "08:00", "12:00", "13:00", "17:00");
        // Only three marks on this day, so the test expects a marking-error message for 04/03.
        marca(conexao, "2026-03-04", "08:00", "12:00", "13:00");
        PrintStream console = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // Autoflush is on, so printed lines reach the buffer before it is read.
        System.setOut(new PrintStream(saida, true));
        Principal p;
        try {
            p = new Controle_2(conexao, 1).buscarDados(1, data("02/03/2026"), data("04/03/2026"), true);
        } finally {
            // Restoring in finally keeps a failing call from leaving System.out redirected for
            // later tests.
            System.setOut(console);
        }
        assertTrue(saida.toString().contains("Erro de marcação: MARIA DA SILVA em 04/03/2026"));
        assertFalse(saida.toString().contains("em 03/03/2026"));
        String relatorio = p.toString();
        assertTrue(relatorio.contains("Funcionário: Maria Da Silva\nCargo: Gerente de vendas\n"));
        // The period gives -03:00; adding the previous 00:30 gives -02:30, and in decimals -3.00 +
        // 0.50 = -2.50.
        assertTrue(relatorio.contains("Banco de horas: -03:00 (-03,00)\nDSR: 00:00 (00,00)\nBanco anterior: 000:30 (00,50)\nBanco total: -002:30 (-02,50)"), relatorio);
    }

    @Test
    public void lavouraQuebraCargoLongoERecalculaDesdeOFechamento() throws Exception {
        // The long title is expected to wrap after its first 19 characters. Moving the last
        // closing to 27/02 makes the previous balance depend on the range start.
        executa(conexao, "UPDATE cargo SET nm_cargo = 'OPERADOR DE MAQUINAS AGRICOLAS';"
                + "UPDATE funcionario SET dt_ult_fechamento = '2026-02-27'");
        marca(conexao, "2026-03-02", "08:00", "12:00", "13:00", "18:00");
        marca(conexao, "2026-03-03", "08:00", "12:00", "13:00", "17:00");
        String relatorio = new Relatorios.FrequenciasLavoura.Controle_2(conexao, 1).buscarDados(1, data("03/03/2026"), data("03/03/2026"), false).toString();
        assertTrue(relatorio.contains("Cargo: OPERADOR DE MAQUINA\nS AGRICOLAS\n"), relatorio);
        // Starting on 03/03 puts 02/03's hour in the previous balance (01:30); starting on 28/02
        // moves it into the period (01:00 plus 00:30). The total stays 01:30 either way.
        assertTrue(relatorio.contains("Banco de horas: 00:00 (00,00)\nDSR: 00:00 (00,00)\nBanco anterior: 001:30 (01,50)\nBanco total: 001:30 (01,50)"), relatorio);
        relatorio = new Relatorios.FrequenciasLavoura.Controle_2(conexao, 1).buscarDados(1, data("28/02/2026"), data("03/03/2026"), false).toString();
        assertTrue(relatorio.contains("Banco de horas: 01:00 (01,00)\nDSR: 00:00 (00,00)\nBanco anterior: 000:30 (00,50)\nBanco total: 001:30 (01,50)"), relatorio);
    }

    @Test
    public void pecuariaPoeOSaldoSoNoUltimoTotal() throws Exception {
        // Ends the first jornada on 02/03 and opens a second on 03/03, copying each expediente row
        // with 2 as its first column, so the report yields two totals.
        executa(conexao, "UPDATE jornada SET dt_fim = '2026-03-02';"
                + "INSERT INTO jornada (cd_funcionario, cd_parametro, dt_inicio) VALUES (1, 1, '2026-03-03');"
                + "INSERT INTO expediente SELECT 2, nr_dia_semana, hr_entrada, hr_saida FROM expediente");
        marca(conexao, "2026-03-02", "08:00", "12:00", "13:00", "18:00");
        marca(conexao, "2026-03-03", "08:00", "12:00", "13:00", "17:30");
        Principal p = new Relatorios.FrequenciasPecuaria.Controle_2(conexao, 1).buscarDados(1, data("02/03/2026"), data("03/03/2026"), false);
        assertEquals(2, p.getListaTotais().size());
        assertEquals("Periodo: 02/03/2026 à 02/03/2026\nBanco de horas: 01:00 (01,00)\nDSR: 00:00 (00,00)\nBanco anterior: 00:00\nBanco total: 00:00",
                p.getListaTotais().get(0).toString());
        // The last total sums 01:00 from the first period, 00:30 here and the previous 00:30,
        // giving 02:00.
        assertEquals("Periodo: 03/03/2026 à 03/03/2026\nBanco de horas: 00:30 (00,50)\nDSR: 00:00 (00,00)\nBanco anterior: 000:30 (00,50)\nBanco total: 002:00 (02,00)",
                p.getListaTotais().get(1).toString());
    }
}
