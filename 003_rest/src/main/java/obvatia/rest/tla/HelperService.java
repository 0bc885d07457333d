/*
 * Checks that the application server can be reached through the proxy and turns exceptions into
 * the string error codes that REST responses carry. searchAbsServer reads the name-server host and
 * port from the servlet init parameters and converts any failure into a WebServicesException with
 * a code. testConnection reports that code, and parseException maps other exceptions to codes for
 * the facade's responses.
 */
package obvatia.rest.tla;

import obvatia.exceptions.ChangePasswordException;
import obvatia.exceptions.InactiveSysUserException;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.SysUserAlreadyLoggedInException;
import obvatia.exceptions.SysUserLockedOutException;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.AppServerNotFoundException;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.TLAProxy;
import obvatia.rest.model.ServletInitParams;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class HelperService {

    protected IRemoteBridge remoteBridgeAppServer;
    
    /**
     * Returns "OK" when the connection succeeds, otherwise the code carried by the
     * WebServicesException, for example "1000" when no app server is found.
     */
    public String testConnection(){
        try {
            searchAbsServer();
            return "OK";
        } catch( WebServicesException webServEx ){
            return webServEx.getErrorCode();
        } catch( Exception e ){
            return parseException(e);
        }
    }

    public void searchAbsServer() throws WebServicesException, NamingException {
        // The specific catch comes first so a missing app server yields "1000"; every other
        // failure, runtime exceptions included, yields "999".
        try {
            ServletInitParams servletInitParams = ServletInitParams.getInstance();
            TLAProxy.getInstance().connectToAppServer(servletInitParams.getNsServer(), servletInitParams.getNsPort());
        } catch (AppServerNotFoundException e) {
            throw new WebServicesException("1000");
        } catch (Exception ex) {
            throw new WebServicesException("999");
        }
    }
    
    /***
     * Maps an exception to a web service error code.
     * 
     * @param ex - the exception to map, e.g. :
     *              NamingException
                    InvalidWorkstationException
                    InactiveSysUserException
                    InvalidSysUserException
                    SysUserAlreadyLoggedInException
                    SysUserLockedOutException
                    ChangePasswordException
                    LicenseException
                    RemoteException
     * @return the error code, "-999" if the exception is not recognized
     */
    protected static String parseException(Exception ex){
        // Fallback for null or unrecognized exceptions; instanceof is false for null, so a null
        // argument also returns "-999".
        String errorCode = "-999";

        // This check stands apart from the else-if chain below, so an exception matching both this
        // and a chain type ends with the chain's code. Within the chain only the first matching
        // type counts. Example: a RemoteException yields "ERR_LOGIN_007".
        if( ex instanceof NamingException){
            errorCode = "1000";
        } 
        
        if( ex instanceof InvalidWorkstationException ){
            errorCode = "1001";
        } else if( ex instanceof InactiveSysUserException ){
            errorCode = "1003";
        } else if( ex instanceof InvalidSysUserException ){
            errorCode = "ERR_LOGIN_003";
        } else if( ex instanceof SysUserAlreadyLoggedInException ){
            errorCode = "ERR_LOGIN_004";
        } else if( ex instanceof SysUserLockedOutException ){
            errorCode = "ERR_LOGIN_005";
        } else if( ex instanceof ChangePasswordException ){
            errorCode = "ERR_LOGIN_006";
        } else if( ex instanceof RemoteException ){
            errorCode = "ERR_LOGIN_007";
        } else if( ex instanceof LicenseException ){
            errorCode = "ERR_LICENSE_001";
        }
        return errorCode;
    }

    
}
