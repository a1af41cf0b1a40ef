/*
 * Holds the user code and text that Conexao.insereLogSistema writes; the database supplies the
 * timestamp.
 */
package Modelo;

public class Log {

    private int cdUsuario;
    private String dsLog;

    public int getCdUsuario() {
        return cdUsuario;
    }

    public void setCdUsuario(int cdUsuario) {
        this.cdUsuario = cdUsuario;
    }

    public String getDsLog() {
        return dsLog;
    }

    public void setDsLog(String dsLog) {
        this.dsLog = dsLog;
    }
}
