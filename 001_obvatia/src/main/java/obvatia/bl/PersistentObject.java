package obvatia.bl;

import java.io.Serializable;

/**
 * Base class of all business objects of ABSSolute.
 * <P>
 * A persistent object is identified by its ID. An object that has not been
 * saved yet carries a negative ID (by convention -1). Business objects travel
 * between the application server and its clients over RMI, so every persistent
 * object is serializable.
 * <P>
 * Two persistent objects are equal when they are of the same class and carry
 * the same ID. An unsaved object (negative ID) is only equal to itself.
 * <P>
 * The database flag tells the server what to do with the object when its
 * parent is saved: 'I' insert, 'U' update, 'D' delete. A blank flag means no
 * pending action.
 */
public abstract class PersistentObject implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** The ID an object carries as long as it has not been saved. */
    private static final long UNSAVED_ID = -1L;

    /** The database flag of an object without pending action. */
    private static final char NO_DB_ACTION = ' ';

    /** Identifies the object. */
    private long ID;

    /** The pending database action of the object. */
    private char dbFlag = NO_DB_ACTION;

    /**
     * Creates a new, not yet saved, persistent object (ID -1).
     */
    public PersistentObject() {
        this(UNSAVED_ID);
    }

    /**
     * Creates a persistent object.
     * <P>
     *
     * @param ID
     *          identifies the object, -1 for an object that is not saved yet.
     */
    public PersistentObject(long ID) {
        this.ID = ID;
    }

    /**
     * Returns the ID of the object.
     * <P>
     *
     * @return the ID of the object, negative if the object is not saved yet.
     */
    public long getID() {
        return ID;
    }

    /**
     * Sets the ID of the object.
     * <P>
     *
     * @param ID
     *          identifies the object, -1 to make the object unsaved again.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    /**
     * Returns the pending database action of the object.
     * <P>
     *
     * @return 'I' insert, 'U' update, 'D' delete or ' ' for no action.
     */
    public char getDbFlag() {
        return dbFlag;
    }

    /**
     * Sets the pending database action of the object.
     * <P>
     *
     * @param dbFlag
     *          'I' insert, 'U' update, 'D' delete or ' ' for no action.
     */
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /**
     * Returns the ID this object has in the system it was transferred from or
     * to. Objects that are not transferred between systems have none.
     * <P>
     *
     * @return the transfer ID, -1 when the object has none.
     */
    public long getTransferId() {
        return UNSAVED_ID;
    }

    /**
     * Initiates the instance variables of the business object with their
     * default values.
     */
    public abstract void fillDefaultValues();

    /**
     * Returns a copy of this object.
     * <P>
     * The copy is a new object of the same class with the same values: the ID,
     * the database flag and every field of the subclass. The copy is shallow:
     * referenced objects and lists are shared with the original. Subclasses
     * override this method, call super.makeCopy() and then adjust the copy, for
     * instance give it ID -1 or new child lists.
     *
     * @return the copy of this object.
     */
    public PersistentObject makeCopy() {
        try {
            return (PersistentObject) super.clone();
        } catch (CloneNotSupportedException e) {
            // cannot happen: PersistentObject implements Cloneable
            throw new IllegalStateException("Cannot copy " + getClass().getName(), e);
        }
    }

    /**
     * Tells whether the object has not been saved yet.
     *
     * @return true when the ID is negative.
     */
    private boolean isUnsaved() {
        return ID < 0;
    }

    /**
     * Two persistent objects are equal when they are of the same class and
     * carry the same ID. An object that is not saved yet (negative ID) is only
     * equal to itself.
     *
     * @param obj
     *          the object to compare with.
     * @return true when both objects denote the same business object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PersistentObject po = (PersistentObject) obj;
        if (isUnsaved() || po.isUnsaved()) {
            return false;
        }
        return ID == po.ID;
    }

    /**
     * The hash code depends on the ID only, so that subclasses that refine
     * {@link #equals(Object)} with more fields can keep using it.
     *
     * @return the hash code of the ID.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(ID);
    }

    /**
     * Returns the class name and the ID of the object.
     *
     * @return the String representation of the object.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + ": ID=" + ID + ",dbFlag=" + dbFlag;
    }
}
