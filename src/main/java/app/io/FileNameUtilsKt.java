/*
 * Builds a file's name without its extension by passing getName() to
 * StringUtils.substringByLastDelimiter, with '.' as the delimiter and an empty third argument.
 */
package app.io;

import java.io.File;

import runtime.NullChecks;

import text.StringUtils;

abstract class FileNameUtilsKt extends FileUtilsBase {
    public static String nameWithoutExtension(File file) {
        NullChecks.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        NullChecks.checkNotNullExpressionValue(name, "getName(...)");
        return StringUtils.substringByLastDelimiter(name, '.', "");
    }
}
