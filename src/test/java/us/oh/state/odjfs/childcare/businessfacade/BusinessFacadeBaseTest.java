/*
 * Drives BusinessFacadeBase through a small subclass whose "store" is a set of ids. The tests
 * check how created, retrieved and deleted objects move between the manipulator's buckets and what
 * store() writes. Each test builds its own facade. The subclass supplies the manipulator, the
 * load-by-key step and the store step, while the base decides which bucket each object sits in
 * before store() hands them over.
 */
package us.oh.state.odjfs.childcare.businessfacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static us.oh.state.odjfs.childcare.common.CaseFixtures.key;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseItem;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseItemList;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseItemManipulator;
import us.oh.state.odjfs.childcare.common.CaseFixtures.CaseKey;
import us.oh.state.odjfs.childcare.exception.SacwisValidationException;

public class BusinessFacadeBaseTest {

    /** A facade as the application writes one: its store keeps the ids of what it stored. */
    static class CaseFacade extends BusinessFacadeBase<CaseItemList, CaseItem, CaseKey> {
        private static final long serialVersionUID = 1L;
        /**
         * Stands in for the database: an id counts as stored while it is in this set, and
         * getUpdateObjectFromKey answers only for those ids.
         */
        final Set<Long> database = new HashSet<Long>();

        CaseFacade() {
            collectionManipulator = new CaseItemManipulator();
        }

        protected CaseItem getUpdateObjectFromKey(CaseKey key) {
            // Returning null for an unknown id is what makes retrieveForUpdate fail with
            // ERR_GenericException for key 6 below.
            return database.contains(key.getId()) ? new CaseItem(key.getId().longValue()) : null;
        }

        protected void doStore() {
            for (CaseItem item : collectionManipulator.getRemoveColl())
                database.remove(item.getKey().getId());
            // The remove bucket is emptied here because processCollectionAfterStore runs only over
            // the created and updated buckets. Otherwise removed objects would stay queued for the
            // next store.
            collectionManipulator.getRemoveColl().clear();
            for (CaseItem item : collectionManipulator.getCreateAndAddColl())
                database.add(item.getKey().getId());
            // As the first test checks, this leaves created objects in the unchanged bucket after
            // a store.
            processCollectionAfterStore(collectionManipulator.getCreateAndAddColl());
            processCollectionAfterStore(collectionManipulator.getUpdateColl());
        }

        public void cleanup() {
            clear();
        }

        CaseItemManipulator buckets() {
            // The cast gives the tests the bucket getters of CaseItemManipulator.
            return (CaseItemManipulator) collectionManipulator;
        }
    }

    @Test
    public void createdObjectsAreStoredThroughTheInterface() throws Exception {
        CaseFacade facade = new CaseFacade();
        CaseItem created = facade.createFromKey(key(1));
        assertEquals(Arrays.asList(created), facade.getCollection());
        // store() and cleanup() are called through the BusinessFacade interface, showing that the
        // subclass's doStore and clear are reached that way.
        BusinessFacade client = facade;
        client.store();
        assertEquals(new HashSet<Long>(Arrays.asList(1L)), facade.database);
        assertEquals(Arrays.asList(created), facade.buckets().getUnchangedColl());
        assertTrue(facade.getCollection().isEmpty());
        client.cleanup();
        assertTrue(facade.buckets().getMasterColl().isEmpty());
    }

    /**
     * Lookup checks the remove, update, create and unchanged buckets, then asks the subclass. An
     * object found in the remove or unchanged bucket, or loaded by the subclass, is appended to
     * the update bucket, giving [updated, removed, unchanged, loaded], while a created object
     * stays put. The failed lookup adds nothing, leaving five objects.
     */
    @Test
    public void retrieveForUpdateSearchesInOrderThenAsksTheSubclass() throws Exception {
        CaseFacade facade = new CaseFacade();
        facade.database.add(Long.valueOf(5));
        CaseItem removed = new CaseItem(1), updated = new CaseItem(2), created = new CaseItem(3), unchanged = new CaseItem(4);
        facade.buckets().getRemoveColl().add(removed);
        facade.buckets().getUpdateColl().add(updated);
        facade.buckets().getCreateAndAddColl().add(created);
        facade.buckets().getUnchangedColl().add(unchanged);
        assertSame(removed, facade.retrieveForUpdate(key(1)));
        assertSame(updated, facade.retrieveForUpdate(key(2)));
        assertSame(created, facade.retrieveForUpdate(key(3)));
        assertSame(unchanged, facade.retrieveForUpdate(key(4)));
        CaseItem loaded = facade.retrieveForUpdate(key(5));
        assertEquals(key(5), loaded.getKey());
        assertEquals(Arrays.asList(updated, removed, unchanged, loaded), facade.buckets().getUpdateColl());
        assertEquals(Arrays.asList(created), facade.buckets().getCreateAndAddColl());
        assertTrue(facade.buckets().getRemoveColl().isEmpty() && facade.buckets().getUnchangedColl().isEmpty());
        try {
            facade.retrieveForUpdate(key(6));
            fail("a key the subclass does not know must fail");
        } catch (SacwisValidationException expected) {
            assertEquals("ERR_GenericException", expected.getMessageKey());
        }
        assertEquals(5, facade.buckets().getMasterColl().size());
    }

    /**
     * Deleting a never-stored object drops it entirely. Deleting a stored one marks it deleted and
     * queues it, and repeated or unknown deletes change nothing.
     */
    @Test
    public void deletingDropsNewObjectsAndQueuesStoredOnes() throws Exception {
        CaseFacade facade = new CaseFacade();
        facade.createFromKey(key(1));
        facade.deleteEntityFromKey(key(1));
        assertTrue(facade.buckets().getMasterColl().isEmpty());

        CaseItem stored = facade.createFromKey(key(2));
        facade.store();
        facade.deleteEntityFromKey(key(2));
        assertTrue(stored.isDeleted() && !stored.isCreated());
        facade.deleteEntityFromKey(key(2));
        facade.deleteEntityFromKey(key(3));
        assertEquals(Arrays.asList(stored), facade.buckets().getChangedColl());

        // Creating key 2 again revives the queued instance into the update bucket instead of
        // making a new one, so id 2 is never removed from the set. Key 4 is new and is added by
        // the next store.
        CaseItem recreated = facade.createFromKey(key(2));
        assertSame(stored, recreated);
        assertTrue(recreated.isCreated() && !recreated.isDeleted());
        assertTrue(facade.buckets().getRemoveColl().isEmpty());
        assertEquals(Arrays.asList(stored), facade.buckets().getUpdateColl());
        assertNotSame(stored, facade.createFromKey(key(4)));
        facade.store();
        assertEquals(new HashSet<Long>(Arrays.asList(2L, 4L)), facade.database);

        facade.deleteEntityFromKey(key(4));
        facade.store();
        assertFalse(facade.database.contains(Long.valueOf(4)));
        facade.clear();
        assertTrue(facade.buckets().getMasterColl().isEmpty());
    }
}
