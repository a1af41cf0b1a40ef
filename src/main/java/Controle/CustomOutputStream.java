/*
 * Copies everything printed to System.out and System.err into a dated text file in the given
 * directory, and still echoes it to the original console. Building the stream does the
 * redirection. Each byte then goes to the saved console stream and to a FileWriter, which is
 * reopened on a new file whenever the date in the file name changes.
 */
package Controle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomOutputStream extends OutputStream {

    private PrintStream standardOut;
    private String nomeArqAtual;
    private File diretorio;
    private FileWriter fw;

    public CustomOutputStream(File diretorio) throws IOException {
        if (!diretorio.exists()) {
            diretorio.mkdirs();
        }

        // The console stream is saved before redirecting, so write can echo to it without feeding
        // bytes back into this stream.
        standardOut = System.out;
        PrintStream printStream = new PrintStream(this);
        System.setOut(printStream);
        System.setErr(printStream);

        nomeArqAtual = this.getNomeArquivo();
        this.diretorio = diretorio;
        fw = new FileWriter(diretorio.getAbsolutePath() + System.getProperty("file.separator") + nomeArqAtual, true);
        FileUtils.apagarArquivosAntigos(diretorio, 10);
    }

    @Override
    public void write(int b) {
        // Any exception is discarded, so a failing log file never stops console output.
        try {
            standardOut.write(b);
            //trocar de arquivo se o dia trocar.
            if (!nomeArqAtual.equals(this.getNomeArquivo())) {
                //trocar
                nomeArqAtual = this.getNomeArquivo();
                fw.close();
                fw = new FileWriter(diretorio.getAbsolutePath() + System.getProperty("file.separator") + nomeArqAtual, true);
                FileUtils.apagarArquivosAntigos(diretorio, 10);
            }
            fw.write(b);
            //se o byte for o ENTER
            if (b == '\n') {
                // Flushing only at a newline keeps whole lines on disk without a flush per byte.
                fw.flush();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        fw.close();
    }

    public String getNomeArquivo() {
        return "LogServidor " + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".txt";
    }

}
