package app.asset;

import java.util.List;

/**
 * What a context menu shows: its entries in order, and a label that names it.
 */
public interface MenuModel {

	boolean isVisible();

	List getEntries();

	String getLabel();
}
