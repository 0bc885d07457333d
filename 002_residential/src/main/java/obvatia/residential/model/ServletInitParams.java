/*
 * Keeps the servlet startup settings in one shared, eagerly created instance. Every value, the
 * port and row count included, is stored as text, so callers must parse it. Fields stay null until
 * set, and the setters change the same object every caller sees.
 */
package obvatia.residential.model;

import java.io.Serializable;

/**
 * This class is a POJO (Plain Old Java Object) that holds the Parameters used to
 * initialize the servlet.
 */
public class ServletInitParams implements Serializable {
	
	private String nsServer;
	private String nsPort;
	private String initialContextFactory;
	private String noRevision;
	private String debugMode;
	
	/**
	 * Held as text; a caller needing a number must parse it and handle a null or non-numeric
	 * value.
	 */
	private String rowsPerPageForGrids;
	
	/** ServletInitParams Singleton Implementation **/
	private final static ServletInitParams instance = new ServletInitParams();
	/**
	 * The private constructor leaves getInstance as the only way to get this object in code.
	 */
	private ServletInitParams(){}
	public static ServletInitParams getInstance(){
		return instance;
	}
	
	/** Getters and Setters **/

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

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public void setInitialContextFactory(String initialContextFactory) {
		this.initialContextFactory = initialContextFactory;
	}

	public String getNoRevision() {
		return noRevision;
	}

	public void setNoRevision(String noRevision) {
		this.noRevision = noRevision;
	}

	public String getDebugMode() {
		return debugMode;
	}

	public void setDebugMode(String debugMode) {
		this.debugMode = debugMode;
	}

	public String getRowsPerPageForGrids() {
		return rowsPerPageForGrids;
	}

	public void setRowsPerPageForGrids(String rowsPerPageForGrids) {
		this.rowsPerPageForGrids = rowsPerPageForGrids;
	}


}
