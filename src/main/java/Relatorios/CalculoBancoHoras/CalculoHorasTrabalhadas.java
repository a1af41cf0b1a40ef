/*
 * Walks the current day's punches in order and, for each entry (E) directly followed by an exit
 * (S), hands that pair's Calendars to VerificaTolDiurno. Its last argument is false when the pair
 * is tied to the previous day within six hours, and true otherwise. An exit that is the first
 * punch of the day, when the previous day has punches, goes to VerificaTolNoturnoVirada with
 * yesterday's last punch and today's first. The class has no fields and returns nothing, so
 * whatever results exist are left by those verifiers on the SubRelatorio objects.
 */
package Relatorios.CalculoBancoHoras;

import Modelo.Marcacao;

import java.util.ArrayList;
import java.util.Calendar;

public class CalculoHorasTrabalhadas {
    /**
     * Calcula as horas trabalhadas a partir de objtos SubRelatorios
     *
     * @param subAnterior SubRelatorio do dia anterior, caso não tenha passar
     * null
     * @param subRelatorio SubRealatorio do dia atual
     */
    public void calcular(SubRelatorio subAnterior, SubRelatorio subRelatorio) {
        ArrayList marcacoesDiaAtual = subRelatorio.getListaMarcacoes();
        // Kept across iterations: it becomes true when the day opens with an exit, and it is
        // cleared whenever a pair is passed with true.
        boolean marcacaoIsDiaAnterior = false;
        for (int i = 0; i < marcacoesDiaAtual.size(); i++) {
            ArrayList marcacoesDiaAnterior = null;
            Marcacao ultDiaAnt = null, primDia = null;
            Calendar ult = null, prim = null, marcacaoAnterior = null;

            // Time of the preceding punch on today's date, to the minute, used for the six-hour
            // gap of later pairs.
            if (i > 0) {
                marcacaoAnterior = Calendar.getInstance();
                Marcacao anterior = (Marcacao) marcacoesDiaAtual.get(i - 1);
                marcacaoAnterior.setTime(subRelatorio.getData());
                marcacaoAnterior.set(Calendar.HOUR_OF_DAY, anterior.getHrMarcacao().getHours());
                marcacaoAnterior.set(Calendar.MINUTE, anterior.getHrMarcacao().getMinutes());
                marcacaoAnterior.set(Calendar.SECOND, 0);
            }

            // ult and prim depend only on the first and last punches, so they are the same on
            // every iteration; they are read only when i is 0.
            if (subAnterior != null) {
                marcacoesDiaAnterior = subAnterior.getListaMarcacoes();

                // Both days need punches; ult uses the previous day's date and keeps seconds.
                if (!marcacoesDiaAtual.isEmpty() && !marcacoesDiaAnterior.isEmpty()) {
                    ultDiaAnt = (Marcacao) marcacoesDiaAnterior.get(marcacoesDiaAnterior.size() - 1);
                    primDia = (Marcacao) marcacoesDiaAtual.get(0);
                    
                    ult = Calendar.getInstance();
                    ult.setTime(subAnterior.getData());
                    ult.set(Calendar.HOUR_OF_DAY, ultDiaAnt.getHrMarcacao().getHours());
                    ult.set(Calendar.MINUTE, ultDiaAnt.getHrMarcacao().getMinutes());
                    ult.set(Calendar.SECOND, ultDiaAnt.getHrMarcacao().getSeconds());

                    prim = Calendar.getInstance();
                    prim.setTime(subRelatorio.getData());
                    prim.set(Calendar.HOUR_OF_DAY, primDia.getHrMarcacao().getHours());
                    prim.set(Calendar.MINUTE, primDia.getHrMarcacao().getMinutes());
                    prim.set(Calendar.SECOND, primDia.getHrMarcacao().getSeconds());

                }
            }
            Marcacao m = (Marcacao) marcacoesDiaAtual.get(i),
                    m1 = null;
            Calendar marcacao = Calendar.getInstance();
            marcacao.setTime(subRelatorio.getData());
            marcacao.set(Calendar.HOUR, m.getHrMarcacao().getHours());
            marcacao.set(Calendar.MINUTE, m.getHrMarcacao().getMinutes());
            marcacao.set(Calendar.SECOND, 0);

            Calendar marcacao1 = Calendar.getInstance();
            // With no next punch, marcacao1 keeps the current time, but it is then never passed
            // on, because m1 stays null.
            if (i < marcacoesDiaAtual.size() - 1) {
                m1 = (Marcacao) marcacoesDiaAtual.get(i + 1);
                marcacao1.setTime(subRelatorio.getData());
                marcacao1.set(Calendar.HOUR, m1.getHrMarcacao().getHours());
                marcacao1.set(Calendar.MINUTE, m1.getHrMarcacao().getMinutes());
                marcacao1.set(Calendar.SECOND, 0);
            }

            if (m.getTpMarcacao().equalsIgnoreCase("E") && m1 != null && m1.getTpMarcacao().equalsIgnoreCase("S")) {

                if (i == 0) {
                    if (ult != null) {//caso exista marcação no dia anterior
                        //diferenca em millis
                        //21600000= 6 horas
                        if ((marcacao.getTimeInMillis() - ult.getTimeInMillis()) < (21600000)) {
                            // Example: last punch at 23:00 yesterday and entry at 03:00 today are
                            // 4 hours apart, 14,400,000 ms, which is below the limit, so the pair
                            // is passed with false.
                            new VerificaTolDiurno().verifica(subRelatorio, subAnterior, marcacao, marcacao1, false);
                        } else {
                            new VerificaTolDiurno().verifica(subRelatorio, subAnterior, marcacao, marcacao1, true);
                            marcacaoIsDiaAnterior = false;
                        }
                    } else {
                        new VerificaTolDiurno().verifica(subRelatorio, subAnterior, marcacao, marcacao1, true);
                        marcacaoIsDiaAnterior = false;
                    }
                } else {
                    // Example: S 02:00, E 05:00, S 07:00 gives, at i = 1, a flag already set by
                    // the opening exit and a 3-hour gap, so that pair is passed with false.
                    if (marcacaoIsDiaAnterior && (marcacao.getTimeInMillis() - marcacaoAnterior.getTimeInMillis()) < (21600000)) {
                        new VerificaTolDiurno().verifica(subRelatorio, subAnterior, marcacao, marcacao1, false);
                    } else {
                        new VerificaTolDiurno().verifica(subRelatorio, subAnterior, marcacao, marcacao1, true);
                        marcacaoIsDiaAnterior = false;
                    }
                }
            } else if (i == 0 && m.getTpMarcacao().equalsIgnoreCase("S") && ultDiaAnt != null) {
                // saida no inicio do dia fecha o turno iniciado no dia anterior
                marcacaoIsDiaAnterior = true;
                // Here prim is the same punch as m, since i is 0.
                new VerificaTolNoturnoVirada().verifica(subAnterior, subRelatorio, ult, prim);
            }
            // Stops at the last punch; the loop condition would end it there anyway.
            if (i == (marcacoesDiaAtual.size() - 1)) {
                break;
            }
        }
    }

}
