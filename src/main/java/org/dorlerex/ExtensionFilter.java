/*
 * Accepts a file name when its lowercased form ends with any of the given suffixes.
 */
package org.dorlerex;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFilter implements FilenameFilter {
	private String[] extensions;
	
	public ExtensionFilter(String[] extensions) {
		this.extensions = extensions;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		// Only the name is lowercased, so suffixes must be lower case: "PIC.JPG" matches ".jpg"
		// but never ".JPG"; an empty array rejects everything.
		String lowerCase = filename.toLowerCase();
		boolean extensionHit = false;
		for(int i = 0; i < extensions.length; i++) {
			if(lowerCase.endsWith(extensions[i])) {
				extensionHit = true;
				break;
			}
		}
		
		return extensionHit;
	}
}
