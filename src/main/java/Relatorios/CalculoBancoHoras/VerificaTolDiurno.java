/*
 * Measures how much of the pair overlaps each night window it can touch and adds that to the night
 * counter. The rest of the span goes to the day counter, on the day chosen by novaJornada.
 */
package Relatorios.CalculoBancoHoras;

import java.util.Calendar;

/**
 * Adds a worked pair to the day, or to the day before when the pair continues its journey, split
 * into night time (22:00 to 05:00) and day time.
 */
public class VerificaTolDiurno {

    public void verifica(SubRelatorio sub, SubRelatorio subAnterior, Calendar entrada, Calendar saida, boolean novaJornada) {
        // The earlier day gets the pair only when it exists and the pair doesn't start a new
        // journey.
        SubRelatorio destino = (!novaJornada && subAnterior != null) ? subAnterior : sub;
        long noturno = 0;
        Calendar inicioNoite = (Calendar) entrada.clone();
        inicioNoite.set(Calendar.HOUR_OF_DAY, 22);
        inicioNoite.set(Calendar.MINUTE, 0);
        inicioNoite.set(Calendar.SECOND, 0);
        inicioNoite.set(Calendar.MILLISECOND, 0);
        // Starting one day back catches the window that opened the evening before: for a
        // 01:00–03:00 pair, the 22:00-to-05:00 window gives all 120 minutes.
        inicioNoite.add(Calendar.DAY_OF_MONTH, -1);
        while (inicioNoite.before(saida)) {
            Calendar fimNoite = (Calendar) inicioNoite.clone();
            fimNoite.add(Calendar.HOUR_OF_DAY, 7);
            long inicio = Math.max(entrada.getTimeInMillis(), inicioNoite.getTimeInMillis());
            long fim = Math.min(saida.getTimeInMillis(), fimNoite.getTimeInMillis());
            if (fim > inicio) {
                noturno += fim - inicio;
            }
            inicioNoite.add(Calendar.DAY_OF_MONTH, 1);
        }
        destino.setHrTrabNoturna(destino.getHrTrabNoturna() + noturno);
        // E.g. 22:00 to 02:00 next day: night 240 min, day 240 − 240 = 0.
        destino.setHrTrabDiurna(destino.getHrTrabDiurna() + saida.getTimeInMillis() - entrada.getTimeInMillis() - noturno);
    }
}
