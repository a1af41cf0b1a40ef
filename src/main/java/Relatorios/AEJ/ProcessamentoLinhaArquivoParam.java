package Relatorios.AEJ;

/**
 * Parameter handed to each record processor.
 */
public class ProcessamentoLinhaArquivoParam {
}
