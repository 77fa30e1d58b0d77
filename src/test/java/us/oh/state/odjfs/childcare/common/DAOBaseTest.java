/*
 * Runs DAOBase's query helper and exception mapping against a real JPA unit named "sacwis_pu".
 * Three CaseRecord rows are persisted once before all tests. Each test's DAO gets the shared
 * entity manager written into DAOBase's private em field by reflection. The first argument of
 * query picks the result shape: a list receives every matching row, and anything else stands for a
 * single first row.
 */
package us.oh.state.odjfs.childcare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Id;
import javax.persistence.LockTimeoutException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.PessimisticLockException;
import javax.persistence.QueryTimeoutException;
import javax.persistence.RollbackException;
import javax.persistence.TransactionRequiredException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import us.oh.state.odjfs.childcare.exception.SacwisSystemException;

public class DAOBaseTest {

    /**
     * JPA needs the public no-argument constructor below; the other constructor only builds test
     * rows.
     */
    @Entity(name = "CaseRecord")
    public static class CaseRecord {
        @Id
        private Long id;
        private Long caseId;
        private String title;

        public CaseRecord() {
        }

        CaseRecord(long id, long caseId, String title) {
            this.id = Long.valueOf(id);
            this.caseId = Long.valueOf(caseId);
            this.title = title;
        }
    }

    /** A DAO as the application writes one. */
    static class CaseRecordDAO extends DAOBase {
        /**
         * Ordering by id makes "first" the lowest id, so case 100 gives "intake" before "review".
         */
        static final String BY_CASE = "select r from CaseRecord r where r.caseId = :caseId order by r.id";

        CaseRecord first(CaseRecord none, Long caseId) {
            return query(none, BY_CASE, caseId, "caseId");
        }

        List<CaseRecord> all(Long caseId) {
            return query(new ArrayList<CaseRecord>(), BY_CASE, caseId, "caseId");
        }
    }

    private static EntityManagerFactory factory;
    private static EntityManager em;
    private final CaseRecordDAO dao = new CaseRecordDAO();

    @BeforeClass
    public static void persistRows() {
        // Case 100 gets two rows and case 200 gets one; committing makes them visible to the
        // queries.
        factory = Persistence.createEntityManagerFactory("sacwis_pu");
        em = factory.createEntityManager();
        em.getTransaction().begin();
        em.persist(new CaseRecord(1, 100, "intake"));
        em.persist(new CaseRecord(2, 100, "review"));
        em.persist(new CaseRecord(3, 200, "closure"));
        em.getTransaction().commit();
    }

    @AfterClass
    public static void close() {
        em.close();
        factory.close();
    }

    /** Injects the entity manager into the private field, as the container does. */
    public DAOBaseTest() throws Exception {
        // setAccessible is needed because the field is private.
        Field field = DAOBase.class.getDeclaredField("em");
        field.setAccessible(true);
        field.set(dao, em);
    }

    /**
     * No match gives null even when a default object was passed, while a null parameter gives the
     * default object back unchanged.
     */
    @Test
    public void queryReturnsTheFirstRowOrTheWholeList() {
        assertEquals("intake", dao.first(null, Long.valueOf(100)).title);
        assertNull(dao.first(new CaseRecord(), Long.valueOf(300)));
        List<CaseRecord> rows = dao.all(Long.valueOf(100));
        assertEquals(2, rows.size());
        assertEquals("review", rows.get(1).title);
        CaseRecord unchanged = new CaseRecord();
        assertSame(unchanged, dao.first(unchanged, null));
    }

    /**
     * A failure inside query comes back as SacwisSystemException with the generic system key and a
     * fixed message, not as the JPA error.
     */
    @Test
    public void aFailingQueryComesBackAsASystemException() {
        try {
            dao.query(null, "select r from Nowhere r where r.id = :id", Long.valueOf(1), "id");
            fail("an unknown entity must fail");
        } catch (SacwisSystemException e) {
            assertEquals("ERR_SystemException", e.getMessageKey());
            assertEquals("A system error occurred.", e.getMessage());
        }
    }

    /**
     * Each JPA exception type maps to its own key. All three lock failures share one key, and
     * EntityExistsException and NonUniqueResultException both map to the duplicate key. A
     * PersistenceException wrapping a NoResultException still gets the generic key, so the mapping
     * goes by the thrown type, not its cause.
     */
    @Test
    public void eachPersistenceFailureHasItsKey() {
        assertKey("ERR_TransactionRequired", new TransactionRequiredException());
        assertKey("ERR_StoreException", new RollbackException());
        assertKey("ERR_DuplicateKeyException", new EntityExistsException());
        assertKey("ERR_LockingException", new LockTimeoutException());
        assertKey("ERR_LockingException", new OptimisticLockException());
        assertKey("ERR_LockingException", new PessimisticLockException());
        assertKey("ERR_FinderException", new EntityNotFoundException());
        assertKey("ERR_DuplicateKeyException", new NonUniqueResultException());
        assertKey("ERR_FinderException", new NoResultException());
        assertKey("ERR_QueryTimeout", new QueryTimeoutException());
        assertKey("ERR_SystemException", new PersistenceException(new NoResultException()));
    }

    /**
     * The original exception is kept as the cause, so its details survive the mapping.
     */
    private void assertKey(String key, Throwable failure) {
        SacwisSystemException e = dao.createSacwisSystemException(failure);
        assertEquals(key, e.getMessageKey());
        assertSame(failure, e.getCause());
    }
}
