/*
 * Holds one funcionario row as copied by Conexao.listaFuncionarios: integer codes, text
 * identifiers and the dt_admissao date. Under the JDBC getters, a NULL integer column arrives as 0
 * and a NULL text or date column as null. cdFuncionario is the key that every per-employee query
 * in Conexao filters on. nmFuncionario names the employee in CalculaCargaHoraria's marking-error
 * message.
 */
package Modelo;

import java.util.Date;

public class Funcionario {

    private int cdFuncionario;
    private int cdCargo;
    private String nmFuncionario;
    private String dsMatricula;
    private String dsPis;
    private String dsCpf;
    private Date dtAdmissao;

    public int getCdFuncionario() {
        return cdFuncionario;
    }

    public void setCdFuncionario(int cdFuncionario) {
        this.cdFuncionario = cdFuncionario;
    }

    public int getCdCargo() {
        return cdCargo;
    }

    public void setCdCargo(int cdCargo) {
        this.cdCargo = cdCargo;
    }

    public String getNmFuncionario() {
        return nmFuncionario;
    }

    public void setNmFuncionario(String nmFuncionario) {
        this.nmFuncionario = nmFuncionario;
    }

    public String getDsMatricula() {
        return dsMatricula;
    }

    public void setDsMatricula(String dsMatricula) {
        this.dsMatricula = dsMatricula;
    }

    public String getDsPis() {
        return dsPis;
    }

    public void setDsPis(String dsPis) {
        this.dsPis = dsPis;
    }

    public String getDsCpf() {
        return dsCpf;
    }

    public void setDsCpf(String dsCpf) {
        this.dsCpf = dsCpf;
    }

    public Date getDtAdmissao() {
        return dtAdmissao;
    }

    public void setDtAdmissao(Date dtAdmissao) {
        this.dtAdmissao = dtAdmissao;
    }
}
