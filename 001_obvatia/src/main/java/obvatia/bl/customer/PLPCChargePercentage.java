/*
 * Keeps a loss charge percentage and an sr charge percentage as a persistent child record, plus a
 * one-character database flag. Both constructors call fillDefaultValues right after the superclass
 * constructor, so each percentage starts at 100.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class PLPCChargePercentage extends PersistentObject implements IPOChild {

    protected double lossChargePercentage;
    protected double srChargePercentage;

    /**
     * fillDefaultValues leaves this unset, so it stays the char zero value until setDbFlag is
     * called.
     */
    private char dbFlag;

    /**
     * Passes -1 as the id to the id constructor.
     */
    public PLPCChargePercentage() {
        this(-1);
    }

    public PLPCChargePercentage(long id) {
        super(id);
        this.fillDefaultValues();
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char newDbFlag) {
        dbFlag = newDbFlag;
    }

    public void fillDefaultValues() {

        lossChargePercentage = 100;
        srChargePercentage = 100;
    }

    public double getLossChargePercentage() {
        return lossChargePercentage;
    }

    public void setLossChargePercentage(double lossChargePercentage) {
        this.lossChargePercentage = lossChargePercentage;
    }

    public double getSrChargePercentage() {
        return srChargePercentage;
    }

    public void setSrChargePercentage(double srChargePercentage) {
        this.srChargePercentage = srChargePercentage;
    }

}
