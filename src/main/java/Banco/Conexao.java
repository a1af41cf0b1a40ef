/*
 * Keeps one JDBC connection, opened lazily, and copies rows of its tables into Modelo objects.
 * Every query goes through consulta or atualiza, and both bind arguments through prepara, so the
 * same date conversion applies everywhere. Read methods copy each row into a new object inside
 * try-with-resources and return a fresh ArrayList, which is empty when no row matches.
 * Single-value lookups return null, false or 0 instead. All methods share the conn field, so one
 * connection is reused until it is found closed.
 */
package Banco;

import Modelo.Afastamento;
import Modelo.BancoHoras;
import Modelo.Cargo;
import Modelo.Empresa;
import Modelo.Expediente;
import Modelo.Feriado;
import Modelo.Funcionario;
import Modelo.Jornada;
import Modelo.JornadaEspecifica;
import Modelo.Log;
import Modelo.Marcacao;
import Modelo.Parametro;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Reads url, usuario, senha and usarLayout8Marcacoes from the settings file and opens the
 * connection again whenever it is missing or closed.
 */
public class Conexao {

    /**
     * Shared by every call and opened on first use by getConn, not in the constructor.
     */
    private Connection conn;
    private String url;
    private String usuario;
    private String senha;
    /**
     * False when the key is missing or the file could not be read, because Boolean.parseBoolean
     * returns true only for "true", ignoring case.
     */
    private boolean usarLayout8Marcacoes;

    public Conexao() {
        this("conexao.properties");
    }

