/*
 * Stand-in for Realm's io.realm.RealmQuery: filters and sorts the stored objects of one class by field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> objects;

    /** objects is a list of the query's own, never the store's. */
    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        Field field = field(fieldName);
        List<E> matches = new ArrayList<>();
        for (E object : objects) {
            if (Integer.valueOf(value).equals(read(field, object))) {
                matches.add(object);
            }
        }
        return new RealmQuery<>(clazz, matches);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName) {
        Field field = field(fieldName);
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, (a, b) -> ((Comparable) read(field, a)).compareTo(read(field, b)));
        // A fixed list, unlike Realm's RealmResults, which follow later changes to the store.
        return new RealmResults<>(sorted);
    }

    private Field field(String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field not found: " + fieldName, e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
