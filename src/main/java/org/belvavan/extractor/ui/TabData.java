/*
 * Shared tab data: three titles, one view slot per title, views keyed by title, and the developer
 * page link.
 */
package org.belvavan.extractor.ui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TabData {
	public String[] titles = new String[] {"Load", "Extract", "Extra"};
	public View[] pageViews = new View[titles.length];
	public Map viewsByTitle = new HashMap();
	
	public String developerUrl = "http://play.google.com/store/apps/developer?id=AcmeApps";
	
}
