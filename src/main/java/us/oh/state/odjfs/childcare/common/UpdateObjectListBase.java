package us.oh.state.odjfs.childcare.common;

import java.util.Collection;
import java.util.Iterator;

public abstract class UpdateObjectListBase<UPDATE_OBJECT extends UpdateObject<KEY>,
                                           KEY_COLLECTION extends KeyCollection<KEY>,
                                           KEY extends KeyBase
                                            >
	extends ListImpl<UPDATE_OBJECT>
{

	private static final long serialVersionUID = 1L;
	
	public UpdateObjectListBase(Collection<UPDATE_OBJECT> base) {
		super(base);
	}
	public UpdateObjectListBase() {
	}

	/**
	 * method that extending classes implement to obtain a new list of KEYS.
	 * 
	 * @return KEY_COLLECTION
	 */

	protected abstract KEY_COLLECTION getNewKeyList();

	public KEY_COLLECTION toKey() {
	  KEY_COLLECTION coll = this.getNewKeyList();
	  // Adds one key per element in iteration order. Whether duplicates are kept depends on
	  // KEY_COLLECTION.
	  for (Iterator iterator = this.iterator(); iterator.hasNext();) {
	    UPDATE_OBJECT updateObject = (UPDATE_OBJECT)iterator.next();
	    coll.add(updateObject.getKey());
	  }
	  return coll;
	}

	 /**
   * Used by the update object collections.
   * @return the update object with the given key, or null if none matches
   */

	public UPDATE_OBJECT lookUp(KEY key) {
		UPDATE_OBJECT updateObject;
		// This is a linear scan, and the first element whose key equals the argument is returned.
		for (Iterator iterator = this.iterator(); iterator.hasNext(); ) {
			updateObject = (UPDATE_OBJECT)iterator.next();
			if (updateObject.getKey().equals(key))
				return updateObject;
		}
		return null;
	}

}
