/*
 * Holds a reference weighing for a customer and weighing category: its date, weight and a raw list
 * of details. The transient weighing date is serialized as a long through writeObject and
 * readObject, and toString prints related objects by ID only.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.WeighingCategory;
import obvatia.util.ABSUtil;

import java.sql.Date;
import java.util.List;

public class ReferenceWeighing extends PersistentObject
{
	private Customer customer;
	private WeighingCategory weighingCategory;
	private transient Date weighingDate;
	private double weight;
	/**
	 * Raw List, so its element type is not checked; fillDefaultValues leaves it untouched.
	 */
	private List referenceWeighingDetails;
	
	public ReferenceWeighing()
	{
		// A weighing built without an ID gets -1.
		this(-1);
	}
	
	public ReferenceWeighing(long id)
	{
		super(id);
		fillDefaultValues();
	}
	
	public void fillDefaultValues()
	{
		customer=null;
		weighingCategory=null;
		weighingDate=null;
		weight=0.0;
	}
	
	public Customer getCustomer()
	{
		return customer;
	}
	
	public void setCustomer(Customer customer)
	{
		this.customer=customer;
	}
	
	public WeighingCategory getWeighingCategory()
	{
		return weighingCategory;
	}
	
	public void setWeighingCategory(WeighingCategory weighingCategory)
	{
		this.weighingCategory=weighingCategory;
	}
	
	public Date getWeighingDate()
	{
		return weighingDate;
	}
	
	public void setWeighingDate(Date weighingDate)
	{
		this.weighingDate=weighingDate;
	}
	
	public double getWeight()
	{
		return weight;
	}
	
	public void setWeight(double weight)
	{
		this.weight=weight;
	}
	
	public String toString()
	{
		// Customer and category print as their IDs, or as null when unset.
		return "ReferenceWeighing: ID="+getID()+",customer="+(customer==null?"null":""+customer.getID())+",weighingCategory="+(weighingCategory==null?"null":""+weighingCategory.getID())+",weighingDate="+weighingDate+",weight="+weight;
	}

	private synchronized void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException 
	{
		s.defaultWriteObject();
		// The date is written after the default fields, and readObject must read it back at that
		// same position.
		s.writeLong(ABSUtil.fromDateToLong(weighingDate));
	}
	
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, java.lang.ClassNotFoundException 
	{
		s.defaultReadObject();
		weighingDate=ABSUtil.fromLongToDate(s.readLong());
	}

	/**
	 * @param referenceWeighingDetails the referenceWeighingDetails to set
	 */
	public void setReferenceWeighingDetails(List referenceWeighingDetails) {
		this.referenceWeighingDetails = referenceWeighingDetails;
	}

	/**
	 * @return the referenceWeighingDetails
	 */
	public List getReferenceWeighingDetails() {
		return referenceWeighingDetails;
	}
	
}
