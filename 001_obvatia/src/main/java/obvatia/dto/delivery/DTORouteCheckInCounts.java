package obvatia.dto.delivery;

import obvatia.bl.applicationaccess.Contact;

import java.io.Serializable;
import java.util.List;

public class DTORouteCheckInCounts implements Serializable {

    private int noOfInvoiceAdjustments;
    private int noOfOrders;
    private int noOfContractAdjustments;
    private int noOfSoilCounts;
    private int noOfContacts;
    private int noOfStops;
    private List<Contact> contacts;

    /**
     * @return the noOfInvoiceAdjustments
     */
    public int getNoOfInvoiceAdjustments() {
        return noOfInvoiceAdjustments;
    }

    /**
     * @param noOfInvoiceAdjustments the noOfInvoiceAdjustments to set
     */
    public void setNoOfInvoiceAdjustments(int noOfInvoiceAdjustments) {
        this.noOfInvoiceAdjustments = noOfInvoiceAdjustments;
    }

    /**
     * @return the noOfOrders
     */
    public int getNoOfOrders() {
        return noOfOrders;
    }

    /**
     * @param noOfOrders the noOfOrders to set
     */
    public void setNoOfOrders(int noOfOrders) {
        this.noOfOrders = noOfOrders;
    }

    /**
     * @return the noOfContractAdjustments
     */
    public int getNoOfContractAdjustments() {
        return noOfContractAdjustments;
    }

    /**
     * @param noOfContractAdjustments the noOfContractAdjustments to set
     */
    public void setNoOfContractAdjustments(int noOfContractAdjustments) {
        this.noOfContractAdjustments = noOfContractAdjustments;
    }

    /**
     * @return the noOfContacts
     */
    public int getNoOfContacts() {
        return noOfContacts;
    }

    /**
     * @param noOfContacts the noOfContacts to set
     */
    public void setNoOfContacts(int noOfContacts) {
        this.noOfContacts = noOfContacts;
    }

    /**
     * @return the noOfSoilCounts
     */
    public int getNoOfSoilCounts() {
        return noOfSoilCounts;
    }

    /**
     * @param noOfSoilCounts the noOfSoilCounts to set
     */
    public void setNoOfSoilCounts(int noOfSoilCounts) {
        this.noOfSoilCounts = noOfSoilCounts;
    }

    /**
     * @return the noOfStops
     */
    public int getNoOfStops() {
        return noOfStops;
    }

    /**
     * @param noOfStops the noOfStops to set
     */
    public void setNoOfStops(int noOfStops) {
        this.noOfStops = noOfStops;
    }

    /**
     * @return the contacts
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * @param contacts the contacts to set
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
    
}
