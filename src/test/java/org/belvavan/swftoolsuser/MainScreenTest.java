/*
 * Drives the main screen under Robolectric as a user would: accepting or declining the EULA,
 * opening the drawer and its rows, following More Apps, and checking the ad view, main.log, the
 * crash handler and the storage permission request. Most tests begin with AppDriver.start, which
 * accepts the EULA. The EULA and permission tests build the activity themselves to see what
 * happens before that. Checks read the shadows Robolectric keeps of dialogs, started intents and
 * permission requests.
 */
package org.belvavan.swftoolsuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.belvavan.activities.ActivityLegal;
import org.belvavan.swfextractorx.R;
import org.dorlerex.Logger;
import org.dorlerex.permission.PermissionHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** EULA, drawer, About, Legal, More Apps, the ad, the log, the crash handler and the permission. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The activity requests this permission at startup; the tests also hand it to PermissionHelper
     * and to the rationale setting.
     */
    private static final String PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Reads an asset the same way ActivityLegal does, so texts shown on screen can be compared
     * whole.
     */
    private static String asset(String name) throws Exception {
        return new String(org.dorlerex.ads.AdUtils.readStream(RuntimeEnvironment.getApplication().getAssets().open(name)));
    }

    @Test
    public void eulaAcceptedOnceIsNotShownAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog eula = AppDriver.latestDialog();
        // The EULA dialog's message is the updates string, a blank line, then the whole EULA
        // asset.
        assertEquals(activity.getString(R.string.updates) + "\n\n" + asset("EULA.txt"),
                shadowOf(eula).getMessage().toString());
        eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Accepting stores eula_1 as true in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("eula_1", false));

        // A second start with eula_1 set shows no dialog, so the latest dialog is still the one
        // accepted above.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(eula, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eulaDeclinedClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The negative button must finish the activity.
        AppDriver.latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(activity.isFinishing());
    }

    /** Frames for the drawer's slide: legacy graphics draws none, so its scroll is run here. */
    private static void slide(DrawerLayout drawer) {
        // Sixty frames of 16 ms advance the looper clock by about a second, enough for the slide
        // to end, and each computeScroll moves the drawer one step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        MainActivity activity = AppDriver.start().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.main_drawer_layout);
        ListView list = (ListView) activity.findViewById(R.id.main_left_drawer);
        // Later tests click rows by position: About is at 0, Legal at 1, and row 2 opens More
        // Apps.
        assertEquals("About", list.getAdapter().getItem(0));
        assertEquals("Legal", list.getAdapter().getItem(1));

        // The same home item toggles the drawer, first open and then closed, each after a full
        // slide.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aboutShowsNameVersionAndAboutText() throws Exception {
        MainActivity activity = AppDriver.start().get();
        ListView list = (ListView) activity.findViewById(R.id.main_left_drawer);
        list.performItemClick(null, 0, 0);
        // The name and version are followed directly by about.txt, with no separator.
        assertEquals("SWF Unpacker v1.0" + asset("about.txt"), shadowOf(AppDriver.latestDialog()).getMessage().toString());
    }

    @Test
    public void legalShowsTheTextAndBackReturns() throws Exception {
        MainActivity activity = AppDriver.start().get();
        ((ListView) activity.findViewById(R.id.main_left_drawer)).performItemClick(null, 1, 1);
        // Legal is started for a result with request code 2.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        ActivityLegal legal = Robolectric.buildActivity(ActivityLegal.class, started.intent).setup().get();
        // ActivityLegal's content is a ScrollView whose first child is the TextView.
        TextView text = (TextView) ((ViewGroup) shadowOf(legal).getContentView()).getChildAt(0);
        assertEquals(asset("EULA.txt"), text.getText().toString());
        legal.onBackPressed();
        assertTrue(legal.isFinishing());
        // Handing the result back must leave the main activity open.
        shadowOf(activity).receiveResult(started.intent, shadowOf(legal).getResultCode(), shadowOf(legal).getResultIntent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreAppsButtonAndDrawerRowOpenTheDeveloperPage() {
        MainActivity activity = AppDriver.start().get();
        // The button and drawer row 2 must both open this developer page, the button through a
        // VIEW intent.
        Uri page = Uri.parse(activity.convertTab.developerUrl);
        activity.findViewById(R.id.btn_moreapps).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getData());
        ((ListView) activity.findViewById(R.id.main_left_drawer)).performItemClick(null, 2, 2);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void extractPageHandsTheAdRequestToTheNativeAdView() throws Exception {
        MainActivity activity = AppDriver.start().get();
        NativeExpressAdView ad = (NativeExpressAdView) activity.findViewById(R.id.native_adview);
        // A request and a listener on the view show the ad was asked for, and no logged exception
        // text may reach main.log.
        assertNotNull(ad.getRequest());
        assertNotNull(ad.getListener());
        assertFalse(AppDriver.log(activity).contains("Exception"));
    }

    @Test
    public void logLinesReachMainLogUntilDestroy() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.start();
        MainActivity activity = controller.get();
        // Lines logged while running reach main.log through the file sink; a null tag still yields
        // the GREH_LOG line checked below.
        Logger.log(null, "line while running");
        Logger.logException(new IllegalStateException("logged exception"));
        // Destroy must detach the file sink, so the line logged afterwards is absent from the
        // file.
        controller.pause().stop().destroy();
        Logger.log(null, "line after destroy");
        String log = AppDriver.log(activity);
        assertTrue(log.contains("GREH_LOG:  : line while running"));
        assertTrue(log.contains("IllegalStateException: logged exception"));
        assertFalse(log.contains("line after destroy"));
    }

    @Test
    public void uncaughtExceptionIsRecordedAndHandedOn() throws Exception {
        MainActivity activity = AppDriver.start().get();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is replaced so this test can catch what the UI thread's handler
        // hands on. The finally block restores it, since it is global for every later test.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.set(throwable));
        try {
            RuntimeException crash = new RuntimeException("crash on the UI thread");
            Thread ui = Thread.currentThread();
            // Calling the handler directly mimics a crash without throwing; the handler must log
            // the message and pass the same throwable on.
            ui.getUncaughtExceptionHandler().uncaughtException(ui, crash);
            assertSame(crash, handedOn.get());
            assertTrue(AppDriver.log(activity).contains("crash on the UI thread"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void storagePermissionIsRequestedWithTheCallersCode() {
        // Without a rationale due, setup requests the storage permission at once with code 11.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(11, request.requestCode);
        assertEquals(PERMISSION, request.requestedPermissions[0]);
        // PermissionHelper must use the code its caller gives.
        new PermissionHelper().requestPermission(activity, PERMISSION, "", 12);
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void rationaleDialogComesFirstAndItsButtonSendsTheRequest() {
        // With a rationale due, setup makes no request yet; the rationale is the first dialog
        // shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(shadowOf(rationale).getMessage().toString().startsWith("Permission for WRITE_EXTERNAL_STORAGE"));
        // The rationale's positive button sends the request, with the startup code 11.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
