/*
 * Builds the pages of the main pager. Page 0 lists the files to convert and has add-file and
 * add-folder buttons. Page 1 shows the configure list and a native ad. Page 2 has a button that
 * opens the developer page. createTabView stores each view in viewsByTitle under its title. It
 * also creates the activity's fileList and configAdapter, so listeners that read activity.fileList
 * depend on page 0 having been built first.
 */
package org.belvavan.extractor.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import org.belvavan.extractor.ActivityHolder;
import org.belvavan.swfextractorx.R;
import org.belvavan.swftoolsuser.MainActivity;
import org.dorlerex.Logger;

public final class ConvertTab extends TabData {
	public ActivityHolder activityHolder;
	
	/**
	 * ConvertTask sets this from its "progress" extra and sets it back to null when it finishes;
	 * the message tasks check for null before using it.
	 */
	public ProgressDialog progressDialog;
	
	/**
	 * Text and background colors given to the file list adapter on page 0.
	 */
	private int textColor = Color.WHITE;
	private int backgroundColor = Color.YELLOW;
	
	private View.OnClickListener moreAppsListener = new MoreAppsClickListener(this);
	
	public ConvertTab(ActivityHolder activityHolder) {
		super();
		new ConvertTabCallback(this);
		this.activityHolder = activityHolder;
	}
	
	/**
	 * position indexes titles, so it must be below titles.length. Any position other than 0, 1 or
	 * 2 returns null.
	 */
	public View createTabView(ViewGroup container, int position) {
		View result = null;
		String title = titles[position];
		MainActivity mainActivity = activityHolder.activity;
		if(position == 0) {
			result = mainActivity.getLayoutInflater().inflate(R.layout.load, container, false);
			viewsByTitle.put(title, result);
			
			Button btn = (Button)result.findViewById(R.id.btn_add_file);
			btn.setOnClickListener(new AddFileClickListener(this));
			
			btn = (Button)result.findViewById(R.id.btn_add_folder);
			btn.setOnClickListener(new AddFolderClickListener(this));
			
			ListView list = (ListView)result.findViewById(R.id.list_images);
			
			// Each time page 0 is built, a new, empty adapter replaces any earlier fileList, so
			// files listed before are no longer shown.
			mainActivity.fileList = new org.dorlerex.ui.ColoredArrayAdapter(mainActivity, android.R.layout.simple_list_item_1, new ArrayList<String>());
			list.setAdapter(mainActivity.fileList);
			mainActivity.fileList.setColors(textColor, backgroundColor);
			list.setOnItemLongClickListener(new ItemLongClickListener(this));
			
			// Files queued before this page existed are added now, and the queue is set to null so
			// they are added only once. For example, two pending paths become a two-element array
			// passed to addFiles.
			ArrayList<String> pendingFiles = mainActivity.pendingFiles;
			if(pendingFiles != null) {
				int count = pendingFiles.size();
				String[] files = new String[count];
				pendingFiles.toArray(files);
				
				mainActivity.addFiles(files);
				mainActivity.pendingFiles = null;
			}
		}
		else if(position == 1) {
			result = mainActivity.getLayoutInflater().inflate(R.layout.configure, container, false);
			viewsByTitle.put(title, result);
			
			ConfigItemFactory factory = new ConfigItemFactory(this);
			
			mainActivity.configAdapter = new org.dorlerex.ui.ItemRecyclerAdapter(mainActivity, factory);
			
			RecyclerView uiList = (RecyclerView)result.findViewById(R.id.list_configure);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
			uiList.setLayoutManager(linearLayoutManager);
			uiList.setAdapter(mainActivity.configAdapter);
			
			View adView = result.findViewById(R.id.native_adview);
			
			// A null id adds no test device. AdLoader reads it only when nativeAd is false, and
			// nativeAd is true here.
			String testDeviceId = null;
			
			// With nativeAd true, AdLoader takes the native-ad path and loads into
			// R.id.native_adview.
			Runnable adLoader = new AdLoader(this, true, result, R.id.native_adview, testDeviceId, adView);
			Logger.runSafely(adLoader);
			Logger.log(this, "Ads will be shown");
		}
		else if(position == 2) {
			result = mainActivity.getLayoutInflater().inflate(R.layout.moreapps, container, false);
			viewsByTitle.put(title, result);
			
			Button btn = (Button)result.findViewById(R.id.btn_moreapps);
			btn.setOnClickListener(moreAppsListener);
		}
		
		return result;
	}
	
	 /**
	  * Opens developerUrl from TabData with an ACTION_VIEW intent; the system picks the app that
	  * handles the link.
	  */
	 public void openDeveloperPage() {
		 MainActivity app = activityHolder.activity;
		 app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl)));
	}
	

}
