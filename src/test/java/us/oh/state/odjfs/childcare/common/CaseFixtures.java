/*
 * Minimal concrete subclasses of the update-object layer, shared by the tests. They provide a key
 * carrying only an id, an item whose key is built from its id, list and key-list types, and
 * manipulators that create the bucket lists and new items. The static key helper keeps test keys
 * short.
 */
package us.oh.state.odjfs.childcare.common;

import java.util.ArrayList;

/**
 * The smallest set of caller classes that the update-object layer needs: a key, an update
 * object, its list and key list, and the manipulators over them.
 */
public class CaseFixtures {

    public static class CaseKey extends KeyBase {
        private static final long serialVersionUID = 1L;

        public CaseKey(Long id) {
            // Sets the inherited id; UpdateObjectTest shows that key equality rests on this id
            // alone.
            this.id = id;
        }

        public String getTypeName() {
            return "Case";
        }
    }

    public static class CaseItem extends UpdateObjectBase<CaseKey> {
        private static final long serialVersionUID = 1L;
        private final long id;

        public CaseItem(long id) {
            this.id = id;
        }

        protected CaseKey newKey() {
            // The key comes from the id alone, so two items with the same id have equal keys,
            // which lookUp and the bucket operations rely on.
            return new CaseKey(Long.valueOf(id));
        }

        public Key getPrimaryKey() {
            return getKey();
        }
    }

    public static class CaseKeyList extends ArrayList<CaseKey> implements KeyCollection<CaseKey> {
        private static final long serialVersionUID = 1L;
    }

    public static class CaseItemList extends UpdateObjectListBase<CaseItem, CaseKeyList, CaseKey>
            implements UpdateObjectCollection<CaseItem, CaseKey> {
        private static final long serialVersionUID = 1L;

        /**
         * toKey fills a list of this type with the items' keys.
         */
        protected CaseKeyList getNewKeyList() {
            return new CaseKeyList();
        }
    }

    public static class CaseItemManipulator
            extends UpdateObjectCollectionManipulator<CaseItemList, CaseItem, CaseKey> {
        private static final long serialVersionUID = 1L;

        public CaseItemList newCollection() {
            return new CaseItemList();
        }

        public CaseItem initUpdateObject(CaseKey key) {
            // Called for a key no bucket holds. The key must carry an id, since it is unboxed
            // here.
            return new CaseItem(key.getId().longValue());
        }
    }

    public static class CaseKeyManipulator extends CollectionManipulator<CaseKeyList, CaseKey, CaseKey> {
        private static final long serialVersionUID = 1L;

        public CaseKeyList newCollection() {
            return new CaseKeyList();
        }
    }

    public static CaseKey key(long id) {
        return new CaseKey(Long.valueOf(id));
    }
}
