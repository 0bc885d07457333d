package obvatia.bl;

/**
 * A business object that is identified by a code and has a multi-language
 * description (see {@link PersistentObjectDesc}).
 */
public interface IPOCodeMLDescription {

    /**
     * Returns the code of the object.
     *
     * @return the code.
     */
    String getCode();

    /**
     * Sets the code of the object.
     *
     * @param code
     *          the code.
     */
    void setCode(String code);
}
