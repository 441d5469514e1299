/*
 * Holds the folder name and extension that ConvertTask derives for the current item.
 */
package org.belvavan.extractor.ui;

final class ItemPaths {
	public String baseName;
	public String extension;
	
	ItemPaths() {
		
	}
}
