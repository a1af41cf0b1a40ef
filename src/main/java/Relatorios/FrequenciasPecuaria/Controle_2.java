/*
 * Builds the frequency report data for one employee over a date range, together with the
 * employee's running hour-bank balance. The constructor loads the job titles, parameters,
 * expediente periods and the company once. buscarDados then loads the employee's holidays,
 * punches, absences, payments and schedules, and hands them, with itself, to CalculaCargaHoraria
 * to fill the Principal. Finally it writes the previous and resulting bank balances onto the last
 * TotalHoraExtra. The previous balance is the stored balance, zeroed by any inventory after the
 * last closing, plus the bank hours from that closing up to the day before the range, computed by
 * CalculoBancoHoras.Controle_2.
 */
package Relatorios.FrequenciasPecuaria;

import Banco.Conexao;

import Modelo.BancoHoras;
import Modelo.Cargo;
import Modelo.Empresa;
import Modelo.Funcionario;

import Relatorios.CalculoBancoHoras.Principal;
import Relatorios.CalculoBancoHoras.TotalHoraExtra;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Controle_2 {
    
    private Conexao conexao;
    private ArrayList listaCargos = new ArrayList(); //LISTA DE CARGOS (CARREGADA PARA FAZER AS PESQUISAS)
    private Principal principal; //ATRIBUTO QUE RECEBERÁ O PRINCIPAL PREENCHIDO PELA CLASSE CalculaCargaHoraria
    /**
     * Holidays for this company and the employee of the current buscarDados call; carregaFeriados
     * replaces the list on each call, so it holds only the last employee loaded.
     */
    private ArrayList Feriados = new ArrayList();
    private ArrayList listaPeriodos = new ArrayList();
    private ArrayList listaParametros = new ArrayList();
    private int cdEmpresa;
    /**
     * Parsed from the company's tpRelatorio in the constructor and passed to the bank-hour
     * calculation; it stays 0 if loading the company throws SQLException.
     */
    private int cdRelatorio;
    private Empresa empresa;
    
    /**
     * carregaCargos, carregaParametros and carregaPeriodos do not use cdEmpresa, so they may run
     * before or after it is set. The company is the first row returned for cdEmpresa. On
     * SQLException empresa stays null, while a non-numeric tpRelatorio throws
     * NumberFormatException out of the constructor.
     */
    public Controle_2(Conexao conexao, int cdEmpresa){
        this.conexao = conexao;
        carregaCargos();
        this.cdEmpresa = cdEmpresa;
        carregaParametros();
        carregaPeriodos();
        try {
            empresa = (Empresa) conexao.carregaEmpresa(cdEmpresa).get(0);
            cdRelatorio = Integer.parseInt(empresa.getTpRelatorio());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * On SQLException the previous list is kept, which is the initial empty list if no load has
     * succeeded.
     */
    public void carregaPeriodos(){
        try {
            listaPeriodos = conexao.carregaExpediente();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Same failure rule as carregaPeriodos: on SQLException the list keeps its previous contents.
     */
    public void carregaParametros(){
        try {
            listaParametros = conexao.carregaParametros();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    public ArrayList getFeriados(){
        return Feriados;
    }
    
    public Empresa getEmpresa(){
        return empresa;
    }
    
    public ArrayList getListaPeriodos(){
        return listaPeriodos;
    }
    
    /**
     * On SQLException listaCargos keeps its previous contents, so buscarDados may find no matching
     * title and leave the name empty.
     */
    public void carregaCargos(){
        try {
            //ARMAZENA EM LISTACARGOS TODOS OS CARGOS
            listaCargos = conexao.carregaCargo();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Unlike the other loaders it lets SQLException propagate, and buscarDados turns that into a
     * null result.
     */
    public void carregaFeriados(Integer cdFuncionario) throws SQLException{
        Feriados = conexao.carregaFeriado(cdEmpresa, cdFuncionario);
    }
    
    /**
     * Returns the filled Principal, which is also kept in the principal field, or null when any
     * database call throws SQLException. carregaFeriados runs before the calculator, which
     * receives this controller and so has getFeriados pointing at the current employee's holidays.
     */
    public Principal buscarDados(int cdFuncionario, Date dtInicio, Date dtFim, boolean exibirErroMarcacao){
        try {
            
            Funcionario funcionario = conexao.buscaInfFuncionarioRelatorioFrequencia(cdFuncionario);
            String nmCargo = "";
            
            // Takes the first job title whose id matches the employee's; if none matches, nmCargo
            // stays empty.
            for(int i = 0; i < listaCargos.size(); i++){
                
                Cargo cargo = (Cargo)listaCargos.get(i);
                
                if(cargo.getCd_cargo() == funcionario.getCdCargo()){
                    
                    //QUEBRA OU ABREVIA NOMES DE CARGO LONGOS
                    if(cargo.getNm_cargo().length() > 26){
                        // Names of 27 to 40 characters are split after the 19th character. Longer
                        // ones keep the first 19 characters, a line break, the next 18 and " ...".
                        // For example, a 45-character name becomes characters 1 to 19, a newline,
                        // characters 20 to 37, then the ellipsis.
                        nmCargo = cargo.getNm_cargo().substring(0, 19) + "\n" + cargo.getNm_cargo().substring(19, cargo.getNm_cargo().length());
                        if(cargo.getNm_cargo().length() > 40){
                            nmCargo = cargo.getNm_cargo().substring(0, 19) + "\n" + cargo.getNm_cargo().substring(19, 37) + " ...";
                        }
                    }else{
                        nmCargo = cargo.getNm_cargo();
                    }
                    break;
                }
            }
            
            carregaFeriados(cdFuncionario);
            
            boolean horista = conexao.verificaHorista(funcionario.getCdFuncionario());
            ArrayList listaMarcacoes = conexao.buscaMarcacoesRelatorioFrequencia(cdFuncionario, dtInicio, dtFim);
            
            principal = new Principal(funcionario.getDsMatricula(), funcionario.getNmFuncionario(), nmCargo, dtInicio, dtFim, listaMarcacoes, horista, funcionario.getDsPis());
            
            ArrayList listaAfastamentos = conexao.listaAfastamentos(funcionario.getCdFuncionario(), dtInicio, dtFim);
            
            ArrayList listaPagamentos = conexao.buscaPagamento(funcionario.getCdFuncionario(), dtInicio, dtFim);
            
            ArrayList listaJornadas = conexao.listaJornadas(funcionario.getCdFuncionario(), dtInicio, dtFim);
            
            ArrayList listaJornadasEspecificas = conexao.listaJornadasEspecificas(funcionario.getCdFuncionario(), dtInicio, dtFim);
                        
            CalculaCargaHoraria c = new CalculaCargaHoraria(principal, this, funcionario, listaPagamentos, listaAfastamentos, listaJornadasEspecificas, listaJornadas, listaPeriodos, listaParametros, exibirErroMarcacao);
            c.calcular();
            
            double valor = 0;
            ConversorHoraMinuto conversor = new ConversorHoraMinuto();
            
            // Every total starts at 00:00 for both bank fields; only the last total is overwritten
            // below, so all the others keep zero.
            for(int j = 0; j < principal.getListaTotais().size(); j++){
                TotalHoraExtra t = (TotalHoraExtra) principal.getListaTotais().get(j);
                t.setHorasBancoAnterior("00:00");
                t.setHorasBancoTotal("00:00");
            }
            
            Calendar dataInicial = Calendar.getInstance();
            // Start of the earlier-balance window: the employee's last closing date.
            dataInicial.setTime(conexao.buscaDataUltFechamento(funcionario.getCdFuncionario()));
            
            //DIA ANTERIOR AO INÍCIO DO RELATÓRIO
            Calendar dataFinal = Calendar.getInstance();
            // End of that window is the day before the report starts; for example, a report from
            // the 10th gives the 9th.
            dataFinal.setTime(dtInicio);
            dataFinal.add(Calendar.DATE, -1);
            
            
            ConversorMinutoHora3 conversorMinutoHora = new ConversorMinutoHora3();
            
            double saldoBancoAnterior = 0;
            
            // The bank balance is only calculated and written when the calculator produced at
            // least one total, and the last total carries it.
            if(!principal.getListaTotais().isEmpty()){
                TotalHoraExtra t = (TotalHoraExtra)principal.getListaTotais().get(principal.getListaTotais().size() - 1);
                double bancoAnterior = conexao.buscaBancoDeHorasAnterior(funcionario.getCdFuncionario());
                
                //UM INVENTÁRIO APÓS O ÚLTIMO FECHAMENTO ZERA O BANCO ANTERIOR
                for(int j = 0; j < listaPagamentos.size(); j++){
                    
                    BancoHoras bh = (BancoHoras) listaPagamentos.get(j);
                    
                    Calendar dtinventario = Calendar.getInstance();
                    dtinventario.setTime(bh.getDtCompra());
                    
                    if(dtinventario.getTimeInMillis() > dataInicial.getTimeInMillis()){
                        if(bh.getTipo().equalsIgnoreCase("I")){
                            bancoAnterior = 0;
                        }
                    }
                }
                
                // Only when the day before the start falls after the last closing is there a gap
                // whose bank hours are added; otherwise the stored balance is used as is.
                if(dataFinal.getTimeInMillis() > dataInicial.getTimeInMillis()){
                    //SOMA O BANCO DE HORAS ENTRE O ÚLTIMO FECHAMENTO E O INÍCIO DO RELATÓRIO
                    Relatorios.CalculoBancoHoras.Controle_2 calculo = new Relatorios.CalculoBancoHoras.Controle_2(conexao, cdEmpresa, cdRelatorio);
                    Principal p = calculo.buscarDados(funcionario.getCdFuncionario(), dataInicial.getTime(), dataFinal.getTime());
                    
                    for(int j = 0; j < p.getListaTotais().size(); j++){
                        TotalHoraExtra u = (TotalHoraExtra) p.getListaTotais().get(j);
                        if(u.getHorasBanco() != null){
                            System.out.println("HorasBanco " + u.getHorasBanco());
                            
                            String[] partes = null;
                            
                            // Each horasBanco is read up to its first space, so it must contain a
                            // space after the HH:MM part. A leading minus is stripped and the
                            // minutes are negated; for example, "-01:30 (x)" gives 01 and 30,
                            // which is 90 minutes, counted as -90.
                            if(u.getHorasBanco().charAt(0) == '-'){
                                partes = u.getHorasBanco().substring(1, u.getHorasBanco().indexOf(" ", 0)).split(":");
                                valor += (conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1])) * -1);
                            }else{
                                partes = u.getHorasBanco().substring(0, u.getHorasBanco().indexOf(" ", 0)).split(":");
                                valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));
                            }
                        }
                    }
                    
                    System.out.println("Banco Anterior " + bancoAnterior);
                    saldoBancoAnterior = bancoAnterior + valor;
                    
                }else{
                    
                    // With no gap the previous balance is just the stored value; the label set
                    // here is rewritten below with saldoBancoAnterior.
                    saldoBancoAnterior = bancoAnterior;
                    if(bancoAnterior < 0){
                        t.setHorasBancoAnterior("-" + conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                    }else{
                        t.setHorasBancoAnterior(conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                    }
                }
                
                double valorBancoPeriodo = 0;
                
                for(int j = 0; j < principal.getListaTotais().size(); j++){
                    TotalHoraExtra u = (TotalHoraExtra)principal.getListaTotais().get(j);
                    // Every total gets the day before the report start as its initial date.
                    u.setDtInicial(dataFinal.getTime());
                    if(u.getHorasBanco() != null){
                        String[] partes = null;
                        
                        // A total flagged with an inventory drops the previous balance, but period
                        // hours summed before it still count. For example, previous 120 with
                        // totals +60 and then an inventory total of +30 gives previous 0, period
                        // 90 and total 90. Only totals with non-null horasBanco are checked.
                        if(u.isTeveInventario()){
                            saldoBancoAnterior = 0;
                        }
                        
                        if(u.getHorasBanco().charAt(0) == '-'){
                            partes = u.getHorasBanco().substring(1, u.getHorasBanco().indexOf(" ", 0)).split(":");
                            valorBancoPeriodo += (conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1])) * -1);
                        }else{
                            partes = u.getHorasBanco().substring(0, u.getHorasBanco().indexOf(" ", 0)).split(":");
                            valorBancoPeriodo += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));
                        }
                    }
                }
                
                double total = saldoBancoAnterior + valorBancoPeriodo;
                
                // ConversorMinutoHora3 drops the sign, so it is added in front, while the decimal
                // part keeps its own. For example, -150 minutes prints "-002:30 (-02,50)". The
                // cast to long truncates any fraction of a minute toward zero.
                if(saldoBancoAnterior < 0){
                    t.setHorasBancoAnterior("-" + conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                }else{
                    t.setHorasBancoAnterior(conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long) saldoBancoAnterior) + ")");
                }
                
                if(total < 0){
                    t.setHorasBancoTotal("-" + conversorMinutoHora.converter((long) total) + " (" + new ConversorMinutoHoraDecimal().converter((long) total) + ")");
                }else{
                    t.setHorasBancoTotal(conversorMinutoHora.converter((long) total) + " (" + new ConversorMinutoHoraDecimal().converter((long) total) + ")");
                }
            }
            
            return principal;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
}
