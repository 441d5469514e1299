/*
 * Main screen. onCreate loads settings, starts the file log, builds the navigation drawer and the
 * content fragment, and shows the EULA dialog. File and folder pickers are started through
 * openFilePicker. Their results come back to onActivityResult, which fills the shared file list or
 * updates the stored input and output folders. Helper tasks in this package read and write the
 * fields here, so settings has to be set before any of them run.
 */
package org.belvavan.swftoolsuser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.nononsenseapps.filepicker.a;
import com.nononsenseapps.filepicker.b;
import com.nononsenseapps.filepicker.o;

import java.io.File;
import java.util.ArrayList;

import org.belvavan.extractor.ActivityHolder;
import org.belvavan.extractor.ui.MainFragment;
import org.belvavan.extractor.ui.ConvertTab;
import org.belvavan.swfextractorx.R;
import org.dorlerex.CrashHandler;
import org.dorlerex.EulaDialog;
import org.dorlerex.ExtensionFilter;
import org.dorlerex.FileLogger;
import org.dorlerex.Logger;
import org.dorlerex.permission.PermissionHelper;
import org.dorlerex.ui.ColoredArrayAdapter;
import org.dorlerex.ui.ItemRecyclerAdapter;
import org.dorlerex.ui.FilePicker;

public class MainActivity extends AppCompatActivity {

    /**
     * Only .swf files pass this filter. It is used both by the picker fragment and when a whole
     * folder is picked.
     */
    public static String[] swfExtensions = new String[]{".swf"};

    public AppSettings settings;
    public ConvertTab convertTab;
    public ItemRecyclerAdapter configAdapter;
    /**
     * Raw list that holds paths added through addFiles while fileList is still null.
     */
    public ArrayList pendingFiles;
    /**
     * Adapter for the chosen input files. The picker results in onActivityResult add to it
     * directly.
     */
    public ColoredArrayAdapter fileList;
    public MainFragment contentFragment;
    private ActivityHolder activityHolder;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * This order has to match the position switch in DrawerItemClickListener.
     */
    private String[] drawerItems = {"About", "Legal", "More Apps"};
    private ListView drawerList;
    private PermissionHelper permissionHelper = new PermissionHelper();

    /**
     * Set by LogSetupTask and stopped in onDestroy.
     */
    FileLogger logger;
    EulaDialog eulaDialog;

    /**
     * Each of these three helpers hands its task to Logger.runSafely.
     */
    public final void ensureOutputDir() {
        Logger.runSafely(new OutputDirCreator(this));
    }

    public final void openFilePicker(int pickerMode) {
        Logger.runSafely(new FilePickerLauncher(this, pickerMode));
    }

