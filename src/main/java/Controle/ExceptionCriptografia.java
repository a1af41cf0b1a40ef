/*
 * Checked exception whose fixed message says the parameter string must have an even length.
 */
package Controle;

public class ExceptionCriptografia extends Exception{
    public ExceptionCriptografia() {
        super("ExceptionCriptografia: A String do parâmetro deve possuir um tamanho par.");
    }
}
