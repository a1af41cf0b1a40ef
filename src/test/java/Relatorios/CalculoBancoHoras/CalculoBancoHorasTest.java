/*
 * Runs the hour-bank calculation on the criarPadrao database, which has 8 h days from Monday to
 * Friday, and compares the bank text of the single total. Each test adds marks or rows, then
 * checks one rule: tolerance, night hours, shifts across midnight, absences, inventory, report
 * type, leaves, DSR and the converters.
 */
package Relatorios.CalculoBancoHoras;

import Banco.BancoTeste;
import Banco.Conexao;

import java.sql.Time;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static Banco.BancoTeste.executa;
import static Banco.BancoTeste.marca;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class CalculoBancoHorasTest {

    private Conexao conexao;

    @BeforeEach
    public void criarBanco() throws Exception {
        conexao = BancoTeste.criarPadrao();
    }

    /**
     * Asserts one total, since one jornada covers the range, and returns its horasBanco text.
     */
    private String banco(int cdRelatorio, String inicio, String fim) throws Exception {
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        Principal p = new Controle_2(conexao, 1, cdRelatorio).buscarDados(1, formatador.parse(inicio), formatador.parse(fim));
        assertEquals(1, p.getListaTotais().size());
        return ((TotalHoraExtra) p.getListaTotais().get(0)).getHorasBanco();
    }

    @Test
    public void bancoSomaExtrasMenosFaltas() throws Exception {
        marca(conexao, "2026-03-02", "08:00", "12:00", "13:00", "18:00");
        marca(conexao, "2026-03-03", "08:00", "12:00", "13:00", "16:30");
        // +60 min on Monday and −30 on Tuesday: 30 min, 0.50 h.
        assertEquals("00:30 (00,50)", banco(1, "02/03/2026", "03/03/2026"));
    }

    @Test
    public void horaNoturnaVale52Minutos30() throws Exception {
        marca(conexao, "2026-03-07", "22:00", "23:45");
        // Saturday has no expected hours: 105 night minutes / 52.5 = 2 h.
        assertEquals("02:00 (02,00)", banco(1, "07/03/2026", "07/03/2026"));
    }

    @Test
    public void turnoQueViraODia() throws Exception {
        marca(conexao, "2026-03-07", "22:00");
        executa(conexao, "INSERT INTO marcacao VALUES (1, '2026-03-08', '02:00', 'S')");
        // 22:00 to 02:00 is 240 night minutes; 240 / 52.5 ≈ 4.571 h gives 04:34 and 04,57.
        assertEquals("04:34 (04,57)", banco(1, "07/03/2026", "08/03/2026"));
    }

    @Test
    public void entradaAteSeisHorasDepoisContinuaAJornadaDoDiaAnterior() throws Exception {
        marca(conexao, "2026-03-08", "20:00", "23:00");
        marca(conexao, "2026-03-09", "01:00", "03:00");
        // Sunday 20–22 gives 120 min, and 22–23 gives 60 / 52.5 h ≈ 68.6 min. Monday 01–03 counts
        // for Sunday as ≈ 137.1 min, and Monday's 480 min are missed: ≈ −154.3 min.
        assertEquals("-02:34 (-02,57)", banco(1, "08/03/2026", "09/03/2026"));
    }

    @Test
    public void variacaoDeAte10MinutosNaoConta() throws Exception {
        marca(conexao, "2026-03-02", "08:00", "12:00", "13:00", "17:10");
        marca(conexao, "2026-03-03", "08:00", "12:00", "13:00", "16:50");
        marca(conexao, "2026-03-04", "08:00", "12:00", "13:00", "17:11");
        // A 10 min difference counts as zero but 11 does not: only +11 remains, and 11 / 60 ≈
        // 0,18.
        assertEquals("00:11 (00,18)", banco(1, "02/03/2026", "04/03/2026"));
    }

    @Test
    public void faltaSoEDescontadaComParametroS() throws Exception {
        marca(conexao, "2026-03-02", "08:00", "12:00");
        // 4 h missing out of 8.
        assertEquals("-04:00 (-04,00)", banco(1, "02/03/2026", "02/03/2026"));
        executa(conexao, "UPDATE parametro SET st_bh_desc_faltas = 'N'");
        assertEquals("00:00 (00,00)", banco(1, "02/03/2026", "02/03/2026"));
    }

    @Test
    public void inventarioRedefineSaldoECompraEAbonoDescontam() throws Exception {
        executa(conexao, "INSERT INTO banco_horas VALUES (1, '2026-03-03', 'I', 100), (1, '2026-03-04', 'C', 60), (1, '2026-03-05', 'A', 30)");
        marca(conexao, "2026-03-02", "08:00", "12:00");
        marca(conexao, "2026-03-03", "08:00", "12:00", "13:00", "17:00");
        marca(conexao, "2026-03-04", "08:00", "12:00", "13:00", "17:00");
        marca(conexao, "2026-03-05", "08:00", "12:00", "13:00", "18:00");
        // Monday's −240 is replaced by the type I 100 on Tuesday; types C (60) and A (30)
        // subtract, and Thursday adds 60: 70 min = 01:10.
        assertEquals("01:10 (01,17)", banco(1, "02/03/2026", "05/03/2026"));
    }

    @Test
    public void relatorioTipo2PulaDomingosEFeriados() throws Exception {
        executa(conexao, "INSERT INTO feriado (cd_empresa, dt_feriado) VALUES (1, '2026-03-09')");
        marca(conexao, "2026-03-08", "08:00", "10:00");
        marca(conexao, "2026-03-09", "08:00", "12:00");
        // Type 1: Sunday's 2 h and the holiday's 4 h all count as extra, 6 h; type 2 skips both
        // days.
        assertEquals("06:00 (06,00)", banco(1, "08/03/2026", "09/03/2026"));
        assertEquals("00:00 (00,00)", banco(2, "08/03/2026", "09/03/2026"));
    }

    @Test
    public void afastamentoEJornadaEspecificaMudamAHoraPrevista() throws Exception {
        executa(conexao, "INSERT INTO afastamento VALUES (1, '2026-03-02', '2026-03-03');"
                + "INSERT INTO jornada_especifica VALUES (1, '2026-03-04', '08:00', '10:00')");
        marca(conexao, "2026-03-04", "08:00", "10:00");
        // Leave days expect nothing, and the specific jornada expects 08–10, which was worked: 0.
        assertEquals("00:00 (00,00)", banco(1, "02/03/2026", "04/03/2026"));
    }

    @Test
    public void dsrSePerdeUmaVezPorSemanaComFalta() throws Exception {
        executa(conexao, "UPDATE parametro SET hr_dsr = '01:10'");
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        Principal p = new Controle_2(conexao, 1, 1).buscarDados(1, formatador.parse("05/03/2026"), formatador.parse("09/03/2026"));
        // No marks from Thursday to Monday: two weeks with absences, each losing 01:10, give
        // 02:20, or 2.33 h.
        assertTrue(p.getListaTotais().get(0).toString().contains("DSR: 02:20 (02,33)"), p.toString());
    }

    @Test
    public void conversores() {
        assertEquals(Time.valueOf("01:30:00"), new ConversorMinutoHora().converter(90));
        assertEquals(Time.valueOf("00:45:00"), new ConversorMinutoHora().converter(45));
        assertEquals(Time.valueOf("10:30:00"), new ConversorMinutoHora().converter(630));
        assertEquals("01:30", new ConversorMinutoHora2().converter(90));
        assertEquals("01,50", new ConversorMinutoHoraDecimal().converter(90));
        assertEquals(150, new ConversorHoraMinuto().converter(2, 30));
        // 105 minutes at 52:30 per hour make 2.0 hours.
        assertEquals(2.0, new ConversorMinutoHoraNoturno2().converter(Time.valueOf("00:52:30"), 105));
        // A negative input prints without a sign, with the hours in three digits.
        assertEquals("002:30", new Relatorios.Frequencias.ConversorMinutoHora3().converter(-150));
    }
}
