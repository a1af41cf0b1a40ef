package Controle;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the files of the directory last modified more than dias days ago.
     */
    public static void apagarArquivosAntigos(File diretorio, int dias) {
        long limite = System.currentTimeMillis() - dias * 86400000L;
        File[] arquivos = diretorio.listFiles();
        if (arquivos != null) {
            for (File arquivo : arquivos) {
                if (arquivo.isFile() && arquivo.lastModified() < limite) {
                    arquivo.delete();
                }
            }
        }
    }
}
