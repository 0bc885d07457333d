package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.SoilCount;
import obvatia.bl.delivery.DeliveryVariations;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;
import obvatia.util.ABSUtil;

import java.sql.Date;

public class CleanroomBatchCountContent extends PersistentObject
{
	public static final String CLEANROOMBATCHCUSTOMER_ID = "CLEANROOMBATCHCUSTOMER_ID"; 
	private CleanroomBatchCustomer cleanroomBatchCustomer;
	private ProductLink productLink;
	private FinishingMethod finishingMethod;
	private SizeDefinitionLink sizeDefinitionLink;
	private int quantity;
	private Workstation entryWorkstation;
	private double productWeight;
	private String customerContainer;
	private SoilCount soilCount;
	private DeliveryVariations deliveryVariations;
	private int quantityOld;
	private transient Date requiredSterilizationDate;

	/**
	 * Standard constructor
	 */
	public CleanroomBatchCountContent()
	{

	}

	/**
	 * Used to create an instance having the given <code>id</code>
	 * 
	 * @param objID The object ID
	 */
	public CleanroomBatchCountContent( long objID )
	{
		super( objID );
	}

	/**
	 * @see obvatia.bl.PersistentObject#fillDefaultValues()
	 */
	public void fillDefaultValues()
	{
		cleanroomBatchCustomer = null;
		productLink = null;
		finishingMethod = null;
		sizeDefinitionLink = null;
		quantity = 0;
		entryWorkstation = null;
		productWeight = 0.0d;
		customerContainer = "";
		soilCount = null;
		deliveryVariations = null;
		quantityOld = 0;
	}

	/**
	 * @return Returns the cleanroomBatchCustomer.
	 */
	public CleanroomBatchCustomer getCleanroomBatchCustomer()
	{
		return cleanroomBatchCustomer;
	}

	/**
	 * @param cleanroomBatchCustomer
	 *            The cleanroomBatchCustomer to set.
	 */
	public void setCleanroomBatchCustomer( CleanroomBatchCustomer cleanroomBatchCustomer )
	{
		this.cleanroomBatchCustomer = cleanroomBatchCustomer;
	}

	/**
	 * @return Returns the productLink.
	 */
	public ProductLink getProductLink()
	{
		return productLink;
	}

	/**
	 * @param productLink
	 *            The productLink to set.
	 */
	public void setProductLink( ProductLink productLink )
	{
		this.productLink = productLink;
	}

	/**
	 * @return Returns the finishingMethod.
	 */
	public FinishingMethod getFinishingMethod()
	{
		return finishingMethod;
	}

	/**
	 * @param finishingMethod
	 *            The finishingMethod to set.
	 */
	public void setFinishingMethod( FinishingMethod finishingMethod )
	{
		this.finishingMethod = finishingMethod;
	}

	/**
	 * @return Returns the sizeDefinitionLink.
	 */
	public SizeDefinitionLink getSizeDefinitionLink()
	{
		return sizeDefinitionLink;
	}

	/**
	 * @param sizeDefinitionLink the sizeDefinitionLink to set
	 */
	public void setSizeDefinitionLink( SizeDefinitionLink sizeDefinitionLink )
	{
		this.sizeDefinitionLink = sizeDefinitionLink;
	}

	/**
	 * @return Returns the quantity.
	 */
	public int getQuantity()
	{
		return quantity;
	}

	/**
	 * @param quantity
	 *            The quantity to set.
	 */
	public void setQuantity( int quantity )
	{
		this.quantity = quantity;
	}

	/**
	 * @return Returns the entryWorkstation.
	 */
	public Workstation getEntryWorkstation()
	{
		return entryWorkstation;
	}

	/**
	 * @param entryWorkstation
	 *            The entryWorkstation to set.
	 */
	public void setEntryWorkstation( Workstation entryWorkstation )
	{
		this.entryWorkstation = entryWorkstation;
	}

	/**
	 * @return Returns the productWeight.
	 */
	public double getProductWeight()
	{
		return productWeight;
	}

	/**
	 * @param productWeight
	 *            The productWeight to set.
	 */
	public void setProductWeight( double productWeight )
	{
		this.productWeight = productWeight;
	}

	/**
	 * @return Returns the customerContainer.
	 */
	public String getCustomerContainer()
	{
		return customerContainer;
	}

	/**
	 * @param customerContainer
	 *            The customerContainer to set.
	 */
	public void setCustomerContainer( String customerContainer )
	{
		this.customerContainer = customerContainer;
	}

	/**
	 * @return Returns the soilCount.
	 */
	public SoilCount getSoilCount()
	{
		return soilCount;
	}

	/**
	 * @param soilCount
	 *            The soilCount to set.
	 */
	public void setSoilCount( SoilCount soilCount )
	{
		this.soilCount = soilCount;
	}

	/**
	 * @return Returns the deliveryVariations.
	 */
	public DeliveryVariations getDeliveryVariations()
	{
		return deliveryVariations;
	}

	/**
	 * @param deliveryVariations
	 *            The deliveryVariations to set.
	 */
	public void setDeliveryVariations( DeliveryVariations deliveryVariations )
	{
		this.deliveryVariations = deliveryVariations;
	}

	/**
	 * @return Returns the quantityOld.
	 */
	public int getQuantityOld()
	{
		return quantityOld;
	}

	/**
	 * @param quantityOld sets the quantityOld
	 */
	public void setQuantityOld( int quantityOld )
	{
		this.quantityOld = quantityOld;
	}
	
	public Date getRequiredSterilizationDate()
	{
		return requiredSterilizationDate;
	}
	
	public void setRequiredSterilizationDate( Date requiredSterilizationDate )
	{
		this.requiredSterilizationDate = requiredSterilizationDate;
	}
	
	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private synchronized void writeObject( java.io.ObjectOutputStream s ) throws java.io.IOException
	{
		s.defaultWriteObject();
		s.writeLong( ABSUtil.fromDateToLong( requiredSterilizationDate ));
	}

	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private void readObject( java.io.ObjectInputStream s ) throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		requiredSterilizationDate= ABSUtil.fromLongToDate( s.readLong() );
	}
}
