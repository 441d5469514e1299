/*
 * Gives every row of a string list one text colour and one background once setColors is called;
 * until then rows look as ArrayAdapter makes them.
 */
package org.dorlerex.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * An ArrayAdapter of strings whose rows take the colors given to setColors.
 */
public final class ColoredArrayAdapter extends ArrayAdapter<String> {
	private int textColor;
	private int backgroundColor;
	private boolean colored = false;

	public ColoredArrayAdapter(Context context, int resource, List<String> items) {
		super(context, resource, items);
	}

	public final void setColors(int textColor, int backgroundColor) {
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		this.colored = true;
		// Rebuilds the rows already on screen so they take the new colours at once.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (colored) {
			// Once colored, every row is painted on each getView, so a recycled view never keeps
			// old colours.
			view.setBackgroundColor(backgroundColor);
			// Rows that are not TextViews get only the background.
			if (view instanceof TextView) {
				((TextView) view).setTextColor(textColor);
			}
		}
		return view;
	}
}
