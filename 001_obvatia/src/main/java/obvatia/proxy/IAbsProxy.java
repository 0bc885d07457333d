package obvatia.proxy;

/**
 * What {@link ProxyUtils} needs of a proxy: the application-server manager and the error handling.
 */
public interface IAbsProxy {

	public IAppServerMgr getAppServerMgr();

	public void handle(Exception exception);

	public void handle(Exception exception, String message);

}
