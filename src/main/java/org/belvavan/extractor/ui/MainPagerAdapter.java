/*
 * Pager adapter whose pages come from the ConvertTab. The page count and titles follow its titles
 * array. Each page view is built by createTabView, stored in pageViews and added to the container.
 */
package org.belvavan.extractor.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class MainPagerAdapter extends PagerAdapter {

	private MainFragment tabs;

	public MainPagerAdapter(MainFragment tabs) {
		this.tabs = tabs;
	}

	public final boolean isViewFromObject(View view, Object object) {
		// Each page is its own key object, because instantiateItem returns the view itself.
		return object == view;
	}

	public final int getCount() {
		return tabs.convertTab.titles.length;
	}
	
	public final Object instantiateItem(ViewGroup container, int position) {
		View tabView = tabs.convertTab.createTabView(container, position);
		tabs.convertTab.pageViews[position] = tabView;
		container.addView(tabView);
		return tabView;
	}
	
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	public final CharSequence getPageTitle(int position) {
		return tabs.convertTab.titles[position];
	}
	
}
