/*
 * A collection of update objects that can also look up a member by its key.
 */
package us.oh.state.odjfs.childcare.common;

import java.util.Collection;

public interface UpdateObjectCollection<UPDATE_OBJECT extends UpdateObject<KEY>,
	                                KEY extends KeyBase>
	extends Collection<UPDATE_OBJECT> {

	public UPDATE_OBJECT lookUp(KEY key);

}
