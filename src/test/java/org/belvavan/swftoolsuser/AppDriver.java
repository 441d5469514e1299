package org.belvavan.swftoolsuser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Uses the app as a person would: starts it and accepts the EULA, presses buttons, and works the
 * picker that a button opens.
 */
final class AppDriver {
    private AppDriver() {
    }

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return controller;
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** What main.log under the settings path holds. */
    static String log(MainActivity activity) throws Exception {
        return new String(Files.readAllBytes(new File(activity.settings.path, "main.log").toPath()), StandardCharsets.UTF_8);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickEntry(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(label + " is not listed");
    }

    /** The intent that pressing the button started. */
    static ShadowActivity.IntentForResult press(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Presses the button, then in the picker taps each entry in turn and OK (or Cancel). */
    static MainActivity.MySWFPickerActivity pick(MainActivity activity, int buttonId, boolean ok, String... entries) {
        return pick(activity, buttonId, ok, (File) null, entries);
    }

    /** As above, with the folder goneBeforeOk deleted once the entries are tapped. */
    static MainActivity.MySWFPickerActivity pick(MainActivity activity, int buttonId, boolean ok, File goneBeforeOk,
            String... entries) {
        ShadowActivity.IntentForResult started = press(activity, buttonId);
        MainActivity.MySWFPickerActivity picker = Robolectric
                .buildActivity(MainActivity.MySWFPickerActivity.class, started.intent).setup().get();
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        for (String entry : entries) {
            clickEntry(list, entry);
        }
        assertTrue(goneBeforeOk == null || goneBeforeOk.delete());
        if (!picker.isFinishing()) {
            picker.findViewById(ok ? android.R.id.button1 : android.R.id.button2).performClick();
        }
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), data);
        idle();
        return picker;
    }
}
