/*
 * Pairs a cargo code with its name, as read from the cargo table by Conexao.carregaCargo.
 */
package Modelo;

public class Cargo {

    private int cd_cargo;
    private String nm_cargo;

    public int getCd_cargo() {
        return cd_cargo;
    }

    public void setCd_cargo(int cd_cargo) {
        this.cd_cargo = cd_cargo;
    }

    public String getNm_cargo() {
        return nm_cargo;
    }

    public void setNm_cargo(String nm_cargo) {
        this.nm_cargo = nm_cargo;
    }
}
