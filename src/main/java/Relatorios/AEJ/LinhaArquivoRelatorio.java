/*
 * Assembles one text line from a TipoRegistro and fields added in order; Principal prints these
 * lines in aej mode.
 */
package Relatorios.AEJ;

import java.util.ArrayList;

/**
 * One record line: the record type's code, then each field's text, separated by "|".
 */
public class LinhaArquivoRelatorio {

    private TipoRegistro tipoRegistro;
    private ArrayList<CampoLinhaRelatorioAlfaNumerico> campos = new ArrayList<CampoLinhaRelatorioAlfaNumerico>();

    public LinhaArquivoRelatorio(TipoRegistro tipoRegistro) {
        this.tipoRegistro = tipoRegistro;
    }

    public void adicionarCampo(CampoLinhaRelatorioAlfaNumerico campo) {
        campos.add(campo);
    }

    @Override
    public String toString() {
        // For example, IDENTIFICADOR_PTRP with fields "A" and "BC" gives "07|A|BC", and with no
        // fields the line is just "07". Each field is already cut to its own length by its own
        // toString.
        String retorno = tipoRegistro.getCodigo();
        for (int i = 0; i < campos.size(); i++) {
            retorno += "|" + campos.get(i);
        }
        return retorno;
    }
}
