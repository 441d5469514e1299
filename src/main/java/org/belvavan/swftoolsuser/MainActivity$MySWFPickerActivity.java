package org.belvavan.swftoolsuser;

import com.nononsenseapps.filepicker.a;
import com.nononsenseapps.filepicker.b;
import com.nononsenseapps.filepicker.o;

public class MainActivity$MySWFPickerActivity extends a
{
    /**
     * Passes swfExtensions to the new instance before the path, mode and flags.
     */
    @Override
    protected final b a(String path, int mode, boolean singleMode, boolean mult) {
        o fpicker2 = new o();
        fpicker2.a(MainActivity.swfExtensions);
        fpicker2.a(path, mode, singleMode, mult);
        return fpicker2;
    }
}
