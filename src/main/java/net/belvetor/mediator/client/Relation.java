package net.belvetor.mediator.client;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Relation {

    public Hashtable ht; // kin name -> index into vec

    public Vector vec; // kins in the order they were added

    private String name; // relation's name

    private Source source; // a reference back to source relation is a part of

    private Vector bindingPattern;

    /**
     * Default contructor.
     */
    public Relation() {
        ht = new Hashtable();
        vec = new Vector();
        bindingPattern = new Vector();
    }

    /**
     * Constructor with a name to the method.
     */
    public Relation(String name) {
        this.ht = new Hashtable();
        this.vec = new Vector();
        this.name = name;
        bindingPattern = new Vector();
    }

    /**
     * Constructor with a source and name to the method
     */
    public Relation(Source source, String name) {
        this.name = name;
        Relation r = source.getRelation(name);
        this.ht = r.getKins();
        this.vec = r.getKinVector();
        this.bindingPattern = r.getBindingPattern();
    }

    /*
     * PUBLIC METHODS
     */
    public Vector getKinVector() {
        return this.vec;
    }

    private Hashtable getKins() {
        return this.ht;
    }

    public void setKins(Hashtable kins) {
        this.ht = kins;
    }

    public String getName() {
        return name;
    }

    public void setName(String s) {
        this.name = s;
    }

    /**
     * @param kin
     * @return Returns false if this kin is already in the relation.
     */
    public boolean add(Kin kin) {
        if (null == this.getKin(kin.getName())) {
            this.ht.put(kin.getName(), new Integer(this.vec.size()));
            this.vec.add(kin);
            return true;
        }
        return false;
    }

    /**
     * @param kinName
     * @return Returns null, if a kinName is null or not in the relation.
     *         Returns Kin object if given kinName is found.
     */
    public Kin getKin(String kinName) {
        if (null == kinName) {
            return null;
        }
        Integer index = (Integer) ht.get(kinName);
        if (null == index) {
            return null;
        }
        return (Kin) vec.get(index.intValue());
    }

    /**
     * @param pos 1-based position of the kin
     * @return Returns null, if pos is not positive.
     *         Returns Kin object at the given position otherwise.
     */
    public Kin getKin(int pos) {
        if (pos <= 0) {
            return null;
        }
        return (Kin) vec.get(--pos);
    }

    /**
     * This will change the Kin that already exists.  This won't delete it
     * out of the relation and insert a new one.
     *
     * @param kin
     *            The kin to replace.
     * @return boolean Returns true if changed occured, false if not made
     *         (because of null kin or the kin is not found in the relation.
     */
    public boolean change(Kin kin) {
        if (null == kin) {
            return false;
        }
        if (null == this.getKin(kin.getName())) {
            return false;
        }
        Integer index = (Integer) this.ht.get(kin.getName());
        this.vec.set(index.intValue(), kin);
        return true;
    }

    /**
     * Remove given kin out of the relation.
     *
     * @param kinName
     * @return Returns false if kin cannot be found or kinName is null.
     * Returns true if successfully removed one element.
     */
    public boolean remove(String kinName) {
        Integer index = (null == kinName) ? null : (Integer) this.ht.remove(kinName);
        if (null == index) {
            return false;
        }
        this.vec.remove(index.intValue());
        for (int i = index.intValue(); i < this.vec.size(); i++) { // update index in Hashtable
            this.ht.put(((Kin) this.vec.get(i)).getName(), new Integer(i));
        }
        return true;
    }

    /**
     * find the arity of the relation
     * @return int arity of the relation, 0 if relation is empty
     */
    public int arity() {
        return this.ht.size();
    }

    /**
     * Returns the list of <code>kin</code> names in this relation.  The order where the
     * <code>kin</code>s are added to the <code>Relation</code> is maintained in the list.
     *
     * @return The list written in strings that contains names of the
     *         <code>kins</code> in this relation. Returns empty
     *         <code>vector</code> if there are no <code>kins</code> in
     *         this relation.
     */
    public Vector getKinNames() {

        Integer index = null;
        Vector vec = new Vector();
        String eachName = null;
        Object obj[] = new Object[this.ht.size()];
        Iterator itr = this.ht.keySet().iterator();

        // Adding the same index with the String
        // obj[0] => contains kinName 0
        while (itr.hasNext()) {
            eachName = itr.next().toString();
            index = (Integer) this.ht.get(eachName);
            obj[index.intValue()] = eachName;
        } // while

        // Inserting kinNames in sequential order
        for (int i = 0; i < obj.length; i++) {
            vec.add(obj[i]);
        } // for
        return vec;
    } // getKinNames

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void addBindingPattern(String bp) {
        if ((null == bp) || this.bindingPattern.contains(bp)) {
            // redundant
        } else {
            this.bindingPattern.add(bp);
        }
    }

    public void setBindingPattern(Vector bpList) {
        this.bindingPattern = bpList;
    }

    public Vector getBindingPattern() {
        return this.bindingPattern;
    }

    /**
     * @return 1-based position of the kin with the given name
     */
    public int getKinPosition(String kinName) {
        Integer pos = (Integer) ht.get(kinName);
        return pos.intValue() + 1;
    }

    /**
     * @param pos 1-based position of the kin
     */
    public String getKinName(int pos) {
        Kin k = (Kin) vec.get(--pos);
        return k.getName();
    }

}
