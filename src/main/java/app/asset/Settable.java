/*
 * Receives the sort column and direction for a data source.
 */
package app.asset;

public interface Settable {

	public void setColumn(Object col);

	public void setAscending(boolean ascending);
}
