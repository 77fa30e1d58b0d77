/*
 * Sorts view-layer objects into seven buckets by how a user action changed them, and stamps the
 * UpdateObjectBase elements of each bucket with matching created and deleted flags. Every getter
 * creates its bucket lazily through the subclass's newCollection and then re-applies the flags, so
 * an element's flags reflect the bucket it was last read from. getChangedColl merges six buckets
 * into a fresh collection, and getMasterColl adds the unchanged bucket to that. Setters store the
 * given collection as is, and its flags are applied on the next get.
 */
package us.oh.state.odjfs.childcare.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * View object layer needs to track several types of lists depending on how the 
 * user action affected the list in question.  Since we need to repeat this 
 * code in several places, make it a utility class
 */
public abstract class CollectionManipulator<COLLECTION extends Collection<OBJECT>, OBJECT, KEY extends KeyBase>
	implements Serializable 
{

	private static final long serialVersionUID = 1L;
	/**
	 * Each bucket stays null until it is first read or set; clear returns all seven to that state.
	 */
	private COLLECTION createAndAddCollection = null;
	private COLLECTION addCollection = null;
	private COLLECTION removeAndDeleteCollection = null;
	private COLLECTION unchangedCollection = null;
	private COLLECTION updateCollection = null;
	private COLLECTION removeCollection = null;
	private COLLECTION retrieveCollection = null;
	
	public abstract COLLECTION newCollection();
	
	/**
	 * After this, every getter hands back a new, empty collection from newCollection.
	 */
	public void clear() {
		createAndAddCollection = null;
		addCollection = null;
		removeAndDeleteCollection = null;
		unchangedCollection = null;
		updateCollection = null;
		removeCollection = null;
		retrieveCollection = null;
	}
	
	/**
	 * Built on the fresh collection from getChangedColl, so adding the unchanged elements never
	 * alters any stored bucket.
	 */
	public COLLECTION getMasterColl() {
		COLLECTION masterCollection = getChangedColl();
		masterCollection.addAll(getUnchangedColl());
		return masterCollection;
	}
	
	/**
	 * Each bucket is read in turn and re-flagged as it is read, so an object held in two buckets
	 * ends with the flags of the later one. For example, an object in both add and removeAndDelete
	 * ends with created=false and deleted=true. Whether such an object appears once or twice
	 * depends on the collection type newCollection returns.
	 */
	public COLLECTION getChangedColl() {
		COLLECTION changedCollection = newCollection();
		
		changedCollection.addAll(getCreateAndAddColl());
		changedCollection.addAll(getAddColl());
		changedCollection.addAll(getUpdateColl());
		changedCollection.addAll(getRetrieveColl());
		changedCollection.addAll(getRemoveColl());
		changedCollection.addAll(getRemoveAndDeleteColl());
		
		return changedCollection;
	}
	
	public COLLECTION getCreateAndAddColl() {
		
		if (createAndAddCollection == null) {
			createAndAddCollection = newCollection();
		}
		
		// The flags here are created=true and deleted=false, the same as for the add bucket.
		setCollection(createAndAddCollection, true, false);
		
		return createAndAddCollection;
	}

	public COLLECTION getAddColl() {
		if (addCollection == null) {
			addCollection = newCollection();
		}
		
		setCollection(addCollection, true, false);
		
		return addCollection;
	}

	public COLLECTION getRemoveAndDeleteColl() {
		if (removeAndDeleteCollection == null) {
			removeAndDeleteCollection = newCollection();
		}
		
		// The flags here are created=false and deleted=true, the same as for the remove bucket.
		setCollection(removeAndDeleteCollection, false, true);
		
		return removeAndDeleteCollection;
	}
	
	public COLLECTION getUnchangedColl() {
		if (unchangedCollection == null) {
			unchangedCollection = newCollection();
		}
		
		// Unchanged, update and retrieve elements all have both flags cleared.
		setCollection(unchangedCollection, false, false);
		
		return unchangedCollection;
	}
	
	public COLLECTION getUpdateColl() {
		if (updateCollection == null) {
			updateCollection = newCollection();
		}
		
		setCollection(updateCollection, false, false);
		
		return updateCollection;
	}
	
	public COLLECTION getRemoveColl() {
		if(removeCollection == null) {
			removeCollection = newCollection();
		}
		
		setCollection(removeCollection, false, true);
		
		return removeCollection;
	}
	
	public COLLECTION getRetrieveColl() {
		if(retrieveCollection == null) {
			retrieveCollection = newCollection();
		}
		
		setCollection(retrieveCollection, false, false);
		
		return retrieveCollection;
	}
	
	/**
	 * Keeps the caller's collection itself, so later changes by either side are shared; passing
	 * null makes the next get create an empty bucket.
	 */
	public void setCreateAndAddColl(COLLECTION list){
		createAndAddCollection = list;
	}
	
	public void setAddColl(COLLECTION list){
		addCollection = list;
	}
	
	public void setRemoveAndDeleteColl(COLLECTION list){
		removeAndDeleteCollection = list;
	}
	
	public void setUnchangedColl(COLLECTION list){
		unchangedCollection = list;
	}
	
	public void setUpdateColl(COLLECTION list){
		updateCollection = list;
	}
	
	public void setRemoveColl(COLLECTION list){
		removeCollection = list;
	}
	
	public void setRetrieveColl(COLLECTION list){
		retrieveCollection = list;
	}

	/**
	 * Walks the bucket and sets both flags on each UpdateObjectBase element; elements of any other
	 * type pass through untouched. A raw iterator is used because each element is checked with
	 * instanceof before the cast.
	 */
	private void setCollection(COLLECTION list, boolean created, boolean deleted) {
		@SuppressWarnings("rawtypes")
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			
			// objects are only flagged here; removed objects stay in the list
			if ( object instanceof UpdateObjectBase<?> ) {
				@SuppressWarnings("unchecked")
				UpdateObjectBase<KEY> updateObjectBase = (UpdateObjectBase<KEY>) object;
				updateObjectBase.setCreated(created);
				updateObjectBase.setDeleted(deleted);
			}
		}
	}
}
