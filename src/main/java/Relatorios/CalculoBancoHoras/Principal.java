/*
 * Carries one employee's report: identity fields, the reported period, the marks list and a list
 * of totals that starts empty and is filled by whoever holds the instance. The three constructors
 * chain, and each one sets only its extra fields, so the rest stay null or false. toString builds
 * a plain-text header, adds the PIS, CPF and admission lines only when those fields are non-null,
 * and ends with one line per total in that total's own toString form.
 */
package Relatorios.CalculoBancoHoras;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Header of one employee's report, with the totals that CalculaCargaHoraria adds, one per jornada.
 */
public class Principal {

    private String dsMatricula;
    private String nmFuncionario;
    private String nmCargo;
    private Date dtInicio;
    private Date dtFim;
    private ArrayList listaMarcacoes;
    private boolean horista;
    private String dsPis;
    private String dsCpf;
    private Date dtAdmissao;
    private boolean usarLayout8Marcacoes;
    /**
     * getListaTotais returns this very list, so totals added through it show up in toString; a
     * report with no totals prints the header alone.
     */
    private ArrayList listaTotais = new ArrayList();

    public Principal(String dsMatricula, String nmFuncionario, String nmCargo, Date dtInicio, Date dtFim, ArrayList listaMarcacoes, boolean horista) {
        this.dsMatricula = dsMatricula;
        this.nmFuncionario = nmFuncionario;
        this.nmCargo = nmCargo;
        this.dtInicio = dtInicio;
        this.dtFim = dtFim;
        this.listaMarcacoes = listaMarcacoes;
        this.horista = horista;
    }

    public Principal(String dsMatricula, String nmFuncionario, String nmCargo, Date dtInicio, Date dtFim, ArrayList listaMarcacoes, boolean horista, String dsPis) {
        this(dsMatricula, nmFuncionario, nmCargo, dtInicio, dtFim, listaMarcacoes, horista);
        this.dsPis = dsPis;
    }

    public Principal(String dsMatricula, String nmFuncionario, String nmCargo, Date dtInicio, Date dtFim, ArrayList listaMarcacoes, boolean horista, String dsPis, String dsCpf, Date dtAdmissao, boolean usarLayout8Marcacoes) {
        this(dsMatricula, nmFuncionario, nmCargo, dtInicio, dtFim, listaMarcacoes, horista, dsPis);
        this.dsCpf = dsCpf;
        this.dtAdmissao = dtAdmissao;
        this.usarLayout8Marcacoes = usarLayout8Marcacoes;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public ArrayList getListaMarcacoes() {
        return listaMarcacoes;
    }

    public ArrayList getListaTotais() {
        return listaTotais;
    }

    @Override
    public String toString() {
        // Built per call; dtInicio and dtFim are formatted with no null check, unlike dtAdmissao,
        // so both must be set.
        Format formatador = new SimpleDateFormat("dd/MM/yyyy");
        String retorno = "Matrícula: " + dsMatricula + "\nFuncionário: " + nmFuncionario + "\nCargo: " + nmCargo
                + "\nPeríodo: " + formatador.format(dtInicio) + " à " + formatador.format(dtFim) + "\nHorista: " + (horista ? "S" : "N") + "\n";
        if (dsPis != null) {
            retorno += "PIS: " + dsPis + "\n";
        }
        if (dsCpf != null) {
            retorno += "CPF: " + dsCpf + "\n";
        }
        if (dtAdmissao != null) {
            retorno += "Admissão: " + formatador.format(dtAdmissao) + "\n";
        }
        // Each entry prints through its own toString; a TotalHoraExtra, for example, gives its
        // 'Banco de horas' and 'DSR' lines.
        for (int i = 0; i < listaTotais.size(); i++) {
            retorno += listaTotais.get(i) + "\n";
        }
        return retorno;
    }
}