    public final void addFiles(String[] items) {
        Logger.runSafely(new FileListUpdater(this, items));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker codes are handled, and only on RESULT_OK. A cancelled pick leaves the
        // list and the settings unchanged.
        if ((requestCode == 5 || requestCode == 6 || requestCode == 4)
                && resultCode == Activity.RESULT_OK) {

            // FilePicker turns the result intent into dir, paths and file, which the cases below
            // read.
            FilePicker fpicker = new FilePicker();
            fpicker.handleIntent(data);

            switch (requestCode) {
                case 5:
                    // Mode 5 stores the picked folder as the next start folder and adds every
                    // picked path.
                    settings.setInputDir(fpicker.dir);
                    if (fpicker.paths != null) {
                        for (String str : fpicker.paths) {
                            fileList.add(str);
                        }
                    }
                    break;
                case 6:
                    if (fpicker.file != null) {
                        settings.setInputDir(fpicker.file.getAbsolutePath());

                        // listFiles returns null when the file is not a readable folder, which is
                        // why the result is checked. Only .swf names are added.
                        File[] files = fpicker.file.listFiles(new ExtensionFilter(swfExtensions));
                        if (files != null) {
                            for (File swf : files) {
                                fileList.add(swf.getAbsolutePath());
                            }
                        }
                    }
                    break;
                // Output folder pick: the edit field lives on the page titled titles[1] of the
                // convert tab.
                case 4:
                    if (fpicker.file != null) {
                        EditText edit = (EditText) ((View) contentFragment.convertTab.viewsByTitle
                                .get(contentFragment.convertTab.titles[1]))
                                .findViewById(R.id.edit_output_dir);
                        String dir = fpicker.file.getAbsolutePath();
                        // An unwritable folder only shows a warning; the edit field and the stored
                        // OUT_DIR keep their old values.
                        if (!fpicker.file.canWrite()) {
                            FilePicker.showConfirm(
                                    activityHolder.activity,
                                    null,
                                    "Directory " + dir + " is not writable. Choose location with write permission!",
                                    "OK"
                            );
                        } else {
                            edit.setText(dir);
                            // Both the in-memory field and the stored value are updated, so
                            // SWFToolsUser and the next launch see the same folder.
                            settings.outputDir = dir;
                            settings.putValue("OUT_DIR", dir);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle needs configuration changes passed on to keep its icon correct.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after restore so the toggle icon matches whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.enabled = true;

        // The handler is set only on the thread running onCreate, which is the UI thread.
        Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());
        try {
            new PermissionSetupTask(this);
            new StartupNoOpTask(this);
            // Request code 11 identifies this permission request.
            permissionHelper.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", "Permission for WRITE_EXTERNAL_STORAGE is required to write files. Without permission app cannot behave correctly!", 11);
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Settings has to exist before LogSetupTask runs, because that task reads settings.path
        // and outputDir.
        if (this.settings == null) {
            this.settings = new AppSettings(this);
        }

        Logger.runSafely(new LogSetupTask(this));
        // The layout has to be set before the findViewById calls below.
        this.setContentView(R.layout.main_layout);

        try {
            // ActivityHolder is created before ConvertTab, which takes it as its only argument.
            if (this.activityHolder == null) {
                this.activityHolder = new ActivityHolder(this);
            }

            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
            ActionBar actionBar;
            if ((actionBar = this.getSupportActionBar()) != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }

            this.drawerList = (ListView) findViewById(R.id.main_left_drawer);
            ArrayAdapter<String> drawerAdapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    drawerItems
            );
            this.drawerList.setAdapter(drawerAdapter);
            this.drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
            this.drawerToggle = new DrawerToggle(
                    this,
                    this,
                    drawerLayout,
                    R.string.app_name,
                    R.string.app_name
            );
            // Registers the toggle so it receives drawer open and close events.
            drawerLayout.setDrawerListener(this.drawerToggle);
            if (this.convertTab == null) {
                this.convertTab = new ConvertTab(this.activityHolder);
            }

            // The fragment is added only once per activity instance.
            if (this.contentFragment == null) {
                this.contentFragment = new MainFragment();
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.sample_content_fragment, this.contentFragment);
                transaction.commit();
            }

            // runOnUiThread runs the task at once when it is already on the UI thread, as it is in
            // onCreate.
            this.runOnUiThread(new EulaDialogTask(this));
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    @Override
    public void onDestroy() {
        // Stops the log writer and clears the reference before the activity is torn down.
        if (this.logger != null) {
            this.logger.stop();
            this.logger = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles a tap on the home button by opening or closing the drawer.
        if (this.drawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Picker activity used by FilePickerLauncher. Its factory builds an o fragment, gives it
     * swfExtensions, then passes on the path, the mode and both flags unchanged.
     */
    public static class MySWFPickerActivity extends a {
        @Override
        protected final b a(String path, int mode, boolean singleMode, boolean mult) {
            o fragment = new o();
            fragment.a(MainActivity.swfExtensions);
            fragment.a(path, mode, singleMode, mult);
            return fragment;
        }
    }
}