    /**
     * A relative path resolves against the working directory. On an IOException only the stack
     * trace is printed, so url, usuario and senha stay null and the first getConn fails instead of
     * the constructor.
     */
    public Conexao(String arquivo) {
        Properties propriedades = new Properties();
        try (FileInputStream entrada = new FileInputStream(arquivo)) {
            propriedades.load(entrada);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        url = propriedades.getProperty("url");
        usuario = propriedades.getProperty("usuario");
        senha = propriedades.getProperty("senha");
        usarLayout8Marcacoes = Boolean.parseBoolean(propriedades.getProperty("usarLayout8Marcacoes"));
    }

    /**
     * Returns null when opening fails; conn is reset, so the next call tries again. Principal
     * checks for this null before asking the database for the time.
     */
    public Connection getConn() {
        try {
            if (conn == null || conn.isClosed()) {
                conn = DriverManager.getConnection(url, usuario, senha);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            conn = null;
        }
        return conn;
    }

    public boolean getUsarLayout8Marcacoes() {
        return usarLayout8Marcacoes;
    }

    /**
     * Binds parametros to placeholders in order, starting at index 1. Any java.util.Date other
     * than a Timestamp, java.sql.Date included, is bound as a SQL DATE, so its time of day is
     * dropped; a Timestamp keeps it. For example, limpaLog wraps its Date in a Timestamp so that
     * the cut-off keeps its hour and minute.
     */
    private PreparedStatement prepara(String sql, Object... parametros) throws SQLException {
        PreparedStatement ps = getConn().prepareStatement(sql);
        for (int i = 0; i < parametros.length; i++) {
            if (parametros[i] instanceof Date && !(parametros[i] instanceof Timestamp)) {
                ps.setDate(i + 1, new java.sql.Date(((Date) parametros[i]).getTime()));
            } else {
                ps.setObject(i + 1, parametros[i]);
            }
        }
        return ps;
    }

    /**
     * The statement closes itself once the returned ResultSet is closed, so callers must close the
     * ResultSet. Every caller here does so with try-with-resources.
     */
    private ResultSet consulta(String sql, Object... parametros) throws SQLException {
        PreparedStatement ps = prepara(sql, parametros);
        ps.closeOnCompletion();
        return ps.executeQuery();
    }

    /**
     * Closes the statement right after the update, and the affected-row count is discarded.
     */
    private void atualiza(String sql, Object... parametros) throws SQLException {
        try (PreparedStatement ps = prepara(sql, parametros)) {
            ps.executeUpdate();
        }
    }

    /**
     * Reads the database server's clock, not the JVM's, and assumes that exactly one row comes
     * back.
     */
    public Date buscaDataAtual() throws SQLException {
        try (ResultSet rs = consulta("SELECT current_timestamp")) {
            rs.next();
            return rs.getTimestamp(1);
        }
    }

    /**
     * Removes rows strictly older than data, compared by full time and not just by date.
     */
    public void limpaLog(Date data) throws SQLException {
        atualiza("DELETE FROM log_sistema WHERE dt_log < ?", new Timestamp(data.getTime()));
    }

    public void insereLogSistema(Log log) throws SQLException {
        // dt_log is filled by the database's current_timestamp, not by the caller.
        atualiza("INSERT INTO log_sistema (cd_usuario, dt_log, ds_log) VALUES (?, current_timestamp, ?)", log.getCdUsuario(), log.getDsLog());
    }

    /**
     * Only cd_empresa and tp_relatorio are copied; all other columns are ignored.
     */
    private ArrayList<Empresa> listaEmpresas(String sql, Object... parametros) throws SQLException {
        ArrayList<Empresa> lista = new ArrayList<Empresa>();
        try (ResultSet rs = consulta(sql, parametros)) {
            while (rs.next()) {
                Empresa e = new Empresa();
                e.setCd_empresa(rs.getInt("cd_empresa"));
                e.setTpRelatorio(rs.getString("tp_relatorio"));
                lista.add(e);
            }
        }
        return lista;
    }

    public ArrayList<Empresa> exibeEmpresa() throws SQLException {
        return listaEmpresas("SELECT * FROM empresa ORDER BY cd_empresa");
    }

    /**
     * Returns every row with that code, or an empty list when there is none.
     */
    public ArrayList carregaEmpresa(int cdEmpresa) throws SQLException {
        return listaEmpresas("SELECT * FROM empresa WHERE cd_empresa = ?", cdEmpresa);
    }

    /**
     * Shared by both funcionario lookups; the single int fills the one placeholder in sql.
     */
    private ArrayList<Funcionario> listaFuncionarios(String sql, int codigo) throws SQLException {
        ArrayList<Funcionario> lista = new ArrayList<Funcionario>();
        try (ResultSet rs = consulta(sql, codigo)) {
            while (rs.next()) {
                Funcionario f = new Funcionario();
                f.setCdFuncionario(rs.getInt("cd_funcionario"));
                f.setCdCargo(rs.getInt("cd_cargo"));
                f.setNmFuncionario(rs.getString("nm_funcionario"));
                f.setDsMatricula(rs.getString("ds_matricula"));
                f.setDsPis(rs.getString("ds_pis"));
                f.setDsCpf(rs.getString("ds_cpf"));
                f.setDtAdmissao(rs.getDate("dt_admissao"));
                lista.add(f);
            }
        }
        return lista;
    }

    public ArrayList<Funcionario> buscaFuncionarios(int cdEmpresa) throws SQLException {
        return listaFuncionarios("SELECT * FROM funcionario WHERE cd_empresa = ? ORDER BY cd_funcionario", cdEmpresa);
    }

    /**
     * Returns the first matching row, or null when none matches.
     */
    public Funcionario buscaInfFuncionarioRelatorioFrequencia(int cdFuncionario) throws SQLException {
        ArrayList<Funcionario> lista = listaFuncionarios("SELECT * FROM funcionario WHERE cd_funcionario = ?", cdFuncionario);
        return lista.isEmpty() ? null : lista.get(0);
    }

    /**
     * Returns false both when no row exists and when st_horista is false or SQL NULL, since
     * getBoolean reads NULL as false.
     */
    public boolean verificaHorista(int cdFuncionario) throws SQLException {
        try (ResultSet rs = consulta("SELECT st_horista FROM funcionario WHERE cd_funcionario = ?", cdFuncionario)) {
            return rs.next() && rs.getBoolean(1);
        }
    }

    /**
     * Returns null both when the row is missing and when the column is NULL.
     */
    public Date buscaDataUltFechamento(int cdFuncionario) throws SQLException {
        try (ResultSet rs = consulta("SELECT dt_ult_fechamento FROM funcionario WHERE cd_funcionario = ?", cdFuncionario)) {
            return rs.next() ? rs.getDate(1) : null;
        }
    }

    /**
     * Returns 0 when no row exists. getDouble also returns 0 for a NULL column, so the two cases
     * look the same.
     */
    public double buscaBancoDeHorasAnterior(int cdFuncionario) throws SQLException {
        try (ResultSet rs = consulta("SELECT qt_banco_anterior FROM funcionario WHERE cd_funcionario = ?", cdFuncionario)) {
            return rs.next() ? rs.getDouble(1) : 0;
        }
    }

    /**
     * prepara binds dtFechamento as a SQL DATE, so any time part is lost.
     */
    public void alteraDataValorUltFechamento(int cdFuncionario, Date dtFechamento, double valor) throws SQLException {
        atualiza("UPDATE funcionario SET dt_ult_fechamento = ?, qt_banco_anterior = ? WHERE cd_funcionario = ?", dtFechamento, valor, cdFuncionario);
    }

    /**
     * Loads every row with no filter.
     */
    public ArrayList carregaCargo() throws SQLException {
        ArrayList lista = new ArrayList();
        try (ResultSet rs = consulta("SELECT * FROM cargo")) {
            while (rs.next()) {
                Cargo c = new Cargo();
                c.setCd_cargo(rs.getInt("cd_cargo"));
                c.setNm_cargo(rs.getString("nm_cargo"));
                lista.add(c);
            }
        }
        return lista;
    }

    /**
     * Loads every row; the ordering groups rows by jornada and weekday, then by entry time.
     */
    public ArrayList carregaExpediente() throws SQLException {
        ArrayList lista = new ArrayList();
        try (ResultSet rs = consulta("SELECT * FROM expediente ORDER BY cd_jornada, nr_dia_semana, hr_entrada")) {
            while (rs.next()) {
                Expediente e = new Expediente();
                e.setCdJornada(rs.getInt("cd_jornada"));
                e.setNrDiaSemana(rs.getInt("nr_dia_semana"));
                e.setHrEntrada(rs.getTime("hr_entrada"));
                e.setHrSaida(rs.getTime("hr_saida"));
                lista.add(e);
            }
        }
        return lista;
    }

    /**
     * Loads every row; CalculaCargaHoraria picks the row whose code matches a jornada's
     * cd_parametro.
     */
    public ArrayList carregaParametros() throws SQLException {
        ArrayList lista = new ArrayList();
        try (ResultSet rs = consulta("SELECT * FROM parametro")) {
            while (rs.next()) {
                Parametro p = new Parametro();
                p.setCdParametro(rs.getInt("cd_parametro"));
                p.setHrNoturno(rs.getTime("hr_noturno"));
                p.setHrDsr(rs.getTime("hr_dsr"));
                p.setStBhDescFaltas(rs.getString("st_bh_desc_faltas"));
                lista.add(p);
            }
        }
        return lista;
    }

    public ArrayList carregaFeriado(int cdEmpresa, int cdFuncionario) throws SQLException {
        ArrayList lista = new ArrayList();
        // Returns the rows with cd_funcionario NULL together with the rows for this cdFuncionario.
        // Only dt_feriado is read.
        try (ResultSet rs = consulta("SELECT dt_feriado FROM feriado WHERE cd_empresa = ? AND (cd_funcionario IS NULL OR cd_funcionario = ?) ORDER BY dt_feriado", cdEmpresa, cdFuncionario)) {
            while (rs.next()) {
                Feriado f = new Feriado();
                f.setDtFeriado(rs.getDate(1));
                lista.add(f);
            }
        }
        return lista;
    }

    public ArrayList buscaMarcacoesRelatorioFrequencia(int cdFuncionario, Date dtInicio, Date dtFim) throws SQLException {
        ArrayList lista = new ArrayList();
        // BETWEEN includes both ends. Rows come in date-then-time order, and CalculaCargaHoraria
        // keeps that order within each day.
        try (ResultSet rs = consulta("SELECT * FROM marcacao WHERE cd_funcionario = ? AND dt_marcacao BETWEEN ? AND ? ORDER BY dt_marcacao, hr_marcacao", cdFuncionario, dtInicio, dtFim)) {
            while (rs.next()) {
                Marcacao m = new Marcacao();
                m.setDtMarcacao(rs.getDate("dt_marcacao"));
                m.setHrMarcacao(rs.getTime("hr_marcacao"));
                m.setTpMarcacao(rs.getString("tp_marcacao"));
                lista.add(m);
            }
        }
        return lista;
    }

    public ArrayList listaAfastamentos(int cdFuncionario, Date dtInicio, Date dtFim) throws SQLException {
        ArrayList lista = new ArrayList();
        // Overlap test: a row is kept when it starts on or before dtFim and ends on or after
        // dtInicio, which is why dtFim is passed before dtInicio. For example, a row from the 10th
        // to the 20th against a period from the 15th to the 31st passes, since 10 <= 31 and 20 >=
        // 15.
        try (ResultSet rs = consulta("SELECT * FROM afastamento WHERE cd_funcionario = ? AND dt_inicio <= ? AND dt_fim >= ? ORDER BY dt_inicio", cdFuncionario, dtFim, dtInicio)) {
            while (rs.next()) {
                Afastamento a = new Afastamento();
                a.setDtInicio(rs.getDate("dt_inicio"));
                a.setDtFim(rs.getDate("dt_fim"));
                lista.add(a);
            }
        }
        return lista;
    }

    public ArrayList buscaPagamento(int cdFuncionario, Date dtInicio, Date dtFim) throws SQLException {
        ArrayList lista = new ArrayList();
        // Filters on dt_compra, with both ends included.
        try (ResultSet rs = consulta("SELECT * FROM banco_horas WHERE cd_funcionario = ? AND dt_compra BETWEEN ? AND ? ORDER BY dt_compra", cdFuncionario, dtInicio, dtFim)) {
            while (rs.next()) {
                BancoHoras b = new BancoHoras();
                b.setDtCompra(rs.getDate("dt_compra"));
                b.setTipo(rs.getString("tipo"));
                b.setQtHoras(rs.getDouble("qt_horas"));
                lista.add(b);
            }
        }
        return lista;
    }

    public ArrayList listaJornadas(int cdFuncionario, Date dtInicio, Date dtFim) throws SQLException {
        ArrayList lista = new ArrayList();
        // Uses the same overlap test, but a NULL dt_fim counts as open-ended, so a jornada that is
        // still running is kept. Ordering by dt_inicio makes the last match found in
        // CalculaCargaHoraria the one that starts latest.
        try (ResultSet rs = consulta("SELECT * FROM jornada WHERE cd_funcionario = ? AND dt_inicio <= ? AND (dt_fim IS NULL OR dt_fim >= ?) ORDER BY dt_inicio", cdFuncionario, dtFim, dtInicio)) {
            while (rs.next()) {
                Jornada j = new Jornada();
                j.setCdJornada(rs.getInt("cd_jornada"));
                j.setCdParametro(rs.getInt("cd_parametro"));
                j.setDtInicio(rs.getDate("dt_inicio"));
                j.setDtFim(rs.getDate("dt_fim"));
                lista.add(j);
            }
        }
        return lista;
    }

    public ArrayList listaJornadasEspecificas(int cdFuncionario, Date dtInicio, Date dtFim) throws SQLException {
        ArrayList lista = new ArrayList();
        // Both ends are included. Rows that share a date come out in entry-time order, and
        // CalculaCargaHoraria sums them per day.
        try (ResultSet rs = consulta("SELECT * FROM jornada_especifica WHERE cd_funcionario = ? AND dt_jornada BETWEEN ? AND ? ORDER BY dt_jornada, hr_entrada", cdFuncionario, dtInicio, dtFim)) {
            while (rs.next()) {
                JornadaEspecifica j = new JornadaEspecifica();
                j.setDtJornada(rs.getDate("dt_jornada"));
                j.setHrEntrada(rs.getTime("hr_entrada"));
                j.setHrSaida(rs.getTime("hr_saida"));
                lista.add(j);
            }
        }
        return lista;
    }
}
