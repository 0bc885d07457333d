package obvatia.bl.session;

import java.util.Locale;

import obvatia.exceptions.ServerArchipelException;

/**
 * The services of the application server that the client and the server side offer alike: the reference week and
 * year of the delivery schemes, the customer's locale and the names of the system users.
 */
public interface IAppServerCommon {

	/** @return the week the delivery weeks of all delivery schemes are counted from */
	public int getReferenceWeek() throws ServerArchipelException;

	/** @return the year of the reference week */
	public int getReferenceYear() throws ServerArchipelException;

	public Locale getCustomerLocale();

	/** @return the name of the system user */
	public String getSysUserName(long sysUserID);

}
