/*
 * Builds the two rows of the configure list. Row 0 shows the output folder taken from settings,
 * with a button that opens the folder picker. Row 1 holds the convert button. Each row's view type
 * equals its position, so createViewHolder picks the layout from the position.
 */
package org.belvavan.extractor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.belvavan.swfextractorx.R;
import org.dorlerex.ui.ItemViewFactory;

final class ConfigItemFactory implements ItemViewFactory {
	ConvertTab tab;
	
	public ConfigItemFactory(ConvertTab tab) {
		this.tab = tab;
	}
	
    /**
     * The output folder row and the convert row.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

	@Override
	public org.dorlerex.ui.ItemViewHolder createViewHolder(int viewType, ViewGroup parent) {
		View v = null;
		Context ctx = parent.getContext();
		
		LayoutInflater inflater = LayoutInflater.from(ctx);
		if(viewType == 0) {
			v = inflater.inflate(R.layout.list_ui_item_output_dir, parent, false);
			EditText path = (EditText)v.findViewById(R.id.edit_output_dir);
			path.setText(tab.activityHolder.activity.settings.outputDir);
			Button btn = (Button)v.findViewById(R.id.btn_choose_output_dir);
			// The listener keeps this factory so it can reach the tab, and through it the
			// activity, when clicked.
			btn.setOnClickListener(new ChooseOutputDirClickListener(this));
		}
		else if(viewType == 1) {
			v = inflater.inflate(R.layout.list_ui_item_convert, parent, false);
			Button btn = (Button)v.findViewById(R.id.btn_convert);
			btn.setOnClickListener(new ConvertClickListener(this));
		}
		// Any view type other than 0 or 1 leaves v null, and the holder still wraps it.
		return new org.dorlerex.ui.ItemViewHolder(v);
	}
	
}
