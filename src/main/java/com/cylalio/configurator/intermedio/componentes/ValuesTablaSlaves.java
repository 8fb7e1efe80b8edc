/*
 * Associates an id with a Vector of slave ids that can be added and removed one at a time.
 */
package com.cylalio.configurator.intermedio.componentes;

import java.util.Vector;

public class ValuesTablaSlaves {
    int id;
    Vector<Integer> slaves;

    public ValuesTablaSlaves() {
    slaves=new Vector<Integer>();
    }

    public void setID(int id) {
        this.id=id;
    }

    public int getID() {
        return id;
    }

    public Vector<Integer> getSlaves() {
        return slaves;
    }

    /**
     * Duplicates are allowed, so adding the same id twice stores it twice.
     */
    public void addSlave(int id) {
        slaves.add(new Integer(id));
    }

    /**
     * Boxing the id makes Vector call remove(Object), which deletes the first equal element rather
     * than the element at that index; an id that is not present leaves the list unchanged.
     */
    public void removeSlave(int id) {
        slaves.remove(new Integer(id));
    }
}
