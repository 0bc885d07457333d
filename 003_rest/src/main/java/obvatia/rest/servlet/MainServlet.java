/*
 * Readies the REST module at deployment through a fixed sequence. It copies init parameters into
 * the shared ServletInitParams singleton, then hands the parsed name-server list to AppClient. It
 * sets up a log folder and starts an SNMP agent timer. Finally it connects to the application
 * server to check the module version and the configured workstation. A failure makes init throw
 * UnavailableException, and the state field and a servlet-context attribute record the outcome.
 * The interface methods report state, name, self-test status and type, and destroy stops the timer
 * and the socket logger.
 */
package obvatia.rest.servlet;

import obvatia.api.ManifestApiDummy;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.rest.AppClient;
import obvatia.rest.model.ServletInitParams;
import obvatia.rest.util.Logger;
import obvatia.rmi.log.ClientSocketLogger;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.ServerConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

@WebServlet(name = "MainServlet", loadOnStartup = 1, urlPatterns = {"/abs-rest"}, initParams = {
        @WebInitParam(name = "nsServer", value = "localhost:1099"),
        @WebInitParam(name = "nsPort", value = ""),
        @WebInitParam(name = "stationNumber", value = "10"),
        @WebInitParam(name = "dbLogging", value = "true"),
})
public class MainServlet extends HttpServlet implements IAbsSnmpEnabledServlet {
    // Set by startTimers and cleared by stopTimers, so a second stop does nothing.
    private transient Timer snmpAgentTimer;
    // Holds 3 while init runs, 0 after a successful connect and 2 after a connection failure. An
    // invalid workstation leaves it at 3.
    private int state;
    private String webServerName;

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // The SNMP timer starts before the connection result is known, so it can observe this
        // interim value.
        this.state = 3;

        ServletInitParams servletInitParams = ServletInitParams.getInstance();

        // Must run before parseAvailableServers, which reads nsServer and nsPort back from the
        // singleton.
        readParams();

        ArrayList<ServerConfiguration> serverConfigurations = ABSUtil.parseAvailableServers(servletInitParams.getNsServer(), servletInitParams.getNsPort());
        // A null or empty list is only logged; init goes on and AppClient receives that same
        // value.
        if (serverConfigurations == null || serverConfigurations.isEmpty()) {
            Logger.log("Invalid server configurations found!");
            Logger.log("\tnsServer : " + servletInitParams.getNsServer());
            Logger.log("\tnsPort   : " + servletInitParams.getNsPort());
            Logger.log("\tstationNumber   : " + servletInitParams.getStationNumber());
        }

        AppClient.getInstance().setAvailableServerConfigurations(serverConfigurations);


        String path = getServletContext().getRealPath("");
        File logFolder = new File(path + File.separator + "logs");
        // Covers a missing "logs" entry and a plain file of that name. If mkdir fails, logs go to
        // the context root itself, e.g. "/app" instead of "/app/logs".
        if (!logFolder.exists() || !logFolder.isDirectory()) {
            if (!logFolder.mkdir()) {
                logFolder = new File(path);
            }
        }
        ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteRestServices", false);
        ExceptionHandler.setWorkingMode(1);

        // For example "MainServlet at /app".
        this.webServerName = this.getServletName() + " at " + path;

        // Started before connecting, so the agent is already running when the connection attempt
        // begins.
        this.startTimers(path);

        String fileName = logFolder.getPath() + File.separator + "ABSHealthCheckRestServices.log";
        this.log("HealtchCheck log file: " + fileName);

