package us.oh.state.odjfs.childcare.businessfacade;

import java.io.Serializable;
import java.util.Iterator;

import us.oh.state.odjfs.childcare.common.KeyBase;
import us.oh.state.odjfs.childcare.common.UpdateObject;
import us.oh.state.odjfs.childcare.common.UpdateObjectCollection;
import us.oh.state.odjfs.childcare.common.UpdateObjectCollectionManipulator;
import us.oh.state.odjfs.childcare.exception.SacwisBusinessOperationException;
import us.oh.state.odjfs.childcare.exception.SacwisValidationException;

/**
 * BusinessFacadeBase implements the common base class which Business Facades will derive from.
 * 
 * The implementation of the store and cleanup methods have been left to the derived classes so that
 * they can decide their own implementations. To ease the overall development model, however, 
 * default  inbuilt accessors have been defined to ease the development of these methods. These
 * accessors allow line items to be added, modified, inserted, deleted using the same lookup key
 * keys, and uses the kept collections defined in Collection Manipulator and implemented in this class.
 * 
 * Note: An explicit store call does not dispose of this class or its resources.
 *       Call the cleanup method for this purpose.
 */
public abstract class BusinessFacadeBase <UPDATE_OBJECT_COLLECTION extends UpdateObjectCollection<UPDATE_OBJECT, KEY>,
                                          UPDATE_OBJECT extends UpdateObject<KEY>,
								          KEY extends KeyBase> implements Serializable, BusinessFacade {

	private static final long serialVersionUID = 1L;

	/**
	 * collectionManipulator is not set here. A subclass must assign it before any accessor runs,
	 * or those calls throw a NullPointerException.
	 */
	public BusinessFacadeBase() {
		super();
	}
	
   /**
	* ============================= Abstract methods =========================
	*/
	
	/**
	 * The specific cleanup implementation must be decided by the implementing class. This is an abstract method
	 * to allow lazy initialisation of subclasses to cleanup resources explicitly. 
	 */
	abstract public void cleanup();	
	
	   /**
		 * The explicit transaction wrapper commit method.
		 * 
		 * Delegates all actions to the doStore method, which must be implemented by all derived classes
		 * 
		 * It should be noted that there is no protection around this method - clients must ensure that
		 * any incorrect usage is identified to the transaction handler by throwing an 
		 * appropriate exception
		 * 
		 * @throws SacwisValidationException
		 * @throws SacwisBusinessOperationException
		 */
		public void store() throws SacwisBusinessOperationException, SacwisValidationException {
		
			// Nothing wraps doStore. A failed store does no rollback or reset, so pending changes
			// stay until cleanup or clear.
			doStore();
			
		}

	   /**
		 * clear - Clear all the Business Objects from the Facade and its collections
		 * 
		 */
		
		public void clear() {
			
			// Delegates to the manipulator and stores nothing.
			collectionManipulator.clear();
				
		}
		
		/**
		 * Creates an Update Object for the given key
		 * 
		 * @param key
		 * @returns an Update Object
		 */
		protected abstract UPDATE_OBJECT getUpdateObjectFromKey(KEY key)
									throws SacwisBusinessOperationException,
									SacwisValidationException; 
		
		/**
		 * Abstract doStore method which must be implemented by derived classes to specify the
		 * actions taken during the transaction commit.
		 * 
		 * @throws SacwisBusinessOperationException
		 * @throws SacwisValidationException
		 * 
		 */
		protected abstract void doStore() throws SacwisBusinessOperationException,
												 SacwisValidationException;

	   /**
		 * Retrieve an Update Object for editing using the key specified. 
		 * Delete collection is searched to see if the object to be retrieved is present already is there. If 
		 * found then it is moved to the Update collection. If the object is not present in any collection
		 * then the update object is obtained from the derived class by its key.
		 * @param key
		 * @throws SacwisBusinessOperationException
		 * @throws SacwisValidationException
		 */
		public UPDATE_OBJECT retrieveForUpdate(KEY key)
				throws SacwisBusinessOperationException,
						SacwisValidationException {
			
			// The search order is remove, update, create, then unchanged, and the moves here keep
			// each key in at most one collection. Only a key found in none of them goes to the
			// subclass.
			UPDATE_OBJECT updateObject = null;

			// search the Removed list for the Update Object and if found, then
			// add it to Update list and remove from Removed list.
			updateObject = collectionManipulator.getRemoveColl().lookUp(key);
			if (updateObject != null) {

				collectionManipulator.getRemoveColl().remove(updateObject);
				collectionManipulator.getUpdateColl().add(updateObject);

				return (updateObject);
			}

			updateObject = collectionManipulator.getUpdateColl().lookUp(key);
			if (updateObject != null) {
				// The Update Object is already in Update list. Just return
				// the found object.
				return (updateObject);
			}

			// If the object is not found in the above, then check in the Create
			// list. If found then just return the found object
			updateObject = collectionManipulator.getCreateAndAddColl().lookUp (key);
			// A new object stays in the create collection, so getCollection still returns it.
			if (updateObject != null) {
				return (updateObject);
			}

			// If the object is not found in the above too then check the
			// Unchanged list. If found then remove from Unchanged list
			// add the found object to Update list and return the object
			updateObject = collectionManipulator.getUnchangedColl().lookUp(key);
			// An unchanged object becomes a pending update once it is handed out for editing.
			if (updateObject != null) {

				collectionManipulator.getUnchangedColl().remove(updateObject);
				collectionManipulator.getUpdateColl().add(updateObject);

				return (updateObject);
			}

			// If the object is not found for the given key from any one of the
			// collections the derived class should return an Update Object
			// by using the Key.
			updateObject = getUpdateObjectFromKey(key);
			// A null from the subclass is reported as a validation failure with key
			// ERR_GenericException, and nothing is added to any collection.
			if (updateObject == null) {
				throw new SacwisValidationException("ERR_GenericException",
						new Exception());
			}
			// Add the object to update list
			collectionManipulator.getUpdateColl().add(updateObject);

			return (updateObject);
		}
		
		
	   /**
		 * After commit of the Unchanged, Added and Update collections of Update Objects, iterate through each
		 * collection and add each Update Objects to the Un changed list. Clear the input collection and return.
		 * 
		 * @param inputCollection
		 */
		protected void processCollectionAfterStore(UPDATE_OBJECT_COLLECTION inputCollection) {
			// Call after doStore has committed the given collection. Every object in it moves to
			// the unchanged collection, then the given collection is emptied.
			for (UPDATE_OBJECT updateObject : inputCollection) {
				collectionManipulator.getUnchangedColl().add(updateObject);
			}
			inputCollection.clear();
		}

	   /**
		 * Get the contents of the newly created collection and add to the resultant
		 * collection. Before returning it strip line items MARKED as Deleted out of the resultant collection
		 * Return the collection.
		 * 
		 * @return CollectionOfUpdateObjects
		 */
		public UPDATE_OBJECT_COLLECTION getCollection() {

			// Builds a new collection, so removing deleted items below leaves the create
			// collection untouched. Only created and added objects are returned; update and
			// unchanged ones are not.
			UPDATE_OBJECT_COLLECTION updateObjectCollection = collectionManipulator.newCollection();
			updateObjectCollection.addAll(collectionManipulator
					.getCreateAndAddColl());

			Iterator<UPDATE_OBJECT> iterator = updateObjectCollection.iterator();

			while (iterator.hasNext()) {
				UPDATE_OBJECT updateObject = iterator.next();
				// Removal goes through the iterator to keep the loop valid.
				if (updateObject.isDeleted()) {
					iterator.remove();
				}
			}
			return (updateObjectCollection);
		}
		
		public UPDATE_OBJECT createFromKey(KEY key) {
			// Variable declarations
			UPDATE_OBJECT updateObject = null;

			// search the Removed list for the Update Object and if found, then
			// add it to Update list and remove from Removed list.
			updateObject = collectionManipulator.getRemoveColl().lookUp(key);
			// Recreating a deleted key reuses the same object. Its flags become created and not
			// deleted, and it moves to the update collection, not the create one. The flags are set
			// after the moves, because each collection getter stamps the flags of what it holds.
			if (updateObject != null) {
				collectionManipulator.getRemoveColl().remove(updateObject);
				collectionManipulator.getUpdateColl().add(updateObject);

				updateObject.setCreated(true);
				updateObject.setDeleted(false);

				return (updateObject);
			}

			// Otherwise the manipulator makes a fresh object and queues it for creation. Keys in
			// the update, create or unchanged collections are not checked, so the caller must not
			// create an existing key.
			updateObject = collectionManipulator.initUpdateObject(key);
			collectionManipulator.getCreateAndAddColl().add(updateObject);

			return (updateObject);
		}
		
		public void deleteEntityFromKey(KEY key) {
			// Variable declarations
			UPDATE_OBJECT updateObject = null;

			// Check for the Update Object in different lists
			// Check the Create and Add Collection
			updateObject = collectionManipulator.getCreateAndAddColl().lookUp(key);
			// An object created since the last store was never stored, so it is just dropped and
			// no delete is queued.
			if (updateObject != null) {
				// the object is newly created, remove it from new list
				collectionManipulator.getCreateAndAddColl().remove(updateObject);
				return;
			}

			// Check the Un changed Collection
			updateObject = collectionManipulator.getUnchangedColl().lookUp(key);
			// A stored object is flagged deleted and queued in the remove collection for the next
			// store.
			if (updateObject != null) {
				// the object is not present in delete list. Set the
				// flags and add them to the list.
				collectionManipulator.getUnchangedColl().remove(updateObject);
				collectionManipulator.getRemoveColl().add(updateObject);
				updateObject.setCreated(false);
				updateObject.setDeleted(true);

				return; // deleted
			}

			// Check the Update Collection
			updateObject = collectionManipulator.getUpdateColl().lookUp(key);
			if (updateObject != null) {
				// the object is not present in delete list. Set the
				// flags and add them to the list.
				collectionManipulator.getUpdateColl().remove(updateObject);
				collectionManipulator.getRemoveColl().add(updateObject);
				updateObject.setCreated(false);
				updateObject.setDeleted(true);
				return;
			}

			// Check the Remove Collection
			updateObject = collectionManipulator.getRemoveColl().lookUp(key);
			// A key already removed, or unknown everywhere, leaves all collections unchanged.
			if (updateObject != null) {
				return;
			}
		}
		
	   /**
	    * ============================= Data members =========================
	    */
	    protected UpdateObjectCollectionManipulator<UPDATE_OBJECT_COLLECTION, UPDATE_OBJECT, KEY> collectionManipulator;
	    
}
