/*
 * Holds one internet order for a distribution point: its date, status code, web user, count
 * sequence, confirmation time, two ordering deadlines, skip and selection flags, and its order
 * lines. setInternetOrderLines sorts lines by count sequence as they are stored, and
 * getNotBlankInternetOrderLines filters them. The date is transient and, along with the two
 * deadline times, is written as a long by custom serialization.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.util.ABSUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class InternetOrder extends PersistentObject
{
	/**
	 * Status codes kept in status; fillDefaultValues sets status to 0, which matches none of these
	 * five.
	 */
	public static final int STATUS_NOT_COUNTED=1;
	public static final int STATUS_COUNTED=2;
	public static final int STATUS_CONFIRMED=3;
	public static final int STATUS_PACKING_IN_PROGRESS=4;
	public static final int STATUS_PACKING_COMPLETED=5;
	
	public static final String DATE="date";
	public static final String DISTRIBUTIONPOINT="distributionPoint";
	public static final String STATUS="status";
	public static final String INTERNETORDERLINES="internetOrderLines";
	public static final String WEBUSER_ID="WEBUSER_ID";
	
	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it as a long.
	 */
	private transient Date date;
	private DistributionPoint distributionPoint;
	private int status;
	/**
	 * Kept sorted by count sequence when set through setInternetOrderLines; may be null.
	 */
	private List<InternetOrderLine> internetOrderLines;
	private obvatia.bl.customer.WEBUser webUser;
	private String statusText;
	private boolean selected;
	private long countSequence;
	private Timestamp confirmationTimestamp;
	private Time orderingDeadlineTime;
	private Time orderingExtendedDeadlineTime;
	private boolean skipped;
	
	public InternetOrder()
	{
		// An order built without an ID gets -1.
		this(-1);
	}
	
	public InternetOrder(long id)
	{
		super(id);
		fillDefaultValues();
	}
	
	public Date getDate()
	{
		return date;
	}
	
	public void setDate(Date date)
	{
		this.date=date;
	}
	
	public DistributionPoint getDistributionPoint()
	{
		return distributionPoint;
	}
	
	public void setDistributionPoint(DistributionPoint distributionPoint)
	{
		this.distributionPoint=distributionPoint;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public void setStatus(int status)
	{
		this.status=status;
	}
	
	public long getCountSequence()
	{
		return countSequence;
	}
	
	public void setCountSequence(long countsequence)
	{
		this.countSequence=countsequence;
	}
	
	public List<InternetOrderLine> getInternetOrderLines()
	{
		return internetOrderLines;
	}
	
	public void setInternetOrderLines(List<InternetOrderLine> internetOrderLines)
	{
		// Sorts the caller's list in place, so the list passed in is reordered too; null or empty
		// lists are stored without sorting.
		if(internetOrderLines!=null && !internetOrderLines.isEmpty())
		{
			Collections.sort(internetOrderLines, new InternetOrderComparatorComparator());
		}
		this.internetOrderLines=internetOrderLines;
	}
	
	public ArrayList<InternetOrderLine> getNotBlankInternetOrderLines()
	{
		// Returns null, not an empty list, when no lines are set, so callers must check for both.
		if (internetOrderLines==null)
			return null;
		
		ArrayList<InternetOrderLine> result=new ArrayList<InternetOrderLine>();
		InternetOrderLine		ioline;

		Iterator<InternetOrderLine> it=internetOrderLines.iterator();
		for (;it.hasNext();)
		{
			ioline=it.next();
			// status -1 marks a blank line
			if (ioline.getStatus()!=-1)
			{
				result.add(ioline);
			}
		}
		return result;
	}
	
	/**
	 * Resets only date, distribution point, status, lines and count sequence; webUser, status
	 * text, deadlines, confirmation time and the flags keep their values.
	 */
	public void fillDefaultValues()
	{
		date=null;
		distributionPoint=null;
		status=0;
		internetOrderLines=null;
		countSequence=0;
	}
	
	public PersistentObject makeCopy()
	{
		InternetOrder internetorder=(InternetOrder)super.makeCopy();
		// The copy comes back with no lines, so a caller that needs lines on it must set them
		// again.
		internetorder.internetOrderLines=null;
		return internetorder;
	}
	
	public String toString()
	{
		return "InternetOrder: ID="+getID()+",distributionPoint="+(distributionPoint==null?"null":""+distributionPoint.getID())+",status="+status+",webUser="+(webUser==null?"null":""+webUser.getID());
	}

	public void setStatusText(String newStatusText) {
		statusText=newStatusText;
	}

	public String getStatusText() {
		return statusText;
	}
	
	/**
	 * The three longs must be written in the same order readObject reads them back: date,
	 * deadline, extended deadline.
	 */
	private synchronized void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException 
	{
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(date));
		s.writeLong(ABSUtil.fromTimeToLong(orderingDeadlineTime));
		s.writeLong(ABSUtil.fromTimeToLong(orderingExtendedDeadlineTime));
	}
	
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, java.lang.ClassNotFoundException 
	{
		s.defaultReadObject();
		date=ABSUtil.fromLongToDate(s.readLong());
		// These replace whatever defaultReadObject restored for the deadline times with values
		// rebuilt from the longs.
		orderingDeadlineTime=ABSUtil.fromLongToTime(s.readLong());
		orderingExtendedDeadlineTime=ABSUtil.fromLongToTime(s.readLong());		
	}
	
	public void setWebUser(WEBUser webUser)
	{
		this.webUser=webUser;
	}
	
	public WEBUser getWebUser()
	{
		return webUser;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected=selected;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public Timestamp getConfirmationTimestamp()
	{
		return confirmationTimestamp;
	}

	public void setConfirmationTimestamp(Timestamp confirmationTimestamp)
	{
		this.confirmationTimestamp=confirmationTimestamp;
	}
	
	public Time getOrderingDeadlineTime()
	{
		return orderingDeadlineTime;
	}

	public void setOrderingDeadlineTime(Time orderingDeadlineTime)
	{
		this.orderingDeadlineTime=orderingDeadlineTime;
	}
	
	public Time getOrderingExtendedDeadlineTime()
	{
		return orderingExtendedDeadlineTime;
	}

	public void setOrderingExtendedDeadlineTime(Time orderingExtendedDeadlineTime)
	{
		this.orderingExtendedDeadlineTime=orderingExtendedDeadlineTime;
	}
	
	// True if the order date lies before today.
	public boolean isOrderYesterdayOrBefore()
	{
		// Compared with the clock at each call, so the result for one order changes once its day
		// has passed.
		if (ABSUtil.compareSQLDates(date, new Date(System.currentTimeMillis()))<0)
			return true;
		else
			return false;
	}
	
	/**
	 * Orders lines by ascending count sequence, with null lines first; for sequences 3 and 1
	 * compare returns 1, so the line with 1 sorts ahead.
	 */
	private class InternetOrderComparatorComparator implements Comparator<InternetOrderLine>
	{
		public int compare(InternetOrderLine o1, InternetOrderLine o2)
		{
			if(o1==null&&o2==null)
				return 0;
			if(o1==null)
				return -1;
			if(o2==null)
				return 1;
			
			if(o1.getCountSequence() < o2.getCountSequence())
				return -1;
			else if(o1.getCountSequence() > o2.getCountSequence())
				return 1;
			else
				return 0;
		}
	}
	
	public boolean isSkipped() 
	{
		return skipped;
	}
	
	public void setSkipped(boolean skipped) 
	{
		this.skipped=skipped;
	}
		
}
