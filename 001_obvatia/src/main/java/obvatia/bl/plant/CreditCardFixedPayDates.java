package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * Class CreditCardFixedPayDates for set of fixed dates.
 * Is an iPOChild to Plant class.
 *
 */
public class CreditCardFixedPayDates extends PersistentObject implements IPOChild {
    private transient Date paymentDate;
    //the PO attribute
    private long plantID;
    private char dbFlag;
    
    //Payment Type: CreditCard or ACH
    private int paymentType; //by CC or by ACH
    
    public static final int PAYMENT_TYPE_CREDITCARD = 0;
    public static final int PAYMENT_TYPE_ACH = 1;
    
    public CreditCardFixedPayDates() {
        super(-1);
    }

    public CreditCardFixedPayDates(long id) {
        super(id);
    }

    public void fillDefaultValues() {
        paymentDate = new Date(System.currentTimeMillis());
        paymentType = PAYMENT_TYPE_CREDITCARD;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }
    /**
     * implement iPOChild methode
     */
    public char getDbFlag() {
        return dbFlag;
    }

    /**
     * implement iPOChild methode
     */
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public long getPlantID() {
        return plantID;
    }

    public void setPlantID(long plantID) {
        this.plantID = plantID;
    }
    /**
     * Writes the default fields followed by the payment date as a long
     *
     * @param s
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(ABSUtil.fromDateToLong(paymentDate));
    }

    /**
     * Reads the default fields followed by the payment date as a long
     *
     * @param s
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        //restore the date
        paymentDate = ABSUtil.fromLongToDate(s.readLong());

    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    
}
