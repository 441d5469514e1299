/*
 * Shows assets/EULA.txt in a padded, scrolling text view that is built in code, with no layout
 * file.
 */
package org.belvavan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import org.dorlerex.Logger;
import org.dorlerex.ads.AdUtils;

/**
 * Shows the legal text from assets/EULA.txt. Back returns to the main screen.
 */
public class ActivityLegal extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// Converts 16 dp to pixels, so at density 2 each side gets 32 px.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		try {
			text.setText(new String(AdUtils.readStream(getAssets().open("EULA.txt"))));
		} catch (Exception e) {
			// If the asset cannot be read, the failure is logged and the screen still opens with
			// empty text.
			Logger.logException(e);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
