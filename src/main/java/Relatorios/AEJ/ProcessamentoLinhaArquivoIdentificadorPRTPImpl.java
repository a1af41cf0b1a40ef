/*
 * Builds one identifier record of type IDENTIFICADOR_PTRP and returns it in a one-element list.
 * The record is made of six constant alphanumeric fields, each with a name, a fixed value and a
 * width. The parameter is never read, so every call gives the same content.
 */
package Relatorios.AEJ;

import java.util.Arrays;
import java.util.List;

public class ProcessamentoLinhaArquivoIdentificadorPRTPImpl implements ProcessamentoLinhaArquivo {

    @Override
    public List<LinhaArquivoRelatorio> processar(ProcessamentoLinhaArquivoParam processamentoLinhaArquivoParam) throws Exception {

        LinhaArquivoRelatorio linhaArquivoRelatorio = new LinhaArquivoRelatorio(TipoRegistro.IDENTIFICADOR_PTRP);
        linhaArquivoRelatorio.adicionarCampo(new CampoLinhaRelatorioAlfaNumerico("nomeProg", "SGP - SISTEMA GERENCIAMENTO DE PONTO", 150));
        linhaArquivoRelatorio.adicionarCampo(new CampoLinhaRelatorioAlfaNumerico("versaoProg", "8.1.5", 8));
        linhaArquivoRelatorio.adicionarCampo(new CampoLinhaRelatorioAlfaNumerico("tpIdtDesenv", "1", 1));
        linhaArquivoRelatorio.adicionarCampo(new CampoLinhaRelatorioAlfaNumerico("idtDesenv", "00000000000000", 14));
        linhaArquivoRelatorio.adicionarCampo(new CampoLinhaRelatorioAlfaNumerico("razaoNomeDesenv", "ACME SOFTWARE SA", 150));
        linhaArquivoRelatorio.adicionarCampo(new CampoLinhaRelatorioAlfaNumerico("emailDesenv", "contato@acme.example", 50));

        // Arrays.asList returns a fixed-size list, so callers cannot add records to it or remove
        // records from it.
        return Arrays.asList(linhaArquivoRelatorio);
    }
}
