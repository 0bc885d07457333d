/*
 * Process-wide holder for servlet start-up settings: nsServer, nsPort, station number, database
 * logging flag, initial context factory and provider URL. Every caller of getInstance() gets the
 * same object, so a value written through a setter is seen by all readers. Until set, string
 * fields are null and dbLogging is false.
 */
package obvatia.rest.model;

import java.io.Serializable;

public class ServletInitParams implements Serializable {

    private String nsServer;

    private String nsPort;

    private String stationNumber;

    private boolean dbLogging;

    private String initialContextFactory;

    private String urlProvider;

    /**
     * Created eagerly when the class is loaded, so getInstance() never returns null.
     */
    private static ServletInitParams instance = new ServletInitParams();

    /**
     * Private so that no other instance can be created besides the shared one.
     */
    private ServletInitParams() {
    }

    public static ServletInitParams getInstance() {
	return instance;
    }

    public String getNsServer() {
	return nsServer;
    }

    public void setNsServer(String nsServer) {
	this.nsServer = nsServer;
    }

    public String getNsPort() {
	return nsPort;
    }

    public void setNsPort(String nsPort) {
	this.nsPort = nsPort;
    }

    public String getStationNumber() {
	return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
	this.stationNumber = stationNumber;
    }

    public String getInitialContextFactory() {
	return initialContextFactory;
    }

    public void setInitialContextFactory(String initialContextFactory) {
	this.initialContextFactory = initialContextFactory;
    }

    public String getUrlProvider() {
	return urlProvider;
    }

    public void setUrlProvider(String urlProvider) {
	this.urlProvider = urlProvider;
    }

    public boolean isDbLogging() {
	return dbLogging;
    }

    public void setDbLogging(boolean dbLogging) {
	this.dbLogging = dbLogging;
    }
}
