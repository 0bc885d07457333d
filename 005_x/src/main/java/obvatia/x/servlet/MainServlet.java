/*
 * Starts the web client when it is deployed. It sets up logging, copies the init parameters into a
 * shared singleton and parses the naming-server list from them. It then starts an SNMP agent timer
 * and connects to the application server, storing the outcome and version data as servlet context
 * attributes. A failed connection throws UnavailableException, which leaves the servlet
 * unavailable. The SNMP timer is cancelled when the proxy can't be built, when the server reports
 * SNMP as off, and on destroy. The state field is 3 while connecting and 0 after success, and SNMP
 * callers read it through getState.
 */
package obvatia.x.servlet;

import obvatia.api.ManifestApiDummy;
import obvatia.api.ManifestWebClientApiDummy;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.exceptions.InvalidVersionException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.rmi.log.ClientSocketLogger;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.ServerConfiguration;
import obvatia.x.model.ServletInitParams;
import obvatia.x.util.AppClient;
import obvatia.x.util.InitLoggerWeb;
import obvatia.x.util.Logger;
import obvatia.x.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

/**
 * With loadOnStartup set to 1, init runs at deployment rather than on the first request. These
 * defaults are what readParams gets unless web.xml overrides them, and initialContextFactory is
 * not among them.
 */
@WebServlet(name = "MainServlet", loadOnStartup = 1, urlPatterns = {
    "/webclientx" },
        initParams = {
            @WebInitParam(name = "nsServer", value = "localhost:1099"),
            @WebInitParam(name = "nsPort", value = ""),
            @WebInitParam(name = "RowsPerPageForGrids", value = "10,25,50"),
            @WebInitParam(name = "noRevision", value = "false"),
            @WebInitParam(name = "debugMode", value = "false")
        }
)

public class MainServlet extends HttpServlet implements IAbsSnmpEnabledServlet {

	private transient Logger logger = new Logger(getClass());

	private static final String TAG_APP_NAME = "WebClientX";
	private transient Timer snmpAgentTimer;

	private int state;
	private String webServerName;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		String path = getServletContext().getRealPath("");
		File logFolder = new File(path + File.separator + "logs");
		// Logs go to a "logs" folder under the web app root. If that path is not a directory and
		// can't be created (for example, a plain file already has that name), the root itself is
		// used.
		if (logFolder.exists() && logFolder.isDirectory()) {
		} else if (!logFolder.mkdir()) {
			logFolder = new File(path);
		}

		Logger.checkLog4JJarIncludes();
		InitLoggerWeb.initLogger(path + File.separator + "WEB-INF" + File.separator + "log4j.properties");

            //read server parameters from init parameters configured in web.xml
		ServletInitParams servletInitParams = ServletInitParams.getInstance();
        // Must come before the server list is parsed, because the parse reads nsServer and nsPort
        // from the singleton that this call fills.
        readParams();

		ArrayList<ServerConfiguration> serverConfigurations = ABSUtil.parseAvailableServers(servletInitParams.getNsServer(),
				servletInitParams.getNsPort());
		// A null or empty list is only logged. It is still stored and init goes on, so the problem
		// surfaces when connecting.
		if (serverConfigurations == null || serverConfigurations.isEmpty()) {
			logger.info("Invalid server configurations found!");
			logger.info("\tnsServer : " + servletInitParams.getNsServer());
			logger.info("\tnsPort   : " + servletInitParams.getNsPort());
		}

		AppClient.getInstance().setAvailableServerConfigurations(serverConfigurations);

		ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteWebClientX", false);
		ExceptionHandler.setWorkingMode(1);

		webServerName = getServletName() + " at " + path;

		// The timer starts before the connection attempt, and connectToAppServer or
		// checkSNMPEnabled may cancel it again.
		startTimers(path);

		String fileName = logFolder.getPath() + File.separator + "ABSHealthCheckWebClientX.log";
		log("WebClientX HealtchCheck log file: " + fileName);

		// The third argument is true when no initialContextFactory was configured.
		WebClientProxyAppServer.logApplicationServers(fileName, serverConfigurations, servletInitParams.getInitialContextFactory() == null, null, false);


