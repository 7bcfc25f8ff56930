/*
 * Stand-in for Realm's io.realm.RealmResults: a query's objects, in order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(List<E> objects) {
        super(objects);
    }

    public E first() {
        return get(0);
    }
}
