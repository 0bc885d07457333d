package obvatia.bl.ors;

import obvatia.util.ABSUtil;

import java.io.Serializable;
import java.sql.Date;

/**
 * Small serializable holder for the basic data of a cleanroom batch.
 */
public class DTOCleanroomInfo implements Serializable
{
	// the id of the cleanroom batch
	private long batchID;
	
	// the number of the batch
	private long batchNumber;
	
	// flag indicating the scan per batch requirement of this batch
	private boolean scanPerBatch;
	
	// delivery date
	private transient Date deliveryDate;
	
	// distribution point ID
	private long distribPointID;

	/**
	 * @param batchID The batchID to set.
	 */
	public void setBatchID( long batchID )
	{
		this.batchID = batchID;
	}
	
	/**
	 * @param batchNumber The batchNumber to set.
	 */
	public void setBatchNumber( long batchNumber )
	{
		this.batchNumber = batchNumber;
	}

	/**
	 * @return Returns the batchID.
	 */
	public long getBatchID()
	{
		return batchID;
	}
	
	/**
	 * @return Returns the batchNumber.
	 */
	public long getBatchNumber()
	{
		return batchNumber;
	}

	/**
	 * @param scanPerBatch The scanPerBatch to set.
	 */
	public void setScanPerBatch( boolean scanPerBatch )
	{
		this.scanPerBatch = scanPerBatch;
	}

	/**
	 * @return Returns the scanPerBatch.
	 */
	public boolean isScanPerBatch()
	{
		return scanPerBatch;
	}
	
	/**
	 * @return the deliveryDate
	 */
	public Date getDeliveryDate()
	{
		return deliveryDate;
	}
	
	/**
	 * @param deliveryDate the deliveryDate to set
	 */
	public void setDeliveryDate( Date deliveryDate )
	{
		this.deliveryDate = deliveryDate;
	}
	
	/**
	 * @return the distribPointID
	 */
	public long getDistribPointID()
	{
		return distribPointID;
	}
	
	/**
	 * @param distribPointID the distribPointID to set
	 */
	public void setDistribPointID( long distribPointID )
	{
		this.distribPointID = distribPointID;
	}
  
	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private void writeObject( java.io.ObjectOutputStream s ) throws java.io.IOException
	{
		s.defaultWriteObject();
		s.writeLong( ABSUtil.fromDateToLong( deliveryDate ) );
	}

	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private void readObject( java.io.ObjectInputStream s ) throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		deliveryDate = ABSUtil.fromLongToDate( s.readLong() );
	}
}
