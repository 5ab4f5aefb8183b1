package se.emilsjolander.stickylistheaders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keys to item lists, plus items back to keys, both indexed by ids from c. An item sits under one
 * key at a time.
 */
class f<TKey, TItemValue> {

    LinkedHashMap<Object, List<TItemValue>> a;
    LinkedHashMap<Object, TKey> b;
    private h<TKey, TItemValue> c;

    f() {
        this(new g());
    }

    f(h<TKey, TItemValue> idProvider) {
        a = new LinkedHashMap<Object, List<TItemValue>>();
        b = new LinkedHashMap<Object, TKey>();
        c = idProvider;
    }

    public List<TItemValue> a(TKey key) {
        return a.get(c.a(key));
    }

    public void a(TKey key, TItemValue item) {
        Object keyId = c.a(key);
        // Buckets are created on first use and are never removed, even when emptied.
        if (a.get(keyId) == null) {
            a.put(keyId, new ArrayList<TItemValue>());
        }

        TKey existingKey = b(item);
        // Takes the item out of its previous key's list before filing it under the new key.
        if (existingKey != null) {
            a.get(c.a(existingKey)).remove(item);
        }

        b.put(c.b(item), key);

        // The duplicate test compares ids from c.b, not equals, so an item with the same id is not
        // added twice.
        if (!a(a.get(c.a(key)), item)) {
            a.get(c.a(key)).add(item);
        }
    }

    protected boolean a(List<TItemValue> list, TItemValue itemValue) {
        for (TItemValue item : list) {
            if (c.b(item).equals(c.b(itemValue))) {
                return true;
            }
        }
        return false;
    }

    public TKey b(TItemValue item) {
        return b.get(c.b(item));
    }
}
