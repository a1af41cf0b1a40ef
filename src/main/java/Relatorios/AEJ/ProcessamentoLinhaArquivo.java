/*
 * Contract for turning a parameter object into ordered record lines.
 */
package Relatorios.AEJ;

import java.util.List;

public interface ProcessamentoLinhaArquivo {

    public List<LinhaArquivoRelatorio> processar(ProcessamentoLinhaArquivoParam processamentoLinhaArquivoParam) throws Exception;
}
