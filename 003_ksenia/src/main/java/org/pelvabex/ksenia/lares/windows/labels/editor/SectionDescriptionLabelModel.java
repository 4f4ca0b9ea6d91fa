/*
 * Serves as a bold, non-editable section heading row in the label editor: its label is always
 * empty and edits are ignored.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

public class SectionDescriptionLabelModel implements GenericLabelDisplayer {

	String title = "";

	public SectionDescriptionLabelModel(String title) {
		this.title = title;
	}
	
	@Override
	public String getLabel() {
		return "";
	}


	@Override
	public void setLabelValue(String value) {
	}
	
	@Override
	public String getItemName() {
		return "<html><b>" + title +  "</b></html>";
	}
	
	

}
