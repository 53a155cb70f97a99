/*
 * Public entry point that forwards to the package-private FileNameUtilsKt version.
 */
package app.io;

import java.io.File;

public abstract class FileExtensionsKt extends FileNameUtilsKt {
    public static String nameWithoutExtension(File file) {
        return FileNameUtilsKt.nameWithoutExtension(file);
    }
}