        // InvalidWorkstationException is caught first so it gets its own message. In that path the
        // context attribute is never set and state keeps its value.
        try {
            this.connectToAppServer();
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", Boolean.TRUE);
            this.state = 0;
        } catch (InvalidWorkstationException iwe) {
            throw new UnavailableException("Invalid workstation code found!");
        } catch (Exception e) {
            this.state = 2;
            this.log("Cannot connect to ABSSolute Server", e);
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", Boolean.FALSE);
            throw new UnavailableException("Cannot connect to ABSSolute Server");
        } finally {

            // Runs on success and on every failure. It records the server list, whether no initial
            // context factory is configured, and a workstation from a fresh lookup that may be
            // null.
            WebClientProxyAppServer.logApplicationServers(fileName, serverConfigurations,
                    servletInitParams.getInitialContextFactory() == null, null, false, getWorkstation());


        }
    }

    // Opens a new proxy on each call and turns any failure into a logged null instead of an
    // exception.
    private Workstation getWorkstation() {
        try {
            ServletInitParams servletInitParams = ServletInitParams.getInstance();
            WebClientProxyAppServer webClientProxyAppServer = new WebClientProxyAppServer(AppClient.getInstance(), true);
            return webClientProxyAppServer.getAppServerMgr().getWorkstationByNumber(servletInitParams.getStationNumber());
        } catch (Exception e) {
            Logger.log("Workstation cannot be retrieved", e);
        }
        return null;
    }

    // Works in three stages: building the proxy, checking the version, then looking up the
    // workstation. Only the first two can end with the original exception; the last reports every
    // failure as InvalidWorkstationException.
    private void connectToAppServer() throws Exception {

        ServletInitParams servletInitParams = ServletInitParams.getInstance();

        this.log("Finding available ABSSolute Server");
        this.log("\tnsServer: " + servletInitParams.getNsServer());
        this.log("\tnsPort  : " + servletInitParams.getNsPort());

        WebClientProxyAppServer proxy;
        try {
            proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception e) {
            // The SNMP timer is stopped only when the proxy cannot be built; later failures in
            // init leave it running.
            this.stopTimers();

            throw e;
        }

        try {
            new ManifestApiDummy();
            Version.getInstance().fillVersionForWebModule(proxy.getAppServerMgr(), ExceptionHandler.getErrorLog(),
                    getServletContext().getRealPath(""), VersionEnum.RESTSERVICES);
            getServletContext().setAttribute("version", Version.getInstance().getAbsWebVersion());
            getServletContext().setAttribute("versionFull", Version.getInstance().getAbsWebVersionFull());
            boolean noRevision = Boolean.parseBoolean(getServletContext().getInitParameter("NOREVISION"));
            // parseBoolean yields false when NOREVISION is absent, so revisions are checked by
            // default.
            Version.getInstance().checkVersion(VersionEnum.RESTSERVICES.getModuleCode(), noRevision);
        } catch (InvalidVersionException ex) {
            this.log(ex.getOriginalMessage(), ex);
            String invVersionMsg = ex.getOriginalMessage();
            // Newlines become HTML line breaks so the message can be shown as-is in a page.
            invVersionMsg = invVersionMsg.replaceAll("\n", "<br/>");
            getServletContext().setAttribute("invalidVersionFound", invVersionMsg);
        }

        this.log("ABSSolute Proxy Server Connection Successful established");



        try {
            // The result is discarded; the call only proves the station number resolves.
            proxy.getAppServerMgr().getWorkstationByNumber(servletInitParams.getStationNumber());
        } catch (Exception e) {
            this.log("Invalid workstation code " + servletInitParams.getStationNumber(), e);
            throw new InvalidWorkstationException();
        }

    }

    private void readParams() {
        //reading the servlet init-params
        final String nsServer = this.getInitParameter("nsServer");
        final String nsPort = this.getInitParameter("nsPort");
        final String stationNumber = this.getInitParameter("stationNumber");
        String dbLogging = this.getInitParameter("dbLogging");

        ServletInitParams servletInitParams = ServletInitParams.getInstance();

        servletInitParams.setNsServer(nsServer);
        servletInitParams.setNsPort(nsPort);
        servletInitParams.setStationNumber(stationNumber);
        // Boolean.valueOf gives false for null and for anything other than "true", ignoring case.
        servletInitParams.setDbLogging(Boolean.valueOf(dbLogging));
    }

    public void destroy() {
        // stopTimers checks for null, so destroy also works after init failed before or after
        // starting the timer.
        super.destroy();
        this.stopTimers();
        ClientSocketLogger.getInstance().stopLogging();
    }


    // Both login hooks are empty because each call builds its own proxy.
    public void logOutFromAppServer() {
        //nothing to do in this mode
    }

    public void logInToAppServer() throws Exception {
        //nothing to do in this mode
    }


    public int getState() {
        return this.state;
    }

    public String getWebServerName() {
        return this.webServerName;
    }

    // Every failure reports 2: the proxy cannot be built, the server call throws, or the server
    // answers -1. Any other server value is returned unchanged, so the initial -1 is never
    // returned.
    public int getSelfTestStatus() {
        int status = -1;
        WebClientProxyAppServer webClientProxyAppServer = null;
        try {
            webClientProxyAppServer = new WebClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception ex) {
            status = -1;
        }

        if (webClientProxyAppServer != null) {
            try {
                status = webClientProxyAppServer.getAppServerMgr().getServerSelfTestStatus();
                if (status == -1) {
                    status = 2;
                }
            } catch (Exception ex) {
                status = 2;
            }
        } else {
            status = 2;
        }

        return status;
    }

    public ABSUtil.AbsSnmpAgentType getType() {
        return ABSUtil.AbsSnmpAgentType.ABSRESTSERVICES;
    }

    private void startTimers(final String path) {
        // The agent receives this servlet, so it can query the reporting methods, and the context
        // path in that order.
        Object[] initArgs = new Object[2];
        initArgs[0] = this;
        initArgs[1] = path;

        this.snmpAgentTimer = ABSUtil.createAndScheduleSNMPTimer(ABSUtil.AbsSnmpAgentType.ABSRESTSERVICES, initArgs);
    }

    private void stopTimers() {
        if (this.snmpAgentTimer != null) {
            // The agent is stopped before the timer is cancelled. Clearing the field makes later
            // calls skip this block.
            ABSUtil.stopSNMPAgent(ABSUtil.AbsSnmpAgentType.ABSRESTSERVICES);
            this.snmpAgentTimer.cancel();
            this.snmpAgentTimer = null;
        }
    }

}