		// Pages can read this attribute to tell whether the server link came up. On failure it is
		// set to false before the servlet is marked unavailable.
		try {
			connectToAppServer();
			getServletContext().setAttribute("communication_with_ABS_server_is_ok", true);
		} catch (Exception e) {
			log("WebClientX Cannot connect to ABSSolute Server", e);
			getServletContext().setAttribute("communication_with_ABS_server_is_ok", false);
			throw new UnavailableException("Cannot connect to ABSSolute Server");
		}
	}

	private void readParams() {
		String nsServer = getInitParameter("nsServer");

		String nsPort = getInitParameter("nsPort");

		String initialContextFactory = getInitParameter("initialContextFactory");

		String rowsPerPageForGrids = getServletConfig().getInitParameter("RowsPerPageForGrids");

		// Any value containing characters other than digits, spaces, slashes and commas falls back
		// to "5,10,15". For example, "10,25,50" passes unchanged, while "10;25" is replaced.
		if (!rowsPerPageForGrids.matches("[0-9, /,]+")) {
			rowsPerPageForGrids = "5,10,15";
		}

		ServletInitParams servletInitParams = ServletInitParams.getInstance();
		servletInitParams.setNsServer(nsServer);
		servletInitParams.setNsPort(nsPort);
		servletInitParams.setInitialContextFactory(initialContextFactory);
		servletInitParams.setNoRevision(getInitParameter("noRevision"));
		servletInitParams.setDebugMode(getInitParameter("debugMode"));
		servletInitParams.setRowsPerPageForGrids(rowsPerPageForGrids);

	}

	@Override
	public void destroy() {
		super.destroy();

		stopTimers();

            // Stop socket logger basic service
		ClientSocketLogger.getInstance().stopLogging();
	}

	private void connectToAppServer() throws Exception {
		WebClientProxyAppServer proxy;

		// The state is reset to 0 only at the end of a successful run, so it stays 3 if any step
		// below throws.
		state = 3;
		ServletInitParams servletInitParams = ServletInitParams.getInstance();

		logger.info("Finding available ABSSolute Server");
		logger.info("\tnsServer: " + servletInitParams.getNsServer());
		logger.info("\tnsPort  : " + servletInitParams.getNsPort());

		try {
			// If the proxy can't be built, the timer is stopped before rethrowing, so no agent
			// keeps running for a servlet that init will mark unavailable.
			proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
		} catch (Exception e) {
			stopTimers();
			throw e;
		}

		// checkSNMPEnabled and getSelfTestStatus read this proxy back through Utils.
		Utils.setWebClientProxyNoSession(proxy);

		checkSNMPEnabled();

		try {
			new ManifestApiDummy();
			new ManifestWebClientApiDummy();

			// Boolean.valueOf gives true only for "true" in any case. Any other value, including
			// null, leaves debug mode off, so the version is filled and checked.
			boolean debugMode = Boolean.valueOf(servletInitParams.getDebugMode());
			if (!debugMode) {
				Version.getInstance().fillVersionForWebModule(proxy.getAppServerMgr(), ExceptionHandler.getErrorLog(),
						getServletContext().getRealPath(""), VersionEnum.WEBCLIENTX);
			}

			// These attributes are set even in debug mode, when the version was not filled by this
			// method.
			getServletContext().setAttribute("version", Version.getInstance().getAbsWebVersion());
			getServletContext().setAttribute("versionFull", Version.getInstance().getAbsWebVersionFull());

			if (!debugMode) {
				boolean noRevision = Boolean.valueOf(servletInitParams.getNoRevision());
				Version.getInstance().checkVersion(VersionEnum.WEBCLIENTX.getModuleCode(), noRevision);
			}
		} catch (InvalidVersionException ex) {
			String invVersionMsg = ex.getOriginalMessage();
			log("InvalidVersion: " + invVersionMsg);

			invVersionMsg = invVersionMsg.replaceAll("\n", "<br/>");
			getServletContext().setAttribute("invalidVersionFound", invVersionMsg);
		}

		log("ABSSolute Proxy Server Connection Successful established");

		state = 0;

	}

	private void checkSNMPEnabled() {
		if (!Utils.getWebClientProxyNoSession().getAppServerMgr().isSnmpAgentEnabled()) {
			log("SNMP: SNMP module not available! SNMP Agent stopped!");
			stopTimers();
		}
	}

	private void startTimers(String path) {
		snmpAgentTimer = ABSUtil.createAndScheduleSNMPTimer(ABSUtil.AbsSnmpAgentType.WEBCLIENTX, new Object[]{this, path});
	}

	// Does nothing when no timer is held. Clearing the field lets later calls from connect, the
	// SNMP check or destroy skip the stop.
	private void stopTimers() {
		if (snmpAgentTimer != null) {
			ABSUtil.stopSNMPAgent(ABSUtil.AbsSnmpAgentType.WEBCLIENTX);
			snmpAgentTimer.cancel();
			snmpAgentTimer = null;
		}
	}

	@Override
	public ABSUtil.AbsSnmpAgentType getType() {
		return ABSUtil.AbsSnmpAgentType.WEBCLIENTX;
	}

	@Override
	public int getSelfTestStatus() {

		int status = -1;

		WebClientProxyAppServer webClientProxy = Utils.getWebClientProxyNoSession();

		if (webClientProxy != null) {
			status = webClientProxy.getServerSelfTestStatus();
			// A -1 from the server, or no proxy at all, is reported as 2. Any other server value
			// is passed through unchanged.
			if (status == -1) {
				status = 2;
			}

		} else {
			status = 2;
		}

		return status;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public String getWebServerName() {
		return webServerName;
	}

	@Override
	public void logOutFromAppServer() {
	}

	@Override
	public void logInToAppServer() throws Exception {
	}

}
