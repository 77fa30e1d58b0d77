/*
 * Checks how update objects and keys move between a manipulator's buckets: created-and-added,
 * added, updated, removed, removed-and-deleted, unchanged and, for keys, retrieved. Objects are
 * matched by key, so a new instance with a known id acts on the instance already held. The
 * operations are instance methods of an update object but act on the manipulator passed in, so one
 * spare item serves as the caller. Reading a bucket also sets each object's created and deleted
 * flags.
 */
package us.oh.state.odjfs.childcare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static us.oh.state.odjfs.childcare.common.CaseFixtures.key;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.junit.Test;

import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseItem;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseItemList;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseItemManipulator;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseKey;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseKeyList;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseKeyManipulator;

public class UpdateObjectTest {
    private final CaseItemManipulator buckets = new CaseItemManipulator();
    /**
     * Its own id 0 plays no part; it only supplies the instance methods.
     */
    private final CaseItem helper = new CaseItem(0);

    /**
     * Changed objects are listed as created-and-added, added, updated, then removed, and the
     * master list appends the unchanged ones. Because "added" also sits in the remove bucket, it
     * reads as deleted and not created.
     */
    @Test
    public void bucketsAreJoinedAndStampedOnRead() {
        CaseItem created = new CaseItem(1), added = new CaseItem(2), updated = new CaseItem(3);
        CaseItem removed = new CaseItem(4), unchanged = new CaseItem(5);
        buckets.getCreateAndAddColl().add(created);
        buckets.getAddColl().add(added);
        buckets.getUpdateColl().add(updated);
        buckets.getRemoveColl().add(removed);
        buckets.getUnchangedColl().add(unchanged);
        buckets.getRemoveColl().add(added);
        assertEquals(Arrays.asList(created, added, updated, removed, added), buckets.getChangedColl());
        assertTrue(created.isCreated() && !created.isDeleted());
        assertTrue(!added.isCreated() && added.isDeleted());
        assertTrue(!updated.isCreated() && !updated.isDeleted());
        assertTrue(removed.isDeleted());
        assertEquals(Arrays.asList(created, added, updated, removed, added, unchanged), buckets.getMasterColl());

        CaseItemList mine = new CaseItemList();
        // A list handed in replaces the bucket, and objects added to it later are still stamped
        // deleted when the bucket is read.
        buckets.setRemoveAndDeleteColl(mine);
        mine.add(unchanged);
        assertSame(mine, buckets.getRemoveAndDeleteColl());
        assertTrue(unchanged.isDeleted());
        buckets.clear();
        assertTrue(buckets.getMasterColl().isEmpty());
    }

    /**
     * Adding a key found in the remove or removed-and-deleted bucket moves the held instance to
     * the added bucket and clears its deleted flag. An unchanged key stays put, and a second
     * object with key 4 is ignored because that key is already added.
     */
    @Test
    public void addingUndoesRemovalsAndKeepsExistingInstances() {
        CaseItem removed = new CaseItem(1), deleted = new CaseItem(2), unchanged = new CaseItem(3);
        buckets.getRemoveColl().add(removed);
        buckets.getRemoveAndDeleteColl().add(deleted);
        buckets.getUnchangedColl().add(unchanged);
        helper.addUpdateObject(buckets, new CaseItem(1));
        helper.addUpdateObject(buckets, new CaseItem(2));
        helper.addUpdateObject(buckets, new CaseItem(3));
        CaseItem fresh = new CaseItem(4);
        helper.addUpdateObject(buckets, fresh);
        helper.addUpdateObject(buckets, new CaseItem(4));
        assertEquals(Arrays.asList(removed, deleted, fresh), buckets.getAddColl());
        assertFalse(deleted.isDeleted());
        assertTrue(buckets.getRemoveColl().isEmpty());
        assertTrue(buckets.getRemoveAndDeleteColl().isEmpty());
        assertEquals(Arrays.asList(unchanged), buckets.getUnchangedColl());
    }

    /**
     * Removal depends on where the key was. A created object is dropped and its flags cleared.
     * Added, unchanged, updated and removed objects move to the target, with unchanged ones marked
     * deleted. Id 6, held nowhere, is ignored.
     */
    @Test
    public void removingMovesByWhereTheKeyWas() {
        CaseItem created = new CaseItem(1), added = new CaseItem(2), unchanged = new CaseItem(3);
        CaseItem updated = new CaseItem(4), removed = new CaseItem(5);
        buckets.getCreateAndAddColl().add(created);
        buckets.getAddColl().add(added);
        buckets.getUnchangedColl().add(unchanged);
        buckets.getUpdateColl().add(updated);
        buckets.getRemoveColl().add(removed);
        CaseItemList target = buckets.getRemoveAndDeleteColl();
        for (long id = 1; id <= 6; id++)
            helper.removeUpdateObjectFromCollection(buckets, new CaseItem(id), target);
        assertEquals(Arrays.asList(added, unchanged, updated, removed), target);
        assertFalse(created.isCreated() || created.isDeleted());
        assertTrue(unchanged.isDeleted());
        assertTrue(buckets.getCreateAndAddColl().isEmpty() && buckets.getAddColl().isEmpty());

        CaseItemManipulator other = new CaseItemManipulator();
        CaseItem plain = new CaseItem(7), pending = new CaseItem(8);
        other.getUnchangedColl().add(plain);
        other.getRemoveColl().add(pending);
        // An unchanged object moves into the remove bucket behind the one already there. An object
        // already in the remove bucket stays there when the target is the update bucket.
        helper.removeUpdateObjectFromCollection(other, plain, other.getRemoveColl());
        helper.removeUpdateObjectFromCollection(other, pending, other.getUpdateColl());
        assertEquals(Arrays.asList(pending, plain), other.getRemoveColl());
        assertTrue(other.getUpdateColl().isEmpty());
    }

