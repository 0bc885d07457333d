package obvatia.bl;

/**
 * A business object that is saved as a child of another business object.
 * <P>
 * The parent is saved together with its children; the database flag of each
 * child tells what has to happen with it: 'I' insert, 'U' update, 'D' delete.
 */
public interface IPOChild {

    /**
     * Returns the pending database action of the child.
     *
     * @return 'I' insert, 'U' update, 'D' delete, or another value for no action.
     */
    char getDbFlag();

    /**
     * Sets the pending database action of the child.
     *
     * @param dbFlag
     *          'I' insert, 'U' update, 'D' delete.
     */
    void setDbFlag(char dbFlag);
}
