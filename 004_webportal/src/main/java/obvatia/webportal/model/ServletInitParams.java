/*
 * Keeps one shared, eagerly created set of application settings: login, station, name-server and
 * report-server endpoints, document path, JNDI context settings, debug and grid options, and the
 * search-row limit. Code elsewhere fills it through the setters and reads it through the getters,
 * always through getInstance. No method is synchronized, and every field starts as null, 0 or
 * false until its setter is called.
 */
package obvatia.webportal.model;

import java.io.Serializable;

public class ServletInitParams implements Serializable {

    private String userName;
    private String password;
    private String stationNumber;
    private String nsServer;
    /**
     * Held as text, while the two report-server ports are held as ints.
     */
    private String nsPort;
    private String reportServer;
    private int reportServerPort;
    private int reportServerRMIPort;
    private String documentFilePath;
    private boolean autoCreateCustomInformationFolders;
    private String initialContextFactory;
    private String urlProvider;
    private String noRevision;
    private String debugMode;
    /**
     * Held as text, so any numeric use must be parsed by the reader, while maxSearchRows is
     * already an int.
     */
    private String rowsPerPageForGrids;
    private int maxSearchRows;
    /**
     * Created when the class loads and never replaced, so every caller of getInstance shares these
     * values within one class loader.
     */
    private static ServletInitParams instance = new ServletInitParams();

    /**
     * Private, so getInstance is the only way to reach an instance.
     */
    private ServletInitParams() {

    }

    public static ServletInitParams getInstance() {
        return instance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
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

    public String getReportServer() {
        return reportServer;
    }

    public void setReportServer(String reportServer) {
        this.reportServer = reportServer;
    }

    public int getReportServerPort() {
        return reportServerPort;
    }

    public void setReportServerPort(int reportServerPort) {
        this.reportServerPort = reportServerPort;
    }

    public int getReportServerRMIPort() {
        return reportServerRMIPort;
    }

    public void setReportServerRMIPort(int reportServerRMIPort) {
        this.reportServerRMIPort = reportServerRMIPort;
    }

    public String getDocumentFilePath() {
        return documentFilePath;
    }

    public void setDocumentFilePath(String documentFilePath) {
        this.documentFilePath = documentFilePath;
    }

    public boolean isAutoCreateCustomInformationFolders() {
        return autoCreateCustomInformationFolders;
    }

    public void setAutoCreateCustomInformationFolders(boolean autoCreateCustomInformationFolders) {
        this.autoCreateCustomInformationFolders = autoCreateCustomInformationFolders;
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

    public int getMaxSearchRows() {
        return maxSearchRows;
    }

    public void setMaxSearchRows(int maxSearchRows) {
        this.maxSearchRows = maxSearchRows;
    }

}
