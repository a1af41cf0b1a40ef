/*
 * Holds a company code and its tp_relatorio text. Principal parses that text as an int for the
 * banco report's Controle_2.
 */
package Modelo;

public class Empresa {

    private int cd_empresa;
    private String tpRelatorio;

    public int getCd_empresa() {
        return cd_empresa;
    }

    public void setCd_empresa(int cd_empresa) {
        this.cd_empresa = cd_empresa;
    }

    public String getTpRelatorio() {
        return tpRelatorio;
    }

    public void setTpRelatorio(String tpRelatorio) {
        this.tpRelatorio = tpRelatorio;
    }
}
