package obvatia.reportserver;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The RMI side of a report server, bound in the RMI registry on the report server's RMI port.
 */
public interface IReportServer extends Remote {

	public static final String BOUND_NAME = "ABSReportServer";

	public void testPing() throws RemoteException;

}
