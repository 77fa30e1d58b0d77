/*
 * Callback contract around storing an update object: preStore receives the object and its parent
 * key, postStore receives only the object, and either may throw a validation or business-operation
 * exception.
 */
package us.oh.state.odjfs.childcare.common;

import us.oh.state.odjfs.childcare.exception.SacwisBusinessOperationException;
import us.oh.state.odjfs.childcare.exception.SacwisValidationException;

public interface DAOCallback<UPDATE_OBJECT, PARENT_KEY> {
	void preStore(UPDATE_OBJECT updateObject, PARENT_KEY parentKey) throws SacwisValidationException, SacwisBusinessOperationException;
	void postStore(UPDATE_OBJECT updateObject) throws SacwisValidationException, SacwisBusinessOperationException;
	void reset();
}
