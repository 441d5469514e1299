/*
 * Replacement for the file picker library's filtering picker fragment (the library is not
 * served), written from the app's callers: in file mode only files whose names end with one of
 * the given extensions, in any case, are offered.
 */
package com.nononsenseapps.filepicker;

import java.io.File;
import java.util.Locale;

public class o extends b {
    private String[] extensions = new String[0];

    /** Sets the extensions, such as ".swf". */
    public void a(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    protected boolean a(File file) {
        String name = file.getName().toLowerCase(Locale.ENGLISH);
        for (String extension : extensions) {
            if (name.endsWith(extension.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }
}
