/*
 * Feeds the shared hour-bank calculation from this package's Controle_2: all given arguments are
 * forwarded as they are, with the controller's holidays and its company's report type added.
 */
package Relatorios.FrequenciasPecuaria;

import Modelo.Funcionario;

import Relatorios.CalculoBancoHoras.Principal;

import java.util.ArrayList;

/**
 * The hour-bank calculation with this controller's holidays and its company's report type.
 */
public class CalculaCargaHoraria extends Relatorios.CalculoBancoHoras.CalculaCargaHoraria {

    public CalculaCargaHoraria(Principal principal, Controle_2 controle, Funcionario funcionario, ArrayList listaPagamentos, ArrayList listaAfastamentos,
            ArrayList listaJornadasEspecificas, ArrayList listaJornadas, ArrayList listaPeriodos, ArrayList listaParametros, boolean exibirErroMarcacao) {
        // getTpRelatorio yields text, parsed here to an int; a null or non-numeric value throws
        // NumberFormatException and no calculation is built.
        super(principal, funcionario, listaPagamentos, listaAfastamentos, listaJornadasEspecificas, listaJornadas, listaPeriodos, listaParametros,
                controle.getFeriados(), Integer.parseInt(controle.getEmpresa().getTpRelatorio()), exibirErroMarcacao);
    }
}
