package Relatorios.CalculoBancoHoras;

import java.util.Calendar;

/**
 * Adds the shift that crosses midnight, from the last mark of the day before to the first mark of
 * the day, to the day before.
 */
public class VerificaTolNoturnoVirada {

    public void verifica(SubRelatorio subAnterior, SubRelatorio sub, Calendar ult, Calendar prim) {
        new VerificaTolDiurno().verifica(subAnterior, null, ult, prim, true);
    }
}
