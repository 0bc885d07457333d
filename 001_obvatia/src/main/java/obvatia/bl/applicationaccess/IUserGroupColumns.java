/*
 * Fixes column indices 0 to 13 for a user group table, with NUMBER_OF_COLUMNS as the count.
 */
package obvatia.bl.applicationaccess;

public interface IUserGroupColumns
{
	public final static int NAME = 0;
	public final static int DESCRIPTION = 1;
	public final static int SINGLE_TASK = 2;
	public final static int ACTIVE = 3;
	public final static int CONTACT_MANAGER = 4;
	public final static int SYSTEMUSER = 5;
	public final static int TIMESTAMP = 6;
	public final static int LEASE = 7;
	public final static int INVOICED_TILL = 8;
	public final static int CONTRACTS = 9;
	public final static int PRICE_LISTS = 10;
	public final static int ALLOW_CHANGING_PAYMENT_TERMS = 11;
	public final static int ALLOW_CONTACT_MANAGER_REVIEW = 12;
	public final static int ALLOW_CONTACT_MANAGER_CLOSE = 13;

	/**
	 * Must stay one above the highest index (13 here); a new column at index 14 needs this raised
	 * to 15.
	 */
	public final static int NUMBER_OF_COLUMNS = 14;


}
