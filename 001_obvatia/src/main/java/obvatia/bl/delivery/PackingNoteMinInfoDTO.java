/*
 * Carries a packing note's ID, number and delivery date in serializable form. The delivery date is
 * written as a long after the default fields and rebuilt from that long on read.
 */
package obvatia.bl.delivery;

import obvatia.util.ABSUtil;

import java.io.Serializable;
import java.sql.Date;

public class PackingNoteMinInfoDTO implements Serializable
{
	private long packingNoteID;
	private long noteNumber;
	private Date deliveryDate;
	
	public long getPackingNoteID() {
		return packingNoteID;
	}
	public void setPackingNoteID(long packingNoteID) {
		this.packingNoteID = packingNoteID;
	}
	public long getNoteNumber() {
		return noteNumber;
	}
	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}
	public Date getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	
	
	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException 
	{
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(deliveryDate));
	}
	
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, java.lang.ClassNotFoundException 
	{
		s.defaultReadObject();
		// Reads the long at the same place writeObject wrote it, after the default fields, and
		// replaces the date that default reading restored.
		deliveryDate=ABSUtil.fromLongToDate(s.readLong());
	}
	
	
}
