/*
 * Fixes the position of each field within a container scan row, from index 0 through 24, so code
 * that builds or reads such rows can name columns instead of using bare numbers.
 */
package obvatia.bl.delivery;

/*	Column indexes of the container scan data.
*/	


public interface IContainerScanColumns
{
	/**
	 * Indexes run consecutively from 0 with no gaps or repeats; moving one changes which value
	 * every reader takes from that slot.
	 */
	public static final int PRIMARY_ID = 0;
	public static final int SECONDARY_ID = 1;
	public static final int SCAN_STATION = 2;
	public static final int CUSTOMER_OWNED = 3;
	public static final int YEAR = 4;
	public static final int WEEK = 5;
	public static final int DAY_NO = 6;
	public static final int CONTAINER_TYPE_DESC = 7;
	public static final int TARE_WEIGHT = 8;
	public static final int SYSTEM_USER = 9;
	public static final int TIMESTAMP = 10;
	public static final int BUSINESS_UNIT_CODE = 11;	
	public static final int CUSTOMER_NUMBER = 12;
	public static final int CONTAINER_TYPE_CODE = 13;	
	public static final int STAY_DESCRIPTION = 14;
	public static final int DEPARTMENT_NUMBER = 15;	
	public static final int CUSTOMER_NAME = 16;
	public static final int DISTRIBUTION_POINT_DESC = 17;
	public static final int PREV_STAY = 18;
	public static final int BUSINESS_UNIT_DESC = 19;
	public static final int SCAN_TIMESTAMP = 20;
	public static final int TRANSACTION_TYPE_DESC = 21;
	public static final int TRUCK_CODE = 22;
	public static final int ROUTE_NUMBER = 23;
	public static final int DRIVING_DATE = 24;	
	/**
	 * Equals the highest index plus one, so a row array of this length holds every column; a new
	 * column takes index 25 and this count must rise with it.
	 */
	public static final int NUMBER_OF_COLUMNS = 25;
}
