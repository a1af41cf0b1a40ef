/*
 * Abstract base that adds nothing to CalculoIF; CalculoHorasBanco extends it.
 */
package Relatorios.CalculoBancoHoras;

public abstract class CalculoHoraExtra implements CalculoIF{
}
