package org.dorlerex.ui.slidingtabs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * To be used with ViewPager to provide a tab indicator component which give
 * constant feedback as to the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is
 * being used for.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    ViewPager pager;

    private int titleOffset;

    final TabStrip tabStrip;

    public SlidingTabLayout(final Context context) {
        this(context, null);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Offset kept from the left edge when scrolling to a tab.
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Scrolls this view to the tab at the specified position, shifted by the
     * given offset.
     */
    final void scrollToTab(final int tabIndex, final int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range indexes and an empty strip are ignored rather than thrown.
        if ((tabStripChildCount == 0) || (tabIndex < 0) || (tabIndex >= tabStripChildCount)) {
            return;
        }

        final View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest scrolls flush to the left edge. Otherwise the tab sits
            // titleOffset in from the edge. For example, left 300 with titleOffset 48 gives a
            // scroll of 252.
            if ((tabIndex > 0) || (positionOffset > 0)) {
                // If we're not at the first child and are mid-scroll, make
                // sure we obey the offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restores the scroll to the pager's current page once the view has a window.
        if (pager != null) {
            scrollToTab(pager.getCurrentItem(), 0);
        }
    }

    public final void setViewPager(final ViewPager viewPager) {
        // Old tabs are cleared first, so calling this again rebuilds the strip instead of
        // appending to it. A null pager leaves the strip empty.
        tabStrip.removeAllViews();

        pager = viewPager;
        if (viewPager != null) {
            // This replaces any page change listener already set on the pager.
            pager.setOnPageChangeListener(new PageChangeListener(this));
            final PagerAdapter adapter = pager.getAdapter();
            final TabClickListener tabClickListener = new TabClickListener(this);

            // The pager must already have an adapter. Tabs reflect the page count at this call
            // only, so adapter changes need another call.
            for (int i = 0; i < adapter.getCount(); i++) {
                View tabView = null;
                TextView textView = null;

                final Context context = getContext();

                // Default tab view
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

                // Setup the selectable background resource
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    final TypedValue outValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    textView.setBackgroundResource(outValue.resourceId);
                }

                // Show tab titles in capitals
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    textView.setAllCaps(true);
                }

                // Setup padding
                final int padding = (int) (16 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);

                tabView = textView;

                textView.setText(adapter.getPageTitle(i));

                tabView.setOnClickListener(tabClickListener);
                textView.setTextColor(-16733696);
                tabStrip.addView(tabView);
            }
        }
    }
}
