package obvatia.bl;

/**
 * A business object that has a place in an ordered sequence, for instance the
 * stops of a route.
 */
public interface IPOSequence {

    /**
     * Returns the sequence number of the object.
     *
     * @return the position of the object in its sequence.
     */
    short getSequenceNumber();

    /**
     * Sets the sequence number of the object.
     *
     * @param sequenceNumber
     *          the position of the object in its sequence.
     */
    void setSequenceNumber(short sequenceNumber);
}
