/*
 * Adds a factory for new update objects to the collection manipulator; createUpdateObject requires
 * this type.
 */
package us.oh.state.odjfs.childcare.common;

public  abstract class UpdateObjectCollectionManipulator<UPDATE_OBJECT_COLLECTION extends UpdateObjectCollection<UPDATE_OBJECT, KEY>,
                                                     UPDATE_OBJECT extends UpdateObject<KEY>,
                                                     KEY extends KeyBase>
	extends CollectionManipulator<UPDATE_OBJECT_COLLECTION, UPDATE_OBJECT, KEY> {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Used when neither remove collection holds the key; the result goes to the create-and-add
	 * collection.
	 */
	public abstract UPDATE_OBJECT initUpdateObject(KEY key);
}
