/*
 * Converts each path in the file list. For every item it derives a folder name, creates
 * outputDir/name/, converts into that folder with SWFToolsUser, then deletes small leftover files.
 * Messages go to the UI thread as tasks that read tab.progressDialog, which this task sets from
 * its "progress" extra and clears at the end.
 */
package org.belvavan.extractor.ui;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belvavan.swftoolsuser.SWFToolsUser;
import org.dorlerex.OnceTask;
import org.dorlerex.Logger;
import org.dorlerex.ads.AdUtils;
import org.dorlerex.ui.FilePicker;

final class ConvertTask extends OnceTask {
	private ConvertTab tab;
	private ArrayAdapter adapter;
	private int index;
	
	ConvertTask(ConvertTab tab, Object params, ArrayAdapter adapter, int index) {
		super(params);
		this.tab = tab;
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void onExecute(Object o) {
		tab.progressDialog = (ProgressDialog)extras.get("progress");
		if(this.index == 0) {
			SWFToolsUser converter = new SWFToolsUser(tab.activityHolder);
			
			ItemPaths itemPaths = new ItemPaths();
			final int count = adapter.getCount();
			
			String outputDir = converter.get_output_directory();
			if(!outputDir.endsWith(File.separator)) outputDir += File.separator;
			
			for(int i = 0; i < count; i++) {
				String item = (String)adapter.getItem(i);
				
				int extIndex = item.lastIndexOf('.');
				int slashIndex = item.lastIndexOf('/');
				// A dot counts only when it comes after the last slash. For "/a/b.swf", extIndex 4
				// > slashIndex 2, giving extension "swf" and baseName "b". For "/a.b/c" there is
				// no extension and baseName is "c".
				if(extIndex > slashIndex) {
					itemPaths.extension = item.substring(extIndex + 1);
				}
				else {
					itemPaths.extension = "";
					extIndex = item.length();
				}
				
				// With no slash, the whole item plus a suffix becomes the folder name; for
				// example, "x.swf" gives "x.swf_converted_image.swf".
				if(slashIndex >= 0) {
					itemPaths.baseName = item.substring(slashIndex + 1, extIndex);
				}
				else itemPaths.baseName = item + "_converted_image." + itemPaths.extension;
				
				if(tab.progressDialog != null) {
					tab.activityHolder.activity.runOnUiThread(new ProgressMessageTask(tab, item));
				}
				
				try {
					final String currentOutputDir = outputDir + itemPaths.baseName + File.separator;
					File outputFile = new File(currentOutputDir);
					if(!outputFile.exists()) {
						if(!outputFile.mkdirs()) {
							tab.activityHolder.activity.runOnUiThread(new OutputDirErrorRunnable(tab, currentOutputDir));
							// stop converting; the converter is disposed after the loop
							break;
						}
					}
					converter.run_convert(item, currentOutputDir);
					if(tab.progressDialog != null) {
						tab.activityHolder.activity.runOnUiThread(new CleanupMessageTask(tab, item, currentOutputDir));
					}
					List<File> emptyFileList = new ArrayList<File>();
					AdUtils.collectFiles(outputFile, emptyFileList, null, false);
					for(File emptyFile : emptyFileList) {
						// Files of 5 bytes or less are deleted; a failed delete is logged and the
						// loop continues.
						if(emptyFile.length() <= 5L) {
							if(!emptyFile.delete()) Logger.log(null, "failed to delete " + emptyFile.getAbsolutePath());
						}
					}
				}
				catch(Exception exc) {
					// An exception on one item is logged, and the next item is still converted.
					Logger.logException(exc);
				}
			}
			converter.dispose();
		}
		
		// Also reached when index is not 0, in which case nothing is converted.
		FilePicker.showToast("Done", tab.activityHolder.activity, true, false);
		tab.progressDialog = null;
	}
}
