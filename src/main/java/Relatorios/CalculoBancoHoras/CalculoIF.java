/*
 * Contract for calculators that report a TotalHoraExtra and whether they were used.
 */
package Relatorios.CalculoBancoHoras;

public interface CalculoIF {

    public TotalHoraExtra retornoInformacoes();

    public boolean isUsada();
}
