/*
 * Replacement for the file picker library's picker activity (the library is not served), written
 * from the app's callers. It reads the launch intent's "nononsense.intent.START_PATH",
 * "nononsense.intent.MODE" (0 files, 1 a folder) and "android.intent.extra.ALLOW_MULTIPLE", asks
 * the subclass for the picker fragment and shows it. The fragment sets the result.
 */
package com.nononsenseapps.filepicker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public abstract class a extends AppCompatActivity {

    /** Makes the fragment that browses from path in the given mode. */
    protected abstract b a(String path, int mode, boolean singleMode, boolean mult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.widget_frame);
        setContentView(content);
        if (savedInstanceState == null) {
            String path = getIntent().getStringExtra("nononsense.intent.START_PATH");
            int mode = getIntent().getIntExtra("nononsense.intent.MODE", 0);
            boolean multiple = getIntent().getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), a(path, mode, !multiple, multiple))
                    .commit();
        }
    }
}