    @Test
    public void collectionForUpdateAndCreation() {
        CaseItem unchanged = new CaseItem(1), created = new CaseItem(2), added = new CaseItem(3);
        CaseItem deleted = new CaseItem(4), removed = new CaseItem(5);
        buckets.getUnchangedColl().add(unchanged);
        buckets.getCreateAndAddColl().add(created);
        buckets.getAddColl().add(added);
        buckets.getRemoveAndDeleteColl().add(deleted);
        buckets.getRemoveColl().add(removed);
        // The visible collection is unchanged, then created, then added objects; deleted and
        // removed ones are left out.
        assertEquals(Arrays.asList(unchanged, created, added), helper.getCollection(buckets));

        // getForUpdate moves an unchanged object into the update bucket once and later returns it
        // again without a duplicate. Created and added objects are returned where they are, and a
        // deleted key gives null.
        assertSame(unchanged, helper.getForUpdate(buckets, key(1)));
        assertEquals(Arrays.asList(unchanged), buckets.getUpdateColl());
        assertSame(unchanged, helper.getForUpdate(buckets, key(1)));
        assertSame(created, helper.getForUpdate(buckets, key(2)));
        assertSame(added, helper.getForUpdate(buckets, key(3)));
        assertNull(helper.getForUpdate(buckets, key(4)));

        // Creating a deleted or removed key revives the held instance into the update bucket with
        // its deleted flag cleared. Only an unknown key gets a new item from initUpdateObject,
        // appended to the created bucket.
        assertSame(deleted, helper.createUpdateObject(buckets, key(4)));
        assertSame(removed, helper.createUpdateObject(buckets, key(5)));
        assertFalse(deleted.isDeleted() || removed.isDeleted());
        assertEquals(Arrays.asList(unchanged, deleted, removed), buckets.getUpdateColl());
        CaseItem fresh = helper.createUpdateObject(buckets, key(6));
        assertEquals(key(6), fresh.getKey());
        assertEquals(Arrays.asList(created, fresh), buckets.getCreateAndAddColl());
    }

    /**
     * For keys, adding one already in the retrieved bucket does nothing, and a duplicate add is
     * ignored. Removing an added key cancels the add without recording a removal. Removing an
     * unknown key twice records it once, and adding it back cancels that removal.
     */
    @Test
    public void keyFormsRecordAddsAndRemovals() {
        CaseKeyManipulator keys = new CaseKeyManipulator();
        keys.getRetrieveColl().add(key(9));
        helper.addUpdateObject(keys, key(1));
        helper.addUpdateObject(keys, key(1));
        helper.addUpdateObject(keys, key(9));
        assertEquals(Arrays.asList(key(1)), keys.getAddColl());
        helper.removeUpdateObjectFromCollection(keys, key(1));
        assertTrue(keys.getAddColl().isEmpty() && keys.getRemoveColl().isEmpty());
        helper.removeUpdateObjectFromCollection(keys, key(2));
        helper.removeUpdateObjectFromCollection(keys, key(2));
        assertEquals(Arrays.asList(key(2)), keys.getRemoveColl());
        helper.addUpdateObject(keys, key(2));
        assertTrue(keys.getAddColl().isEmpty() && keys.getRemoveColl().isEmpty());
    }

    @Test
    public void listLooksUpByKeyAndListsItsKeys() {
        CaseItem first = new CaseItem(1), twin = new CaseItem(1), second = new CaseItem(2);
        CaseItemList items = new CaseItemList();
        items.addAll(Arrays.asList(first, twin, second));
        // Among items with equal keys lookUp returns the first. toKey keeps duplicates in order
        // and uses each item's own key instance.
        assertSame(first, items.lookUp(key(1)));
        assertNull(items.lookUp(key(3)));
        CaseKeyList keys = items.toKey();
        assertEquals(Arrays.asList(key(1), key(1), key(2)), keys);
        assertSame(first.getKey(), keys.get(0));
    }

    @Test
    public void keysAreEqualByIdOnlyAndFoundInCollections() {
        KeyBase other = new KeyBase() {
            public String getTypeName() {
                return "Other";
            }
        };
        // Keys compare by id alone, whatever their type name. Two null ids are equal, and a bare
        // Long is not a key. The HashSet lookup shows hashCode agrees with that equality.
        assertFalse(key(1).equals(other));
        assertTrue(new CaseKey(null).equals(other));
        other.setId(Long.valueOf(1));
        assertTrue(key(1).equals(other));
        assertFalse(key(1).equals(Long.valueOf(1)));
        assertTrue(new HashSet<Key>(Arrays.asList(other)).contains(key(1)));

        DataObjectBase record = new DataObjectBase(key(7)) {
            private static final long serialVersionUID = 1L;
        };
        CaseItem item = new CaseItem(8);
        // KeyBase.find searches any Idable, so data objects and update objects can share one
        // collection; a missing key gives null.
        Collection<KeyBase.Idable> found = Arrays.<KeyBase.Idable>asList(record, item);
        assertSame(record, KeyBase.find(found, key(7)));
        assertSame(item, KeyBase.find(found, key(8)));
        assertNull(KeyBase.find(found, key(9)));
        assertEquals(key(7), record.getPrimaryKey());
    }
}
