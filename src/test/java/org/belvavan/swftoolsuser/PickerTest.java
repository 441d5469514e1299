/*
 * Drives MainActivity's add-file, add-folder, long-press remove and output-folder actions through
 * the picker under Robolectric. After each action it checks the activity's file list, its saved
 * settings and any dialog shown. Each test starts from a fresh activity and a folder named in
 * under settings.path holding a.swf, b.swf and notes.txt, so every expected path is built from
 * that folder. The strings handed to AppDriver.pick match the picker's row labels: "in/" for a
 * folder and "[ ] a.swf" for an unticked file. files() copies the list adapter into a plain list
 * so that both contents and order can be compared at once.
 */
package org.belvavan.swftoolsuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belvavan.swfextractorx.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Add files, add folder, remove, choose the output folder, all through the picker. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private MainActivity activity;
    private File in;

    @Before
    public void startWithInputFolder() throws Exception {
        activity = AppDriver.start().get();
        in = new File(activity.settings.path, "in");
        // mkdirs returns false when the folder already exists, so this assertion proves no earlier
        // test left files behind.
        assertTrue(in.mkdirs());
        for (String name : new String[] {"a.swf", "b.swf", "notes.txt"}) {
            // createNewFile is asserted for the same reason. notes.txt is the one non-SWF file
            // that later checks expect to be left out.
            assertTrue(new File(in, name).createNewFile());
        }
    }

    private List<String> files() {
        List<String> files = new ArrayList<>();
        for (int i = 0; i < activity.fileList.getCount(); i++) {
            files.add(activity.fileList.getItem(i));
        }
        return files;
    }

    @Test
    public void addFilesJoinsPicksAndRemembersTheirFolder() {
        MainActivity.MySWFPickerActivity picker = AppDriver.pick(activity, R.id.btn_add_file, true, "in/", "[ ] a.swf", "[ ] b.swf");
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // notes.txt must not even appear as a row, which is stronger than merely not being
            // picked.
            assertFalse(((String) list.getAdapter().getItem(i)).contains("notes.txt"));
        }
        assertEquals(3, list.getAdapter().getCount()); // "..", a.swf, b.swf

        List<String> expected = new ArrayList<>();
        expected.add(new File(in, "a.swf").getPath());
        expected.add(new File(in, "b.swf").getPath());
        // Comparing lists also checks order: a.swf comes before b.swf, as they were ticked.
        assertEquals(expected, files());
        assertEquals(in.getPath(), activity.settings.getValue("IN_DIR", ""));
        // Pressing the button a second time must open the picker at the saved folder, passed in
        // the START_PATH extra that the picker reads.
        assertEquals(in.getPath(), AppDriver.press(activity, R.id.btn_add_file).intent
                .getStringExtra("nononsense.intent.START_PATH"));
    }

    @Test
    public void addFolderJoinsItsSwfFilesOfAnyCase() throws Exception {
        // The upper-case name checks that the extension match ignores case. Together with a.swf
        // and b.swf it makes three files, while notes.txt stays out.
        assertTrue(new File(in, "C.SWF").createNewFile());
        AppDriver.pick(activity, R.id.btn_add_folder, true, "in/");
        List<String> files = files();
        assertEquals(3, files.size());
        assertTrue(files.contains(new File(in, "C.SWF").getPath()));
        assertFalse(files.contains(new File(in, "notes.txt").getPath()));

        // A folder that can no longer be listed adds nothing.
        File gone = new File(in, "gone");
        assertTrue(gone.mkdirs());
        AppDriver.pick(activity, R.id.btn_add_folder, true, gone, "gone/");
        // The three files from the first pick remain, and the second pick adds none.
        assertEquals(3, files().size());
    }

    @Test
    public void longPressRemovesThisRowOrAll() {
        AppDriver.pick(activity, R.id.btn_add_folder, true, "in/");
        ListView list = (ListView) activity.findViewById(R.id.list_images);

        // Row 0 is a.swf, so item 0 of the dialog must remove only that row and leave b.swf.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog dialog = shadowOf(AppDriver.latestDialog());
        assertEquals("Remove this", dialog.getItems()[0].toString());
        dialog.clickOnItem(0);
        assertEquals(1, files().size());
        assertEquals(new File(in, "b.swf").getPath(), files().get(0));

        AppDriver.pick(activity, R.id.btn_add_folder, true); // opens at in/, the last folder
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // Item 1 of the same dialog clears every row, not just the pressed row 1, so the count
        // drops to 0.
        shadowOf(AppDriver.latestDialog()).clickOnItem(1);
        assertEquals(0, files().size());
    }

    @Test
    public void chooseOutputFolderSetsFieldAndSettingUnlessUnwritable() {
        // One pick of in/ must update three places: the text field, settings.outputDir and the
        // stored OUT_DIR.
        AppDriver.pick(activity, R.id.btn_choose_output_dir, true, "in/");
        EditText edit = (EditText) activity.findViewById(R.id.edit_output_dir);
        assertEquals(in.getPath(), edit.getText().toString());
        assertEquals(in.getPath(), activity.settings.outputDir);
        assertEquals(in.getPath(), activity.settings.getValue("OUT_DIR", ""));

        // A folder gone by the time OK is pressed can't be written to: refused, nothing changes.
        File gone = new File(in, "gone");
        assertTrue(gone.mkdirs());
        AppDriver.pick(activity, R.id.btn_choose_output_dir, true, gone, "gone/");
        assertTrue(shadowOf(AppDriver.latestDialog()).getMessage().toString()
                .contains("is not writable"));
        // After the refusal, the field and OUT_DIR still hold in/ from the first pick.
        assertEquals(in.getPath(), edit.getText().toString());
        assertEquals(in.getPath(), activity.settings.getValue("OUT_DIR", ""));

        // The next start shows and uses the chosen folder.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity reads the value back, so the choice is stored outside the activity
        // instance.
        assertEquals(in.getPath(), restarted.settings.outputDir);
        assertEquals(in.getPath(), ((EditText) restarted.findViewById(R.id.edit_output_dir)).getText().toString());
    }

    @Test
    public void cancelledPickChangesNothing() {
        // Even with a.swf ticked, leaving without OK must add no file and must not save IN_DIR,
        // which still reads as the default.
        AppDriver.pick(activity, R.id.btn_add_file, false, "in/", "[ ] a.swf");
        assertEquals(0, files().size());
        assertEquals("", activity.settings.getValue("IN_DIR", ""));
    }
}
