/*
 * Runs a background thread that closes each employee's hour bank. The previous balance is added to
 * the bank totals reported since the last closing, and the new balance and closing date are
 * stored. Building the object starts the thread. run calculates once after a one-second delay if a
 * connection exists, then every three hours while principal's start date differs from the database
 * date. calcula holds the SEMAFORO_BANCOHORAS permit throughout, purges system logs older than
 * twelve months, then walks every company and its employees.
 */
package Controle;

import Banco.Conexao;

import Interface.Principal;

import Modelo.Empresa;
import Modelo.Funcionario;
import Modelo.Log;

import Relatorios.CalculoBancoHoras.ConversorHoraMinuto;
import Relatorios.CalculoBancoHoras.ConversorMinutoHora2;
import Relatorios.CalculoBancoHoras.Controle_2;
import Relatorios.CalculoBancoHoras.TotalHoraExtra;

import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FechamentoBancoHoras extends Thread {

    private Principal principal;
    private Conexao conexao;
    Format formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public FechamentoBancoHoras(Principal principal, Conexao conexao) {
        this.principal = principal;
        this.conexao = conexao;
        // The thread starts from the constructor, so creating the object is enough, and calling
        // start again would throw IllegalThreadStateException.
        start();
    }

    @Override
    public void run() {
        boolean primeiraconexao = false;
        try {
            sleep(1000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        if (conexao.getConn() != null) {
            calcula();
            primeiraconexao = true;
        }
        while (true) {

            if (conexao.getConn() != null) {
                try {
                    // This flag skips the date check on the first pass right after the startup
                    // calculation. It is cleared after every pass, so later passes always check.
                    if (primeiraconexao == false) {
                        // Both dates are formatted down to the second, so any difference triggers
                        // a calculation, not only a new day.
                        if (!formatador.format(principal.getDtInicioServidor()).equalsIgnoreCase(formatador.format(conexao.buscaDataAtual()))) {
                            calcula();
                        }
                    }
                    primeiraconexao = false;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // 10800000 ms is three hours between checks.
                sleep(10800000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void calcula() {
        try {
            try {
                // The permit keeps hour-bank calculations that share this semaphore from running
                // at once. An interrupted wait is ignored and the calculation goes on.
                this.principal.SEMAFORO_BANCOHORAS.acquire();
                System.out.println("Semaforo, CALCULO " + conexao.getConn().getCatalog() + this.formatador.format(new Date()));
            } catch (InterruptedException exception) {
            } catch (SQLException ex) {
                Logger.getLogger(FechamentoBancoHoras.class.getName()).log(Level.SEVERE, null, ex);
            }


            //Limpar o log do banco
            Calendar dtLimpaLog = Calendar.getInstance();
            try {
                dtLimpaLog.setTime(conexao.buscaDataAtual());
            } catch (SQLException ex) {
                Logger.getLogger(FechamentoBancoHoras.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The cutoff passed to limpaLog is twelve months before the database date. If that
            // lookup failed, the local clock is used instead.
            dtLimpaLog.add(Calendar.MONTH, -12);
            try {
                conexao.limpaLog(dtLimpaLog.getTime());
                Log log = new Log();
                log.setDsLog("Executado o comando de limpeza dos logs com data 12 meses menor que a data atual: " + new SimpleDateFormat("dd/MM/yyyy").format(conexao.buscaDataAtual()));
                conexao.insereLogSistema(log);
            } catch (SQLException ex) {
                Logger.getLogger(FechamentoBancoHoras.class.getName()).log(Level.SEVERE, null, ex);
            }



            try {
                sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            //Cria um array com todas as empresas
            ArrayList<Empresa> empresas = null;
            try {
                // A failed lookup leaves the list null and skips every company in this pass.
                empresas = conexao.exibeEmpresa();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            if (empresas != null) {
                for (int l = 0; l < empresas.size(); l++) {
                    Empresa e = empresas.get(l);
                    //Busca os funcionários da empresa
                    ArrayList<Funcionario> funcionarios = null;
                    try {
                        funcionarios = conexao.buscaFuncionarios(e.getCd_empresa());
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                    if (funcionarios != null) {
                        for (int i = 0; i < funcionarios.size(); i++) {
                            Funcionario f = funcionarios.get(i);

                            double valor = 0.0;
                            Date dtInicial = null;
                            Date dtFinal = null;
                            try {
                                dtInicial = conexao.buscaDataUltFechamento(f.getCdFuncionario());
                                dtFinal = conexao.buscaDataAtual();
                            } catch (SQLException ex) {
                                ex.printStackTrace();
                                // The employee is closed on a later pass.
                                continue;
                            }
                            Calendar dataInicial = Calendar.getInstance();
                            // With no previous closing, the start stays at the local time now. The
                            // check below then fails unless the database date is over six months
                            // ahead of the local clock, so such an employee is not closed.
                            if (dtInicial != null) {
                                dataInicial.setTime(dtInicial);
                            }
                            Calendar dataFinal = Calendar.getInstance();
                            dataFinal.setTime(dtFinal);
                            // The closing date is the last day of the month before the month six
                            // months back, at midnight. For example, the 15th of month 8 goes to
                            // month 2, then day 1 of month 2, then the last day of month 1.
                            dataFinal.add(Calendar.MONTH, -6);
                            dataFinal.set(Calendar.DAY_OF_MONTH, 1);
                            dataFinal.add(Calendar.DAY_OF_MONTH, -1);
                            dataFinal.set(Calendar.HOUR_OF_DAY, 0);
                            dataFinal.set(Calendar.MINUTE, 0);
                            dataFinal.set(Calendar.SECOND, 0);
                            dataFinal.set(Calendar.MILLISECOND, 0);
                            Calendar dtFinalCalculoBH = Calendar.getInstance();
                            dtFinalCalculoBH.setTime(dataFinal.getTime());
                            // The report range ends one day before the stored closing date, for
                            // example on the 30th when dataFinal is the 31st.
                            dtFinalCalculoBH.add(Calendar.DAY_OF_MONTH, -1);
                            // Only employees whose last closing is strictly before the new closing
                            // date are processed.
                            if (dataFinal.getTimeInMillis() > dataInicial.getTimeInMillis()) {
                                try {
                                    // valor starts from the balance carried over from the previous
                                    // closing. If that lookup fails, the employee is skipped and
                                    // nothing is stored.
                                    valor += conexao.buscaBancoDeHorasAnterior(f.getCdFuncionario());
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                    continue;
                                }


                                ConversorHoraMinuto conversor = new ConversorHoraMinuto();
                                // tpRelatorio must parse as an int. Otherwise
                                // NumberFormatException leaves calcula, which only the finally
                                // below handles.
                                Controle_2 controle = new Controle_2(conexao, e.getCd_empresa(), Integer.parseInt(e.getTpRelatorio()));
                                Relatorios.CalculoBancoHoras.Principal filtro = controle.buscarDados(f.getCdFuncionario(), dataInicial.getTime(), dtFinalCalculoBH.getTime());
                                // A null report skips the employee without storing a closing.
                                if (filtro == null) {
                                    continue;
                                }
                                for (int k = 0; k < filtro.getListaTotais().size(); k++) {
                                    TotalHoraExtra t = (TotalHoraExtra) filtro.getListaTotais().get(k);
                                    if (t.getHorasBanco() != null) {
                                        String partes[] = null;

                                        System.out.println(t.getHorasBanco());

                                        // Each value is read as hours:minutes followed by a space.
                                        // For "-02:15 ...", the text after the sign gives 2 and
                                        // 15, and the converted result is subtracted. For "03:40
                                        // ...", the converted 3 and 40 are added. A value with no
                                        // space makes indexOf return -1, and substring throws.
                                        if (t.getHorasBanco().charAt(0) == '-') {


                                            partes = t.getHorasBanco().substring(1, t.getHorasBanco().indexOf(" ", 0)).split(":");

                                            valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]))*-1;

                                        } else {

                                            partes = t.getHorasBanco().substring(0, t.getHorasBanco().indexOf(" ", 0)).split(":");

                                            valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));

                                        }

                                    }
                                }

                                try {
                                    System.out.println("valor=" + valor);
                                    // The stored date is dataFinal, not the report end date. For
                                    // the log text, valor is cast to long before it is converted.
                                    conexao.alteraDataValorUltFechamento(f.getCdFuncionario(), dataFinal.getTime(), valor);
                                    Log log = new Log();
                                    log.setCdUsuario(0);
                                    log.setDsLog("Realizado o fechamento do banco de horas para o funcionário: " + f.getNmFuncionario() + " no valor de " + new ConversorMinutoHora2().converter((long) valor));
                                    conexao.insereLogSistema(log);
                                    // Updates the date that run compares with the database date on
                                    // its next check.
                                    principal.setDtInicioServidor(conexao.buscaDataAtual());
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    }

                }
            }

        } finally {
            // Released in finally, so the permit is given back whichever path leaves calcula,
            // including a runtime exception.
            this.principal.SEMAFORO_BANCOHORAS.release();
        }
    }
}
