/*
 * Wires up the fragment's tabs once its view exists. It takes the activity's ConvertTab, sets a
 * MainPagerAdapter on the view pager, and links the sliding tab strip to the pager.
 */
package org.belvavan.extractor.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.belvavan.swfextractorx.R;
import org.belvavan.swftoolsuser.MainActivity;
import org.dorlerex.Logger;
import org.dorlerex.ui.slidingtabs.SlidingTabLayout;

final class SetupTabsRunnable implements Runnable {

	private MainFragment fragment;
	private View view;
	
	SetupTabsRunnable(MainFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public void run() {
		MainActivity activity = (MainActivity) fragment.getActivity();
		// Must be set before setAdapter, because MainPagerAdapter reads fragment.convertTab.
		fragment.convertTab = activity.convertTab;
		Logger.log(null, "MainActivity: " + activity + ", M_app_config: " + fragment.convertTab);
		fragment.viewPager = (ViewPager) view.findViewById(R.id.main_viewpager);
		fragment.viewPager.setAdapter(new MainPagerAdapter(fragment));
		fragment.slidingTabs = (SlidingTabLayout) view.findViewById(R.id.main_sliding_tabs);
		fragment.slidingTabs.setViewPager(fragment.viewPager);
		// A limit of 4 is above the three pages, so no built page is destroyed.
		fragment.viewPager.setOffscreenPageLimit(4);
	}

}
