package obvatia.bl.customer;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.util.ABSUtil;

import java.util.List;

/**
 * Business object for FirstDeliveryScheme.
 */
public class FirstDeliveryScheme extends PersistentObjectDesc implements
                IPOCodeMLDescription {

    /** Basis of delivery. */
    public static final int DELIVERY_BASIS = 0;

    /** Basis of week. */
    public static final int WEEK_BASIS = 1;

    public static final String ACTIVE = "active";

    // properties
    private String code;
    private int basis;
    private boolean active;
    private List<FirstDeliverySchemeSplit> deliverySplits;

    /** Empty constructor. */
    public FirstDeliveryScheme() {
        super();
    }

    /**
     * Constructor to create persistent object with given ID.
     *
     * @param id
     *            the ID to create object
     */
    public FirstDeliveryScheme(long id) {
        super(id);
    }

    /**
     * @see obvatia.bl.PersistentObject#fillDefaultValues()
     */
    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
        active = true;
        basis = WEEK_BASIS;
    }

    /**
     * @return the code
     */
    @Override
    public String getCode() {
        return code;
    }

    /**
     * @param code
     *            the code to set
     */
    @Override
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the basis
     */
    public int getBasis() {
        return basis;
    }

    /**
     * @param basis
     *            the basis to set
     */
    public void setBasis(int basis) {
        this.basis = basis;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active
     *            the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the deliverySplits
     */
    public List<FirstDeliverySchemeSplit> getAllDeliverySplits() {
        return deliverySplits;
    }

    /**
     * @param deliverySplits
     *            the deliverySplits to set
     */
    public void setAllDeliverySplits(
                    List<FirstDeliverySchemeSplit> deliverySplits) {
        this.deliverySplits = deliverySplits;
    }

    /**
     * Determine the maximum sequence number of the delivery splits in this scheme.
     *
     * @return the maximum sequence number of the delivery splits, or 0 if there are no splits.
     */
    public int getMaxDeliverySplitSequenceNumber() {
        if (ABSUtil.isEmpty(deliverySplits)) {
            return 0;
        }
        return deliverySplits.stream().mapToInt(ds -> ds.getSequenceNumber()).max().getAsInt();
    }

}
