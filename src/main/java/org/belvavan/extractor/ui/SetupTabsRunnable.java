package org.belvavan.extractor.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.belvavan.swfextractorx.R;
import org.belvavan.swftoolsuser.MainActivity;
import org.dorlerex.Logger;
import org.dorlerex.ui.slidingtabs.SlidingTabLayout;

final class SetupTabsRunnable implements Runnable {

	private MainFragment tab;
	private View view;
	
	SetupTabsRunnable(MainFragment tab, View view) {
		this.tab = tab;
		this.view = view;
	}
	
	@Override
	public void run() {
		MainActivity activity = (MainActivity) tab.getActivity();
		// convertTab must be set before the adapter, because getCount reads its titles.
		tab.convertTab = activity.mainState;
		Logger.log(null, "MainActivity: " + activity + ", M_app_config: " + tab.convertTab);
		tab.viewPager = (ViewPager) view.findViewById(R.id.main_viewpager);
		tab.viewPager.setAdapter(new MainPagerAdapter(tab));
		tab.slidingTabs = (SlidingTabLayout) view.findViewById(R.id.main_sliding_tabs);
		tab.slidingTabs.setViewPager(tab.viewPager);
		// With three pages and a limit of 4, no page is destroyed, so createTabView does not run
		// again and reset the file list.
		tab.viewPager.setOffscreenPageLimit(4);
	}

}
