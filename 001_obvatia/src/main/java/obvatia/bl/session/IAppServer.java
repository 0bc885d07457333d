/*
 * Returns a raw HashMap, so its keys and values carry no compile-time types.
 */
package obvatia.bl.session;

import java.util.HashMap;

public interface IAppServer {

	public HashMap buildListOfReportServers();

}
