package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.util.ABSUtil;

import java.sql.Date;

public class CleanroomBatchCustomer extends PersistentObject
{
	public static final String DELIVERYDATE = "DELIVERYDATE";
	public static final String CUSTOMER = "CUSTOMER";
	public static final String DISTRIBUTIONPOINT = "DISTRIBUTIONPOINT";
	public static final String DELIVERYROUTE = "DELIVERYROUTE";
	public static final String CLEANROOMBATCH = "CLEANROOMBATCH";
	private CleanroomBatch cleanroomBatch;
	private DistributionPoint distributionPoint;
	private transient Date deliveryDate;
	private Route deliveryRoute;
	private transient Date requiredSterilizationDate;
	private int crbCustomerStatus;

	/**
	 * Standard constructor
	 */
	public CleanroomBatchCustomer()
	{

	}

	/**
	 * Used to create an instance having the given <code>id</code>
	 * 
	 * @param objID The object ID
	 */
	public CleanroomBatchCustomer( long objID )
	{
		super( objID );
	}

	/**
	 * @see obvatia.bl.PersistentObject#fillDefaultValues()
	 */
	public void fillDefaultValues()
	{
	}

	/**
	 * @return Returns the cleanroomBatch.
	 */
	public CleanroomBatch getCleanroomBatch()
	{
		return cleanroomBatch;
	}

	/**
	 * @param cleanroomBatch
	 *            The cleanroomBatch to set.
	 */
	public void setCleanroomBatch( CleanroomBatch cleanroomBatch )
	{
		this.cleanroomBatch = cleanroomBatch;
	}

	/**
	 * @return Returns the distributionPoint.
	 */
	public DistributionPoint getDistributionPoint()
	{
		return distributionPoint;
	}

	/**
	 * @param distributionPoint
	 *            The distributionPoint to set.
	 */
	public void setDistributionPoint( DistributionPoint distributionPoint )
	{
		this.distributionPoint = distributionPoint;
	}

	/**
	 * @return Returns the deliveryDate.
	 */
	public Date getDeliveryDate()
	{
		return deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            The deliveryDate to set.
	 */
	public void setDeliveryDate( Date deliveryDate )
	{
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return Returns the deliveryRoute.
	 */
	public Route getDeliveryRoute()
	{
		return deliveryRoute;
	}

	/**
	 * @param deliveryRoute
	 *            The deliveryRoute to set.
	 */
	public void setDeliveryRoute( Route deliveryRoute )
	{
		this.deliveryRoute = deliveryRoute;
	}

	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private synchronized void writeObject( java.io.ObjectOutputStream s ) throws java.io.IOException
	{
		s.defaultWriteObject();
		s.writeLong( ABSUtil.fromDateToLong( deliveryDate ) );
		s.writeLong( ABSUtil.fromDateToLong( requiredSterilizationDate ) );
	}

	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private void readObject( java.io.ObjectInputStream s ) throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		deliveryDate = ABSUtil.fromLongToDate( s.readLong() );
		requiredSterilizationDate = ABSUtil.fromLongToDate( s.readLong() );
	}
	
	/**
	 * @return Returns the requiredSterilizationDate.
	 */
	public Date getRequiredSterilizationDate()
	{
		return requiredSterilizationDate;
	}

	/**
	 * @param requiredSterilizationDate The requiredSterilizationDate to set.
	 */
	public void setRequiredSterilizationDate( Date requiredSterilizationDate )
	{
		this.requiredSterilizationDate = requiredSterilizationDate;
	}
	
	/**
	 * @param status The crbCustomerStatus to set.
	 */
	public void setCrbCustomerStatus(int status) {
		this.crbCustomerStatus = status;
	}
	
	/**
	 * @return Returns the crbCustomerStatus.
	 */
	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}
}
