package Relatorios.AEJ;

/**
 * Text field of a record line: the value cut to at most tamanho characters.
 */
public class CampoLinhaRelatorioAlfaNumerico {

    private String nome;
    private String valor;
    private int tamanho;

    public CampoLinhaRelatorioAlfaNumerico(String nome, String valor, int tamanho) {
        this.nome = nome;
        this.valor = valor;
        this.tamanho = tamanho;
    }

    @Override
    public String toString() {
        return valor.length() > tamanho ? valor.substring(0, tamanho) : valor;
    }
}
