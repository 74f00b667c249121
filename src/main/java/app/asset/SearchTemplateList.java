/*
 * Collects XmlTemplateMerge items in a list that is created on the first add, so getTemplates
 * returns null until then.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class SearchTemplateList {

	private List templates;
	
	
	public void add(XmlTemplateMerge item) {
		if (templates==null) {
			templates = new ArrayList();
		}
		templates.add(item);
	}
	
	public List getTemplates() {
		return this.templates;
	}
}
