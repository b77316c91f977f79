package app.navi.view;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List of points that keeps each point once: add returns false for a point already present.
 */
public class UniqueLatLngList<E> extends ArrayList<E> {
    public UniqueLatLngList() {
    }

    public UniqueLatLngList(Collection<? extends E> c) {
        addAll(c);
    }

    @Override
    public boolean add(E e) {
        return !contains(e) && super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) {
            changed |= add(e);
        }
        return changed;
    }
}
