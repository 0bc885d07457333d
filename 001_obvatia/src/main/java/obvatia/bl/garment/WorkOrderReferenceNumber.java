/*
 * Holds a reference number tied to a business unit, with a description, an optional inactive date
 * and a list of customer entries. Copying marks each customer entry in the copy's list with flag
 * 'I' and points it at the copy. The inactive date is transient and written by hand as a long
 * after the default-serialized fields.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class WorkOrderReferenceNumber extends PersistentObject
{

  public static final String DATE_INACTIVE = "dateinactive";
  public static final String CUSTOMER_ID = "wc.customer_id";
  public static final String BUSINESSUNIT_ID = "businessunit_id";
  public static final String EXPECTED_COMPLETE_DATE = "expectedcompletedate";


  private BusinessUnit businessUnit;
  private long referenceNumber;
  private String description;
  /**
   * Transient, so default serialization skips it; writeObject and readObject carry it as one long
   * instead.
   */
  private transient Date dateInactive;

  private List allWorkOrderRefereceCustomers;


  public WorkOrderReferenceNumber()
  {
    this(-1L);
  }

  public WorkOrderReferenceNumber(long ID)
  {
    super(ID);
    // Every constructor path ends here, so a fresh object has a reference number of -1 and null
    // unit, description and date, whatever ID it was given.
    this.fillDefaultValues();
  }

  @Override
  public void fillDefaultValues()
  {
    this.businessUnit = null;
    this.referenceNumber = -1L;
    this.description = null;
    this.dateInactive = null;
  }

  public void setBusinessUnit(BusinessUnit businessUnit)
  {
    this.businessUnit = businessUnit;
  }

  public BusinessUnit getBusinessUnit()
  {
    return this.businessUnit;
  }

  public void setReferenceNumber(long referenceNumber)
  {
    this.referenceNumber = referenceNumber;
  }

  public long getReferenceNumber()
  {
    return referenceNumber;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getDescription()
  {
    return this.description;
  }

  public void setDateInactive(java.sql.Date date)
  {
    // Stores its own Date instance, so a later setTime on the caller's object does not change this
    // field.
    this.dateInactive = date != null ? new java.sql.Date(date.getTime()) : null;
  }

  public java.sql.Date getDateInactive()
  {
    // Returns a new instance each call, so changing the result leaves the stored date as it was.
    return this.dateInactive != null ? new java.sql.Date(this.dateInactive.getTime()) : null;
  }

  public void setAllWorkOrderRefereceCustomers(List allWorkOrderRefereceCustomers)
  {
    this.allWorkOrderRefereceCustomers = allWorkOrderRefereceCustomers;
  }

  public List getAllWorkOrderRefereceCustomers()
  {
    return this.allWorkOrderRefereceCustomers;
  }

  @Override
  public PersistentObject makeCopy()
  {
    PersistentObject po = super.makeCopy();
    // The cast needs super.makeCopy to return an object of this class.
    WorkOrderReferenceNumber copy = (WorkOrderReferenceNumber) po;

    if (copy.allWorkOrderRefereceCustomers != null)
    {
      Iterator it = copy.allWorkOrderRefereceCustomers.iterator();

      while (it.hasNext())
      {
        WorkOrderReferenceCustomer w = (WorkOrderReferenceCustomer) it.next();

        // Entries are walked through the copy's list, and each one is set to flag 'I' and pointed
        // back at the copy.
        w.setDbFlag('I');
        w.setReferenceNumber(copy);
      }
    }

    return po;
  }

  private synchronized void writeObject(ObjectOutputStream s) throws IOException
  {
    s.defaultWriteObject();
    s.writeLong(ABSUtil.fromDateToLong(this.dateInactive));
  }

  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
    s.defaultReadObject();
    // Must read the long in the same place writeObject wrote it, after the default fields.
    this.dateInactive = ABSUtil.fromLongToDate(s.readLong());
  }
}
