/*
 * Builds MainActivity as a launch would and checks the title, the three pager tabs, some of the
 * buttons, the drawer's third entry and the EULA dialog. It then draws the screen with the dialog
 * on top into a PNG. GraphicsMode NATIVE makes Robolectric draw real pixels, which the screenshot
 * needs.
 */
package org.belvavan.swftoolsuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.belvavan.swfextractorx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: run as Android launches the app, it shows the tabs, the drawer and the EULA, and
 * saves a picture of the screen to target/screenshots/main_activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void startShowsTabsDrawerAndEula() throws Exception {
        // setup() runs create, start, resume and visible, so the views are laid out and have the
        // sizes the bitmap is made from.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("SWF Unpacker", activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.btn_add_file));
        assertNotNull(activity.findViewById(R.id.btn_convert));
        assertNotNull(activity.findViewById(R.id.btn_moreapps));
        ListView drawer = (ListView) activity.findViewById(R.id.main_left_drawer);
        assertEquals("More Apps", drawer.getAdapter().getItem(2));

        // The EULA is taken as the latest dialog, so it must be the last dialog shown while the
        // app starts.
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        assertEquals("SWF Unpacker v1.0", shadowOf(eula).getTitle().toString());

        assertTrue(AppDriver.log(activity).contains("Ads will be shown"));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View dialog = eula.getWindow().getDecorView();
        // The dialog has its own window, so it is drawn separately and shifted to centre it. For
        // example, a 1080-wide screen and a 900-wide dialog give an x offset of 90.
        canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        File png = new File("target/screenshots/main_activity.png");
        // The result of mkdirs is ignored because an existing folder also gives false.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when the PNG cannot be written, and that fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
