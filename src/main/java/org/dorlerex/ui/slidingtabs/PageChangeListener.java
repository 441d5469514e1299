package org.dorlerex.ui.slidingtabs;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab strip in step with the pager: the indicator follows the scroll and the selected
 * tab is scrolled into view.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private SlidingTabLayout layout;

	PageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (position < 0 || position >= layout.tabStrip.getChildCount()) {
			return;
		}
		layout.tabStrip.onViewPagerPageChanged(position, positionOffset);
		View selectedTab = layout.tabStrip.getChildAt(position);
		int offset = selectedTab != null ? (int) (positionOffset * selectedTab.getWidth()) : 0;
		layout.scrollToTab(position, offset);
	}

	@Override
	public final void onPageSelected(int position) {
		layout.tabStrip.onViewPagerPageChanged(position, 0f);
		layout.scrollToTab(position, 0);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
