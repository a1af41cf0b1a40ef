/*
 * Builds one employee's attendance report for a date range and attaches an hours-bank balance to
 * it. The constructor caches job titles, parameters, schedule periods and the company's report
 * type from Conexao. buscarDados then loads the employee's data and hands it, together with this
 * controller, to CalculaCargaHoraria. Afterwards it computes the opening and closing bank
 * balances, rerunning the CalculoBancoHoras report over the gap between the last closing date and
 * the day before the range. Feriados is shared state that each buscarDados call replaces for its
 * employee. SQL failures are printed: in the constructor they leave fields as loaded so far, and
 * in buscarDados they make it return null.
 */
package Relatorios.FrequenciasLavoura;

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

public class Controle_2
{
    private Conexao conexao;
    /**
     * Cargo objects loaded once in the constructor; buscarDados scans them to find the employee's
     * job title by code.
     */
    private ArrayList listaCargos = new ArrayList();
    private Principal principal;
    private ArrayList Feriados = new ArrayList();
    /**
     * Loaded once per instance and passed unchanged to each CalculaCargaHoraria.
     */
    private ArrayList listaPeriodos = new ArrayList();
    private ArrayList listaParametros = new ArrayList();
    private int cdEmpresa;
    /**
     * Parsed from the company record and forwarded to the bank-hours report; it stays 0 if loading
     * the company throws SQLException.
     */
    private int cdRelatorio;
    private Empresa empresa;
    
    
    /** Creates a new instance of Controle **/
    public Controle_2(Conexao conexao, int cdEmpresa)
    {
        this.conexao = conexao;
        // Loading job titles does not use cdEmpresa, so it can run before that field is set.
        this.carregaCargos();
        this.cdEmpresa = cdEmpresa;        
        this.carregaParametros();
        this.carregaPeriodos();
        
        try
        {
             // Only the first company row returned is used.
             empresa = (Empresa) conexao.carregaEmpresa(cdEmpresa).get(0);
             cdRelatorio = Integer.parseInt(empresa.getTpRelatorio());
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Public so the cached list can be reloaded; on SQLException the previous list is kept,
     * because the assignment never happens.
     */
    public void carregaPeriodos()
    {
        try
        {
            listaPeriodos = conexao.carregaExpediente();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }
    
    public void carregaParametros()
    {
        try
        {
            listaParametros = conexao.carregaParametros();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }

    public ArrayList getFeriados()
    {
        return Feriados;
    }

    public Empresa getEmpresa()
    {
        return empresa;
    }

    public ArrayList getListaPeriodos()
    {
        return listaPeriodos;
    }
    
    public void carregaCargos()
    {
        try
        {
            this.listaCargos = conexao.carregaCargo();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }   
    
    /**
     * Replaces Feriados on each call, so getFeriados reflects the last employee loaded. If the
     * query fails, buscarDados returns null.
     */
    public void carregaFeriados(Integer cdFuncionario) throws SQLException
    {
        Feriados = conexao.carregaFeriado(cdEmpresa,cdFuncionario);
    }
         
    /**
     * Returns the filled Principal, with bank balances set on its last TotalHoraExtra, or null on
     * SQLException. The result is also stored in the principal field, which each call replaces.
     */
    public Principal buscarDados(int cdFuncionario, Date dtInicio, Date dtFim, boolean exibirErroMarcacao)
    {
        Funcionario funcionario;
        boolean horista;
        String nmCargo = "";
        try
        {
            funcionario = conexao.buscaInfFuncionarioRelatorioFrequencia(cdFuncionario);
            // Linear search; nmCargo stays empty if no title has the employee's code.
            for(int i=0; i < this.listaCargos.size(); i++)
            {
                Cargo cargo = (Cargo)listaCargos.get(i);
                
                if(cargo.getCd_cargo() == funcionario.getCdCargo())
                {
                    // A 30-character title gives 19 characters, a newline and the remaining 11. A
                    // 45-character title gives 19 characters, a newline, characters 19 to 36 and "
                    // ...".
                    if(cargo.getNm_cargo().length() > 26)
                    {
                        nmCargo = cargo.getNm_cargo().substring(0,19) + "\n" + cargo.getNm_cargo().substring(19,cargo.getNm_cargo().length());
                        if(cargo.getNm_cargo().length() > 40)
                        {
                            nmCargo = cargo.getNm_cargo().substring(0,19) + "\n" + cargo.getNm_cargo().substring(19,37) + " ...";
                        }
                    }else
                    {
                        nmCargo = cargo.getNm_cargo();
                    }   
                    break; 
                }                
            }               
            // Runs before CalculaCargaHoraria is handed this controller, so Feriados already holds
            // this employee's holidays at that point.
            carregaFeriados(cdFuncionario);
            horista = conexao.verificaHorista(funcionario.getCdFuncionario());
            ArrayList listaMarcacoes = conexao.buscaMarcacoesRelatorioFrequencia(cdFuncionario, dtInicio, dtFim);
               
            principal =  new Principal(funcionario.getDsMatricula(),funcionario.getNmFuncionario(),nmCargo, dtInicio,dtFim,listaMarcacoes,horista,funcionario.getDsPis()); 

            ArrayList listaAfastamentos = conexao.listaAfastamentos(funcionario.getCdFuncionario(), dtInicio, dtFim);
            ArrayList listaPagamentos = conexao.buscaPagamento(funcionario.getCdFuncionario(),dtInicio,dtFim);
            ArrayList listaJornadas = conexao.listaJornadas(funcionario.getCdFuncionario(), dtInicio, dtFim);
            ArrayList listaJornadasEspecificas = conexao.listaJornadasEspecificas(funcionario.getCdFuncionario(), dtInicio, dtFim);
            // calcular is run for its effect on principal, whose totals list is read right after.
            CalculaCargaHoraria c = new CalculaCargaHoraria(principal,this,funcionario,listaPagamentos,listaAfastamentos,listaJornadasEspecificas,listaJornadas,listaPeriodos,listaParametros, exibirErroMarcacao);
            c.calcular();
            double valor = 0;
            ConversorHoraMinuto conversor = new ConversorHoraMinuto();
            // Every total starts with "00:00". Only the last one is overwritten below, so the
            // others keep these defaults.
            for(int j = 0; j < principal.getListaTotais().size(); j++)
            {
                TotalHoraExtra t = (TotalHoraExtra)principal.getListaTotais().get(j);
                t.setHorasBancoAnterior("00:00");
                t.setHorasBancoTotal("00:00");
            }

            // The gap runs from the last closing date to the day before dtInicio. For example, a
            // closing on the 1st and a range starting on the 10th give the 1st to the 9th.
            Calendar dataInicial = Calendar.getInstance();
            dataInicial.setTime(conexao.buscaDataUltFechamento(funcionario.getCdFuncionario()));

            Calendar dataFinal = Calendar.getInstance();
            dataFinal.setTime(dtInicio);
            dataFinal.add(Calendar.DATE, -1);

            ConversorMinutoHora3 conversorMinutoHora = new ConversorMinutoHora3();
            double saldoBancoAnterior = 0;
            if(!principal.getListaTotais().isEmpty())
            {
                // All bank results are written to the last total only.
                TotalHoraExtra t = (TotalHoraExtra)principal.getListaTotais().get(principal.getListaTotais().size() - 1);
                double bancoAnterior = conexao.buscaBancoDeHorasAnterior(funcionario.getCdFuncionario());
                // Any inventory record (tipo "I") dated after the last closing zeroes the stored
                // balance. Several such records have the same effect as one.
                for(int j = 0; j < listaPagamentos.size(); j++)
                {
                    BancoHoras bh = (BancoHoras)listaPagamentos.get(j);
                    Calendar dtinventario = Calendar.getInstance();
                    dtinventario.setTime(bh.getDtCompra());
                    if(dtinventario.getTimeInMillis() > dataInicial.getTimeInMillis() && bh.getTipo().equalsIgnoreCase("I"))
                        bancoAnterior = 0;
                }
                // The bank-hours report is rerun only when that span is non-empty. Otherwise
                // the stored balance is carried as it is.
                if(dataFinal.getTimeInMillis() > dataInicial.getTimeInMillis()){

                    // A separate calculator is built with this controller's connection, company
                    // and report type; only the horasBanco values of its totals are used.
                    Relatorios.CalculoBancoHoras.Controle_2 calculo = new Relatorios.CalculoBancoHoras.Controle_2(conexao, cdEmpresa, cdRelatorio);
                    Principal p = calculo.buscarDados(funcionario.getCdFuncionario(),dataInicial.getTime(),dataFinal.getTime());
                    for(int j = 0; j < p.getListaTotais().size(); j++)
                    {
                        TotalHoraExtra u = (TotalHoraExtra)p.getListaTotais().get(j);
                        if(u.getHorasBanco()!= null){
                            System.out.println("HorasBanco " +u.getHorasBanco());
                            String[] partes = null;
                            // horasBanco is read as "hh:mm" up to the first space, with a leading
                            // '-' for negatives. For example, "-05:30 (...)" adds -330 minutes to
                            // valor.
                            if(u.getHorasBanco().charAt(0) == '-'){
                                partes = u.getHorasBanco().substring(1,u.getHorasBanco().indexOf(" ",0)).split(":");
                                valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1])) * -1;
                            }
                            else{
                                partes = u.getHorasBanco().substring(0,u.getHorasBanco().indexOf(" ",0)).split(":");
                                valor += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));
                            }    	
                        }	
                    }
                    System.out.println("Banco Anterior " +bancoAnterior);
                    // Opening balance = stored balance plus the minutes accrued in the gap.
                    saldoBancoAnterior = bancoAnterior + valor;
                }
                else
                {
                    // With no gap, the stored balance, possibly zeroed by an inventory, becomes
                    // the opening balance.
                    saldoBancoAnterior = bancoAnterior;
                    if(bancoAnterior < 0)
                        t.setHorasBancoAnterior("-" + (conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long)saldoBancoAnterior) + ")"));
                    else
                        t.setHorasBancoAnterior((conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long)saldoBancoAnterior) + ")"));
                }

                double valorBancoPeriodo = 0;
                for(int j = 0; j < principal.getListaTotais().size(); j++)
                {
                    TotalHoraExtra u = (TotalHoraExtra)principal.getListaTotais().get(j);
                    // Every total's start date becomes the day before dtInicio.
                    u.setDtInicial(dataFinal.getTime());
                    if(u.getHorasBanco()!= null){
                        String[] partes = null;
                        // A total flagged with an inventory zeroes the opening balance. Minutes
                        // already summed from earlier totals stay in valorBancoPeriodo.
                        if(u.isTeveInventario())
                            saldoBancoAnterior = 0;
                        if(u.getHorasBanco().charAt(0) == '-'){
                            partes = u.getHorasBanco().substring(1,u.getHorasBanco().indexOf(" ",0)).split(":");
                            valorBancoPeriodo += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1])) * -1;
                        }
                        else{
                            partes = u.getHorasBanco().substring(0,u.getHorasBanco().indexOf(" ",0)).split(":");
                            valorBancoPeriodo += conversor.converter(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]));
                        }   	
                    }	
                }
                // For example, an opening balance of 120 and a period of -330 minutes give -210.
                // This is shown as "-003:30 (-03,50)": ConversorMinutoHora3 drops the sign, the
                // code adds it back, and the decimal form keeps its own sign.
                double total = saldoBancoAnterior + valorBancoPeriodo;
                if(saldoBancoAnterior < 0)
                    t.setHorasBancoAnterior("-" + (conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long)saldoBancoAnterior) + ")"));
                else
                    t.setHorasBancoAnterior((conversorMinutoHora.converter((long) saldoBancoAnterior) + " (" + new ConversorMinutoHoraDecimal().converter((long)saldoBancoAnterior) + ")"));
                if(total < 0)
                    t.setHorasBancoTotal("-" + (conversorMinutoHora.converter((long) total) + " (" + new ConversorMinutoHoraDecimal().converter((long)total) + ")"));
                else
                    t.setHorasBancoTotal((conversorMinutoHora.converter((long) total) + " (" + new ConversorMinutoHoraDecimal().converter((long)total) + ")")); 
            }            
            return principal;            
        } catch (SQLException ex) {
            // The principal field may already hold a partly built report, but the caller gets
            // null.
            ex.printStackTrace();
            return null;
        }
    }
}
