/*
 * Checks the AEJ output: the entry point with argument 'aej' prints a single pipe-separated
 * identification line, and an alphanumeric field cuts its value to its size.
 */
package Interface;

import Relatorios.AEJ.CampoLinhaRelatorioAlfaNumerico;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class PrincipalTest {

    @Test
    public void aejImprimeIdentificacaoDoPtrp() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // Stdout goes to a buffer and is restored in finally so later tests print normally.
        System.setOut(new PrintStream(saida, true));
        try {
            Principal.main(new String[]{"aej"});
        } finally {
            System.setOut(console);
        }
        assertEquals("07|SGP - SISTEMA GERENCIAMENTO DE PONTO|8.1.5|1|00000000000000|ACME SOFTWARE SA|contato@acme.example" + System.lineSeparator(), saida.toString());
    }

    @Test
    public void campoCortaValorMaiorQueOTamanho() {
        // Size 4 keeps the first four characters.
        assertEquals("ACME", new CampoLinhaRelatorioAlfaNumerico("razaoNomeDesenv", "ACME SOFTWARE SA", 4).toString());
    }
}
