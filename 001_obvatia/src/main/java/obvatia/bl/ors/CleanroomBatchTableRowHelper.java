/*
 * Turns a cleanroom batch DTO into one flat table row, and converts washing durations between
 * minutes and java.sql.Time. mapObjectToRow builds the row, passing each list-valued field through
 * getSingleElementOrMultipleLabel and the duration through getWashingProcessDurationAsTime.
 * getWashingProcessDurationFromTime reverses that duration conversion.
 */
package obvatia.bl.ors;

import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSUtil;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CleanroomBatchTableRowHelper extends TableRowHelper implements ITableRowHelper
{	
	public ArrayList mapObjectToRow( Object obj )
	{
		// The cast throws ClassCastException for any object that is not a DTOCleanroomBatch.
		final DTOCleanroomBatch dto = (DTOCleanroomBatch) obj;

		// Seventeen cells are added below, so the capacity of 15 only sizes the list at the start
		// and the list grows past it.
		final ArrayList row = new ArrayList( 15 );
		row.add( Long.valueOf( dto.getID() ) );
		row.add( Long.valueOf( dto.getBatchNumber() ) );
		row.add( CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel( dto.getRouteNumberList() ) );
		row.add( dto.getCreationDate() );
		row.add( dto.getCreationUserName() );
		row.add( CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel( dto.getDeliveryDateList() ) );
		row.add( dto.getPlantDepartmentCode() );
		row.add( Integer.valueOf( dto.getBatchStatus() ) );
		row.add( Boolean.valueOf( dto.isRepairBatch() ) );
		row.add( CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel( dto.getCustomerContainerNumberList() ) );
		row.add( dto.getMachineCode() );
		row.add( dto.getMachineCompartmentCode() );
		row.add( dto.getClosedUser() );
		row.add( dto.getClosedDate() );
		row.add( CleanroomBatchTableRowHelper.getWashingProcessDurationAsTime( dto.getWashingProcessDuration() ) );
		row.add( dto.getWashingProcessDescription() );
		// A card number of zero or less gives an empty null cell instead of a number.
		if ( dto.getInternalBatchCardNumber() > 0 )
		{
			row.add( Long.valueOf( dto.getInternalBatchCardNumber() ) );
		}
		else
		{
			row.add( null );
		}
		return row;
	}
	
	/**
	 * Returns the only element of the list received as argument, or a
	 * localized "multiple" label in angle brackets if the list holds more
	 * than one element.
	 * 
	 * @param elementList A list with some items in it.
	 * @return the single item, the multiple label, or <code>null</code> for an empty list.
	 */
	public static Object getSingleElementOrMultipleLabel( List<?> elementList )
	{
		Object result = null;
		if ( !ABSUtil.isEmpty( elementList ) )
		{
			// For example, a route list [42] yields 42, while two or more entries yield the
			// bracketed label.
			if ( elementList.size() == 1 )
			{
				result = elementList.get( 0 );
			}
			else
			{
				// The bundle is looked up on every call that has two or more elements.
				final ABSResourceBundle res = ABSResourceBundle.getBundle( "CleanRoomBatchStatusControl_Res" );
				result = "<" + res.getString( "lblMultiple" ) + ">";
			}
		}
		return result;
	}
	
	public static Time getWashingProcessDurationAsTime( int durationMinutes )
	{
		final Calendar cal = ABSCalendar.getInstance();
		// For example, 135 minutes sets hour 2 and minute 15.
		cal.set( Calendar.HOUR_OF_DAY, durationMinutes / 60 );
		cal.set( Calendar.MINUTE, durationMinutes % 60 );
		return new Time( cal.getTime().getTime() );
	}
	
	public static int getWashingProcessDurationFromTime(Time t)
	{
		final Calendar cal = ABSCalendar.getInstance();
		cal.setTime( t );
		// Only hour of day and minute are read, so 02:15 gives 2*60+15 = 135 and any seconds are
		// dropped.
		return cal.get( Calendar.HOUR_OF_DAY ) * 60 + cal.get( Calendar.MINUTE );
	}
}
