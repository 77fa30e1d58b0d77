/*
 * Anything that can report its primary key as a raw Key.
 */
package us.oh.state.odjfs.childcare.common;

public interface DataObject {

	@SuppressWarnings("rawtypes")
	public Key getPrimaryKey();
}
