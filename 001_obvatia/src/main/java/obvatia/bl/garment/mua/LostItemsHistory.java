package obvatia.bl.garment.mua;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Wearer;
import obvatia.util.ABSUtil;

import java.sql.Date;

public class LostItemsHistory extends PersistentObject
{
	public static final int STATUS_IN_PROGRESS = 0;
	public static final int STATUS_FOUND = 1;
	public static final int STATUS_NOT_FOUND = 2;	

	private Wearer wearer;
	private transient Date startDate;
	private String leftIn;
	private Flag lostItemFlag;
	private String freeText;
    private int status;

	/**
	 * Default constructor
	 */
	public LostItemsHistory()
	{
		this( -1 );
	}

	/**
	 * Used to create an instance having the given <code>id</code>
	 * 
	 * @param objID
	 *            the object's id
	 */
	public LostItemsHistory( long objID )
	{
		super( objID );
		fillDefaultValues();
	}

	/**
	 * @see obvatia.bl.PersistentObject#fillDefaultValues()
	 */
	public void fillDefaultValues()
	{
	}

	/**
	 * @return Returns the wearer.
	 */
	public Wearer getWearer()
	{
		return wearer;
	}

	/**
	 * @param wearer
	 *            The wearer to set.
	 */
	public void setWearer( Wearer wearer )
	{
		this.wearer = wearer;
	}

	/**
	 * @return Returns the startDate.
	 */
	public Date getStartDate()
	{
		return startDate;
	}

	/**
	 * @param startDate
	 *            The startDate to set.
	 */
	public void setStartDate( Date startDate )
	{
		this.startDate = startDate;
	}

	/**
	 * @return Returns the leftIn.
	 */
	public String getLeftIn()
	{
		return leftIn;
	}

	/**
	 * @param leftIn
	 *            The leftIn to set.
	 */
	public void setLeftIn( String leftIn )
	{
		this.leftIn = leftIn;
	}

	/**
	 * @return Returns the lostItemFlag.
	 */
	public Flag getLostItemFlag()
	{
		return lostItemFlag;
	}

	/**
	 * @param lostItemFlag
	 *            The lostItemFlag to set.
	 */
	public void setLostItemFlag( Flag lostItemFlag )
	{
		this.lostItemFlag = lostItemFlag;
	}

	/**
	 * @return Returns the freeText.
	 */
	public String getFreeText()
	{
		return freeText;
	}

	/**
	 * @param freeText
	 *            The freeText to set.
	 */
	public void setFreeText( String freeText )
	{
		this.freeText = freeText;
	}

	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private void writeObject( java.io.ObjectOutputStream s ) throws java.io.IOException
	{
		s.defaultWriteObject();
		s.writeLong( ABSUtil.fromDateToLong( startDate ) );
	}

	/** Auxiliary method required to handle java.sql.Date attribute properly; */
	private void readObject( java.io.ObjectInputStream s ) throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		startDate = ABSUtil.fromLongToDate( s.readLong() );
	}

	/**
	 * @return Returns the status.
	 */
	public int getStatus()
	{
		return status;
	}
	
	/**
	 * @param status The status to set.
	 */
	public void setStatus( int status ) 
	{
		this.status = status;
	}	
}
