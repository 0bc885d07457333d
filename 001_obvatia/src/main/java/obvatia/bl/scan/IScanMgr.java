/*
 * Two lookups keyed by a long ID, each able to throw ServerArchipelException: one returns an
 * automatic flag, the other a String about customer-owned or lease items in circulation.
 */
package obvatia.bl.scan;

import obvatia.exceptions.ServerArchipelException;

public interface IScanMgr {

	public AutomaticFlag getAutomaticFlagForFlagID(long id) throws ServerArchipelException;

	public String existsCustomerOwnedOrLeaseItemsInCirculation(long id) throws ServerArchipelException;

}
