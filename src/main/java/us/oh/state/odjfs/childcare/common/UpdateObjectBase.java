package us.oh.state.odjfs.childcare.common;

/**
 * Base for objects moved between the unchanged, update, create-and-add, add, remove and
 * remove-and-delete collections of a manipulator. The helpers below aim to keep each key in only
 * one of them.
 */
public abstract class UpdateObjectBase<KEY extends KeyBase> implements UpdateObject<KEY>,
	KeyBase.Idable {
  private static final long serialVersionUID = 1L;
  private boolean created;
  private boolean deleted;
  protected KEY key;

  public UpdateObjectBase() {
	  this.created = false;
	  this.deleted = false;
  }

  public void setCreated(boolean created) {
    this.created = created;
  }

  public boolean isCreated() {
    return this.created;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public boolean isDeleted() {
    return this.deleted;
  }

  public Class obtainType() {
	return this.getClass();
  }

  /**
   * Every subclass prints as an empty string unless it overrides this.
   */
  public String toString() {
    return "";
  }

  protected abstract KEY newKey();

  /**
   *
   * @return KeyBase
   */
  public KEY getKey() {
    // newKey runs only while key is null, so the first key built is kept for later lookups.
    if (this.key == null) {
      this.key = newKey();
    }
    return this.key;
  }
  
  /**
   * Remove the updateObject from other collections, if present, and add it to the appropriate collection.
   * @param updateObjectCollectionManipulator contains the collections from which to remove the object 
   * and to which to add the updateObject. 
   * @param updateObject
   * @param coll the collection to which to add the updateObject.
   */
  protected <UPDATE_OBJECT extends UpdateObject<PROPERTIES_KEY>,
  KEY_COLLECTION extends KeyCollection<PROPERTIES_KEY>,  
  PROPERTIES_KEY extends KeyBase> void removeUpdateObjectFromCollection(
    CollectionManipulator<? extends UpdateObjectCollection<UPDATE_OBJECT, PROPERTIES_KEY>, 
                                  UPDATE_OBJECT, PROPERTIES_KEY> 
                                  updateObjectCollectionManipulator, 
    UpdateObject<PROPERTIES_KEY> updateObject,
    UpdateObjectCollection<UPDATE_OBJECT, PROPERTIES_KEY> coll) {
	// The collections are searched in a fixed order and only the first match is acted on. If the
	// key is in none of them, nothing is added to coll.
	UPDATE_OBJECT existingUpdateObject;
    existingUpdateObject =updateObjectCollectionManipulator.
      											getCreateAndAddColl().
      											lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
      // An object that was only created is dropped entirely with its flags cleared and is never
      // put in coll.
      updateObjectCollectionManipulator.getCreateAndAddColl().remove(existingUpdateObject);
      //It was only created on the front end - drop it from the create collection
      existingUpdateObject.setCreated(false);
      existingUpdateObject.setDeleted(false);
      return;
    }    
    existingUpdateObject=updateObjectCollectionManipulator.getAddColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
      updateObjectCollectionManipulator.getAddColl().remove(existingUpdateObject);
      // coll is compared by identity, so it must be the same instance getRemoveAndDeleteColl
      // returns. For any other target the object is simply dropped from the add collection.
      if (coll==updateObjectCollectionManipulator.getRemoveAndDeleteColl())
        //It was removed from the add collection, put it in the remove and delete collection.
        coll.add(existingUpdateObject);
      return;
    }
    existingUpdateObject=updateObjectCollectionManipulator.getUnchangedColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
      updateObjectCollectionManipulator.getUnchangedColl().remove(existingUpdateObject);
      //It was in the unchanged collection - put it in the specified collection.
      coll.add(existingUpdateObject);
      // Moving into remove-and-delete marks the object deleted and not created.
      if (coll==updateObjectCollectionManipulator.getRemoveAndDeleteColl()) {
        existingUpdateObject.setCreated(false);
        existingUpdateObject.setDeleted(true);
      }
      return;
    }
    existingUpdateObject=updateObjectCollectionManipulator.getUpdateColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
      updateObjectCollectionManipulator.getUpdateColl().remove(existingUpdateObject);
      //It was in the update collection - put it in the specified collection.
      coll.add(existingUpdateObject);
      if (coll==updateObjectCollectionManipulator.getRemoveAndDeleteColl()) {
        existingUpdateObject.setCreated(false);
        existingUpdateObject.setDeleted(true);
      }
      return;
    }
    existingUpdateObject=updateObjectCollectionManipulator.getRemoveAndDeleteColl().lookUp(updateObject.getKey());
    // Already pending deletion: nothing changes, whatever coll is.
    if (existingUpdateObject!=null) {
	    //It is already in the collection - leave it.
      return;
    }    
    existingUpdateObject=updateObjectCollectionManipulator.getRemoveColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
       // A plain removal is upgraded only when the target is remove-and-delete. Otherwise it stays
       // in the remove collection.
       if (coll==updateObjectCollectionManipulator.getRemoveAndDeleteColl()) {
         updateObjectCollectionManipulator.getRemoveColl().remove(existingUpdateObject);
         coll.add(existingUpdateObject);
	      existingUpdateObject.setCreated(false);
	      existingUpdateObject.setDeleted(true);
       }
       return;
    }
  }


	/**
   * Add an UpdateObject into the updateObjectCollection normally it will be become a new update object - however, there can
   * be a case in which what is being added was removed - and that it is a pre-existing
   * @param updateObjectCollectionManipulator
   * @param updateObject
   */
  protected <UPDATE_OBJECT extends UpdateObject<PROPERTIES_KEY>,
	     PROPERTIES_KEY extends KeyBase>
  void addUpdateObject(CollectionManipulator<? extends UpdateObjectCollection<UPDATE_OBJECT,
                                                            PROPERTIES_KEY>, UPDATE_OBJECT,
                                     PROPERTIES_KEY>
                       updateObjectCollectionManipulator,
		UPDATE_OBJECT updateObject) {
	// The passed object is added only when its key is in no collection. Otherwise the existing
	// instance is kept or moved and the argument is discarded.
	UPDATE_OBJECT existingUpdateObject;
    existingUpdateObject =
     	    updateObjectCollectionManipulator.getAddColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
      //It is already in the add collection, leave it there.
      return;
    }
    existingUpdateObject = updateObjectCollectionManipulator.getCreateAndAddColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
    	//It is already in the create collection, but has been updated on the front end - leave it there.
      return;
    }
    // Undoing a removal keeps the object's flags as they are.
    existingUpdateObject = updateObjectCollectionManipulator.getRemoveColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
    	//It is in the remove collection - move it to add
        updateObjectCollectionManipulator.getRemoveColl().remove(existingUpdateObject);
        updateObjectCollectionManipulator.getAddColl().add(existingUpdateObject);
      return;
    }
    existingUpdateObject = updateObjectCollectionManipulator.getRemoveAndDeleteColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
	//It is already in the remove and delete collection, but has been updated on the front end - move it to addColl
      updateObjectCollectionManipulator.getRemoveAndDeleteColl().remove(existingUpdateObject);
      // A deletion is undone, so both flags are cleared before the object rejoins the add
      // collection.
      existingUpdateObject.setCreated(false);
      existingUpdateObject.setDeleted(false);
      updateObjectCollectionManipulator.getAddColl().add(existingUpdateObject);
      return;
    }
    existingUpdateObject = updateObjectCollectionManipulator.getUnchangedColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
    	//This object already exists - leave it
      return;
    }
    existingUpdateObject = updateObjectCollectionManipulator.getUpdateColl().lookUp(updateObject.getKey());
    if (existingUpdateObject!=null) {
      return;
    }
    updateObjectCollectionManipulator.getAddColl().add(updateObject);
	return;
  }

	/**
	 * Returns a collection containing UpdateObjects representing all the objects in the entire collection:
	 * the objects in the unchanged, update, create and add, and add collections, as
	 * an UpdateObjectCollection.
	 * That way the receiver of the collection can treat all the new, updated and unchanged objects
	 * on the client side in a consistent manner.
	 * @return Collection
	 */
	public <UPDATE_OBJECT_COLLECTION extends UpdateObjectCollection<UPDATE_OBJECT, PROPERTIES_KEY>,
	UPDATE_OBJECT extends UpdateObject<PROPERTIES_KEY>,
	PROPERTIES_KEY extends KeyBase>
	UPDATE_OBJECT_COLLECTION getCollection(CollectionManipulator<UPDATE_OBJECT_COLLECTION, UPDATE_OBJECT,
                                                     PROPERTIES_KEY> updateObjectCollectionManipulator) {
      	//The following is an example of using generics inside of a generic class method.
      	UPDATE_OBJECT_COLLECTION coll = updateObjectCollectionManipulator.newCollection();
      // Objects in the remove and remove-and-delete collections are left out, so pending removals
      // are not returned.
      coll.addAll(updateObjectCollectionManipulator.getUnchangedColl());
      coll.addAll(updateObjectCollectionManipulator.getUpdateColl());
      coll.addAll(updateObjectCollectionManipulator.getCreateAndAddColl());
      coll.addAll(updateObjectCollectionManipulator.getAddColl());
      return coll;
  }

	/**
	 * get an update obect for update.
	 * @param key identifies the object
	 * @return the existing update object for the key; an unchanged object is moved to the
	 * update collection first. Null if the key is in none of the collections.
	 */
	public <UPDATE_OBJECT_COLLECTION extends UpdateObjectCollection<UPDATE_OBJECT, PROPERTIES_KEY>,
        	UPDATE_OBJECT extends UpdateObject<PROPERTIES_KEY>,
        	PROPERTIES_KEY extends KeyBase>
        	UPDATE_OBJECT getForUpdate(CollectionManipulator<UPDATE_OBJECT_COLLECTION,
                                                     UPDATE_OBJECT, PROPERTIES_KEY> updateObjectCollectionManipulator,
                                              PROPERTIES_KEY key) {
		UPDATE_OBJECT updateObject = updateObjectCollectionManipulator.getUnchangedColl().lookUp(key);
		UPDATE_OBJECT createUpdateObject;
	  if (updateObject!=null) {
	  		// A key in both unchanged and create-and-add yields the created object and leaves the
	  		// unchanged one where it is.
	  		createUpdateObject = updateObjectCollectionManipulator.getCreateAndAddColl().lookUp(key);
	  		if (null!=createUpdateObject)
	  			return createUpdateObject;
	  		// Moving the object to the update collection makes later calls find it there.
	  		updateObjectCollectionManipulator.getUnchangedColl().remove(updateObject);
	  		updateObjectCollectionManipulator.getUpdateColl().add(updateObject);
	  		return updateObject;
	  }
	  // The removal collections are not searched, so a key pending removal gives null.
	  updateObject = updateObjectCollectionManipulator.getUpdateColl().lookUp(key);
	  if (updateObject != null)
	  		return updateObject;
	  updateObject = updateObjectCollectionManipulator.getCreateAndAddColl().lookUp(key);
	  if (updateObject != null)
	  		return updateObject;
	  updateObject = updateObjectCollectionManipulator.getAddColl().lookUp(key);
	  if (updateObject != null)
	  		return updateObject;
	  //should never happen, but if it does our return updateObject will contain null;
	  return updateObject;
  }

	protected<UPDATE_OBJECT_COLLECTION extends UpdateObjectCollection<UPDATE_OBJECT, PROPERTIES_KEY>,
		UPDATE_OBJECT extends UpdateObject<PROPERTIES_KEY>,
		PROPERTIES_KEY extends KeyBase>
	UPDATE_OBJECT moveToUpdateColl(CollectionManipulator<UPDATE_OBJECT_COLLECTION,
                                           UPDATE_OBJECT, PROPERTIES_KEY> updateObjectCollectionManipulator,
			                         UPDATE_OBJECT_COLLECTION coll, UPDATE_OBJECT existingUpdateObject) {
		// The deleted flag is cleared as well, because a remove-and-delete move sets it.
		coll.remove(existingUpdateObject);
  	existingUpdateObject.setCreated(false);
  	existingUpdateObject.setDeleted(false); //in case remove has already set delete.
  	updateObjectCollectionManipulator.getUpdateColl().add(existingUpdateObject);
  	return existingUpdateObject;
	}

  /**
   * Get a create UpdateObject from the updateObjectCollection initializes new Objects
   * to their default values
   * @param updateObjectCollectionManipulator
   * @param key
   * @return UPDATE_OBJECT updateObject
   */

  protected <UPDATE_OBJECT_COLLECTION extends UpdateObjectCollection<UPDATE_OBJECT, PROPERTIES_KEY>,
             UPDATE_OBJECT extends UpdateObject<PROPERTIES_KEY>,
	     PROPERTIES_KEY extends KeyBase>
	UPDATE_OBJECT createUpdateObject(UpdateObjectCollectionManipulator<UPDATE_OBJECT_COLLECTION ,
                                      UPDATE_OBJECT, PROPERTIES_KEY> updateObjectCollectionManipulator,
                                 PROPERTIES_KEY key) {
    UPDATE_OBJECT updateObject;

    // A key pending removal is brought back into the update collection rather than built again.
    updateObject = updateObjectCollectionManipulator.getRemoveAndDeleteColl().lookUp(key);
    if (updateObject!=null) {
    	return this.moveToUpdateColl(updateObjectCollectionManipulator,
        		updateObjectCollectionManipulator.getRemoveAndDeleteColl(), updateObject);
    }
    updateObject = updateObjectCollectionManipulator.getRemoveColl().lookUp(key);
    if (updateObject!=null) {
    	return this.moveToUpdateColl(updateObjectCollectionManipulator,
        		updateObjectCollectionManipulator.getRemoveColl(), updateObject);
    }
    updateObjectCollectionManipulator.getUnchangedColl();
    updateObjectCollectionManipulator.getCreateAndAddColl();
    updateObjectCollectionManipulator.getUpdateColl();
    updateObjectCollectionManipulator.getAddColl();

    // Only when the key is in neither removal collection is a new object built and put in the
    // create-and-add collection.
    updateObject = updateObjectCollectionManipulator.initUpdateObject(key);
    updateObjectCollectionManipulator.getCreateAndAddColl().add(updateObject);
    return updateObject;
  }

  /**
   * Remove a key: it is dropped from the add collection, or else recorded in the remove collection.
   * @param updateObjectCollectionManipulator
   * @param key
   */
  protected <KEY_COLLECTION extends KeyCollection<PROPERTIES_KEY>,
  PROPERTIES_KEY extends KeyBase>
  void removeUpdateObjectFromCollection(CollectionManipulator<? extends KeyCollection<PROPERTIES_KEY>,
                                                PROPERTIES_KEY, PROPERTIES_KEY> updateObjectCollectionManipulator,
                                        PROPERTIES_KEY key) {
      // A key added in this session is just dropped. Otherwise it is recorded once in the remove
      // collection.
      if (updateObjectCollectionManipulator.getAddColl().contains(key)){
        updateObjectCollectionManipulator.getAddColl().remove(key);
        return;
      }
      if (updateObjectCollectionManipulator.getRemoveColl().contains(key))
        return;
      updateObjectCollectionManipulator.getRemoveColl().add(key);
    }

  /**
   * Add a key into the updateObjectCollection normally it will be become a new added key - however, there can
   * be a case in which what is being added was removed - and that it is a pre-existing
   * @param updateObjectCollectionManipulator
   * @param key
   */

  protected <KEY_COLLECTION extends KeyCollection<PROPERTIES_KEY>,
		     PROPERTIES_KEY extends KeyBase>
  void addUpdateObject(CollectionManipulator<? extends KeyCollection<PROPERTIES_KEY>,
                                                 PROPERTIES_KEY, PROPERTIES_KEY>
                       updateObjectCollectionManipulator, PROPERTIES_KEY key) {
      if (updateObjectCollectionManipulator.getAddColl().contains(key))
        return;
      // Re-adding a removed key cancels the removal and does not put the key in the add
      // collection.
      if (updateObjectCollectionManipulator.getRemoveColl().contains(key)){
        updateObjectCollectionManipulator.getRemoveColl().remove(key);
        return;
      }
      if (updateObjectCollectionManipulator.getRetrieveColl().contains(key))
        return; //the retrieve collections is not for user added changes - but for the pre-existing objects that are in the system.
      updateObjectCollectionManipulator.getAddColl().add(key);
    }
}
