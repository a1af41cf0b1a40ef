/*
 * Maps each record type to the code string that starts its line.
 */
package Relatorios.AEJ;

public enum TipoRegistro {

    IDENTIFICADOR_PTRP("07");

    private final String codigo;

    TipoRegistro(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
