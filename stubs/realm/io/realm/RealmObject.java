/*
 * Stand-in for Realm's io.realm.RealmObject: the base of stored model classes.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm.Store store;

    public void removeFromRealm() {
        store.remove(this);
    }
}
