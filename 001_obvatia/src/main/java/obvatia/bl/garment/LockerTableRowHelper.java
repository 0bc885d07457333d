/*
 * Turns a Locker into one table row. mapObjectToRow puts the locker ID first and then calls getRow
 * for each column index from 0 to 21 in order, so each row holds 23 cells. getRow reads the locker
 * and its connected wearer employment. It returns one cell value, with a bracketed placeholder for
 * a multiple employment and null or "" where data is absent.
 */
package obvatia.bl.garment;

import obvatia.bl.session.IAppServerCommon;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.sql.Date;
import java.util.ArrayList;

public class LockerTableRowHelper extends TableRowHelper implements
		ITableRowHelper
{

	/**
	 * Text shown inside angle brackets, e.g. "<multiple>" with the default, in place of an
	 * employment number or wearer name.
	 */
	private String strMultiple;
	private IAppServerCommon appServer;

	public LockerTableRowHelper(IAppServerCommon appServer)
	{
		this(appServer, "multiple"); // default string
	}

	public LockerTableRowHelper(IAppServerCommon appServer,
			String strMultiple)
	{
		this.appServer = appServer;
		this.strMultiple = strMultiple;
	}

	/**
	 * Method that maps an object of Locker to a row
	 */
	public ArrayList mapObjectToRow(Object obj)
	{
		Locker locker = (Locker) obj;

		// The row gets the ID followed by one cell per column index from 0 to 21.
		ArrayList row = new ArrayList(21);
		row.add(new Long(locker.getID()));

		for (int i = 0; i < 22; i++)
			row.add(getRow(locker, i));

		return row;
	}

	public Object getRow(Locker locker, int col)
	{

		WearerEmployment wemp = locker.getConnectedWearerEmp();
		// True only when the employment's own locker has a positive dummy external locker ID.
		// Columns 16 to 19 then read that locker's delivery point and customer, and otherwise give
		// null.
		boolean lockerConnectedToExternalWearer = ((wemp != null)
				&& (wemp.getLocker() != null)
				&& (wemp.getLocker().getDummyExternalLockerID() > 0));

		switch (col) {
		case 0:
			return locker.getBank();
		case 1:
			return locker.getLocker();
		case 2:
			return new Integer(locker.getLockerStatus());
		case 3:
			if (wemp == null) return "";
			// This compares the employment number with the literal "multiple", not with
			// strMultiple.
			return (locker.getEmploymentNr().equals("multiple") ? ("<"
					+ strMultiple + ">") : wemp.getDetailedNumber());
		case 4:
			if (wemp == null) return "";
			return (locker.getEmploymentNr().equals("multiple") ? ("<"
					+ strMultiple + ">") : wemp.getWearer().getFullName());
		case 5:
			return appServer.getSysUserName(locker.getSystemUserID());
		case 6:
			return locker.getTimestamp();
		case 7:
			return locker.getRemark();
		case 8:
			return locker.getSortAddress();
		case 9:
			Date dateInactive = null;
			// The inactive date is read only for an employment with a positive ID; otherwise the
			// cell is null.
			if (wemp != null && wemp.getID() > 0) {
				dateInactive = wemp.getWearer().getDateInactive();
			}

			return dateInactive;
		case 10:
			return locker.getKeyCombination();
		case 11:
			// An employment with ID 0 shows the placeholder instead of the stored employment
			// number.
			if ((wemp != null) && (wemp.getID() == 0))
				return "<" + strMultiple + ">";
			else
				return locker.getEmploymentNr();
		case 12:
			return locker.getDeliveryPoint().getCode();
		case 13:
			return locker.getDeliveryPoint().getDescription();
		case 14:
			return locker.getLockerSortGroup() != null
					? new Integer(
							locker.getLockerSortGroup().getLockerSortGroupNumber())
					: null;
		case 15:
			return locker.getLockerSortGroup() != null
					? locker.getLockerSortGroup().getDescription()
					: "";
		case 16:
			return lockerConnectedToExternalWearer
					? new Long(wemp.getLocker().getDeliveryPoint()
							.getCustomer().getNumber())
					: null;
		case 17:
			return lockerConnectedToExternalWearer
					? wemp.getLocker().getDeliveryPoint()
							.getCustomer().getName()
					: null;
		case 18:
			return lockerConnectedToExternalWearer
					? wemp.getLocker().getDeliveryPoint().getCode()
					: null;
		case 19:
			return lockerConnectedToExternalWearer
					? wemp.getLocker().getDeliveryPoint()
							.getDescription()
					: null;
		case 20:
			return (locker.getLockerTrackingIdLink() != null ? locker.getLockerTrackingIdLink()
							.getLockerTrackingId()
							: null);
		case 21:
			return locker.getLockerSortGroup() != null ? locker.getLockerSortGroup()
					.isActive() : null;
		// Any index outside 0 to 21 gives an empty cell.
		default:
			return null;
		}

	}

}
