/*
 * Drawer toggle that makes the activity rebuild its options menu each time the drawer finishes
 * opening or closing.
 */
package org.belvavan.swftoolsuser;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import org.belvavan.swfextractorx.R;

final class DrawerToggle extends ActionBarDrawerToggle {

    private MainActivity activity;

    DrawerToggle(MainActivity mainActivity, Activity act, DrawerLayout drawer, int open, int close) {
        // Both accessibility descriptions use R.string.app_name; the open and close arguments are
        // not passed on.
        super(act, drawer, R.string.app_name, R.string.app_name);
        this.activity = mainActivity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // invalidateOptionsMenu makes the framework recreate the menu for the new drawer state.
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerOpened(View drawerview) {
        super.onDrawerOpened(drawerview);
        this.activity.invalidateOptionsMenu();

    }
}
