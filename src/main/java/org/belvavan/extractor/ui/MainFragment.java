/*
 * Inflates the tabs layout and hands the new view, with this fragment, to SetupTabsRunnable, run
 * through Logger.runSafely.
 */
package org.belvavan.extractor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.belvavan.swfextractorx.R;
import org.dorlerex.Logger;
import org.dorlerex.ui.slidingtabs.SlidingTabLayout;

/**
 * The main content: the sliding tabs over the pager of the convert tab's pages.
 */
public final class MainFragment extends Fragment {
	public ConvertTab convertTab;
	ViewPager viewPager;
	SlidingTabLayout slidingTabs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_tabs, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Setup runs only once the view exists, and it gets both this fragment and that view.
		Logger.runSafely(new SetupTabsRunnable(this, view));
	}
}
