/*
 * Contract for a price with a start date and a parent persistent object, each with a getter and a
 * setter.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public interface IPOPrice {

	public double getPrice();

	public void setPrice(double price);

	public java.sql.Date getStartDate();

	public void setStartDate(java.sql.Date startdate);

	public PersistentObject getParentPriceObject();

	public void setParentPriceObject(PersistentObject po);

}
