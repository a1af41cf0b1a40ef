/*
 * Test helpers around one disposable PostgreSQL database. criar drops and recreates it from the
 * maintenance database, writes a temporary properties file that points Conexao at it, and loads
 * the schema; criarPadrao puts a standard employee and schedule on top. executa, consulta and
 * marca then run SQL, read one value and insert marks through the connection Conexao holds.
 */
package Banco;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Makes the database ponto_teste afresh from schema.sql, on the server that conexao.properties
 * names.
 */
public class BancoTeste {

    public static Conexao criar() throws Exception {
        Properties propriedades = new Properties();
        try (FileInputStream entrada = new FileInputStream("conexao.properties")) {
            propriedades.load(entrada);
        }
        String url = propriedades.getProperty("url");
        // Keeps the url up to and including its last slash, so a url ending in '/ponto' yields a
        // prefix to which 'postgres' or 'ponto_teste' is appended.
        String servidor = url.substring(0, url.lastIndexOf('/') + 1);
        // PostgreSQL won't drop a database that the current session is connected to, so the drop
        // runs from the postgres database; FORCE first ends other sessions on ponto_teste.
        try (Connection admin = DriverManager.getConnection(servidor + "postgres", propriedades.getProperty("usuario"), propriedades.getProperty("senha"));
                Statement st = admin.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS ponto_teste WITH (FORCE)");
            st.execute("CREATE DATABASE ponto_teste");
        }
        propriedades.setProperty("url", servidor + "ponto_teste");
        // Conexao takes a file path, so the changed url goes into a temporary copy, leaving
        // conexao.properties as it was.
        File arquivo = File.createTempFile("conexao", ".properties");
        arquivo.deleteOnExit();
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            propriedades.store(saida, null);
        }
        Conexao conexao = new Conexao(arquivo.getPath());
        // The whole schema file goes through a single execute as one multi-statement string.
        executa(conexao, new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql")), StandardCharsets.UTF_8));
        return conexao;
    }

    /**
     * Company 1 (report type 1), employee 1 closed on 01/03/2026 with 30 minutes, parameter 1
     * (52:30, deducts absences) and jornada 1 from 02/03/2026 (a Monday), 08-12 and 13-17 from
     * Monday to Friday.
     */
    public static Conexao criarPadrao() throws Exception {
        Conexao conexao = criar();
        executa(conexao, "INSERT INTO empresa (nm_empresa, tp_relatorio) VALUES ('Fazenda', '1');"
                + "INSERT INTO cargo (nm_cargo) VALUES ('GERENTE DE VENDAS');"
                + "INSERT INTO funcionario (cd_empresa, cd_cargo, nm_funcionario, ds_matricula, ds_pis, dt_ult_fechamento, qt_banco_anterior)"
                + " VALUES (1, 1, 'MARIA DA SILVA', '0001', '123', '2026-03-01', 30);"
                + "INSERT INTO parametro DEFAULT VALUES;"
                + "INSERT INTO jornada (cd_funcionario, cd_parametro, dt_inicio) VALUES (1, 1, '2026-03-02');"
                + "INSERT INTO expediente SELECT 1, d, h.e, h.s FROM generate_series(2, 6) d,"
                + " (VALUES (time '08:00', time '12:00'), ('13:00', '17:00')) h(e, s);");
        return conexao;
    }

    public static void executa(Conexao conexao, String sql) throws SQLException {
        try (Statement st = conexao.getConn().createStatement()) {
            st.execute(sql);
        }
    }

    public static String consulta(Conexao conexao, String sql) throws SQLException {
        try (Statement st = conexao.getConn().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // Only the first column of the first row is read; the query must return at least one
            // row.
            rs.next();
            return rs.getString(1);
        }
    }

    /**
     * Marks of employee 1 on one day, entries and exits in turn.
     */
    public static void marca(Conexao conexao, String data, String... horas) throws SQLException {
        for (int i = 0; i < horas.length; i++) {
            try (PreparedStatement ps = conexao.getConn().prepareStatement("INSERT INTO marcacao VALUES (1, ?::date, ?::time, ?)")) {
                ps.setString(1, data);
                ps.setString(2, horas[i]);
                // The type alternates by position: three times give E, S, E, so an odd count ends
                // on an unmatched entry.
                ps.setString(3, i % 2 == 0 ? "E" : "S");
                ps.executeUpdate();
            }
        }
    }
}
