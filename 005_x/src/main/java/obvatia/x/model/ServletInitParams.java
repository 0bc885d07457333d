package obvatia.x.model;

import java.io.Serializable;

public class ServletInitParams implements Serializable {

	// Machine where Name Service is running
	private String nsServer;
	// Port Number on which Name Service is running
	private String nsPort;
	// JNDI InitialContextFactory object
	private String initialContextFactory;
	// Flag used to mark whether the execution is done
	// with Rev system or not.
	private String noRevision;
	// Flag used to mark whether the execution is done
	// in debug mode or not.
	private String debugMode;
	// Number of rows per page for grids
	private String rowsPerPageForGrids;

	private static final ServletInitParams instance = new ServletInitParams();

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

	public void setDebugMode(final String debugMode) {
		this.debugMode = debugMode;
	}

	public String getRowsPerPageForGrids() {
		return rowsPerPageForGrids;
	}

	public void setRowsPerPageForGrids(final String rowsPerPageForGrids) {
		this.rowsPerPageForGrids = rowsPerPageForGrids;
	}
}
