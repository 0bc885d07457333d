/*
 * Starts the residential delivery web client when the container loads it at startup. It prepares a
 * log folder and log4j, copies the init parameters into the shared ServletInitParams singleton,
 * and hands the parsed naming-server list to AppClient. It then sets up error and health-check
 * logging, opens a proxy to the application server, and stores that proxy for use without a
 * session. A version check follows, and its result is published as servlet context attributes. The
 * order in init matters: readParams must fill the singleton before the server list is parsed and
 * before connectToAppServer reads it.
 */
package obvatia.residential.servlet;

import obvatia.api.ManifestApiDummy;
import obvatia.api.ManifestWebClientApiDummy;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.exceptions.InvalidVersionException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.residential.model.ServletInitParams;
import obvatia.rmi.log.ClientSocketLogger;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.ServerConfiguration;
import obvatia.x.util.AppClient;
import obvatia.x.util.InitLoggerWeb;
import obvatia.x.util.Logger;
import obvatia.x.util.Utils;

import java.io.File;
import java.security.Security;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

/**
 * Main Servlet class
 */
@WebServlet(name="MainServlet", 
            loadOnStartup=1,
            urlPatterns="/webclientresidentialdelivery",
            initParams={
                 @WebInitParam(name="nsServer", value="localhost:1099")
                ,@WebInitParam(name="nsPort", value="")
                ,@WebInitParam(name="RowsPerPageForGrids", value="10,25,50")
                ,@WebInitParam(name="noRevision", value="false")
                ,@WebInitParam(name="debugMode", value="false")
            }
           )
public class MainServlet extends HttpServlet {
    // Marked transient, so it is left out if the servlet instance is serialized.
    private transient Logger logger = new Logger(this.getClass());
    private static final String TAG_APP_NAME =  "WebClientResidentialDelivery";

    /**
     * @param config init parameters
     * @throws ServletException when exception occurs
     * Initialize servlet
     */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

        // This is a JVM-wide security property: successful DNS lookups are cached for 60 seconds,
        // so a server whose address changes is resolved again rather than cached forever.
        Security.setProperty("networkaddress.cache.ttl", "60");

        String path = getServletContext().getRealPath("");
        File logFolder = new File(path + File.separator + "logs");

        // This is also true when "logs" exists as a plain file, because mkdir then fails; the
        // application root is used instead, so later log paths still point at an existing
        // directory.
        if (!logFolder.exists() || !logFolder.isDirectory())
            if (!logFolder.mkdir()) {
                logFolder = new File(path);
            }
        Logger.checkLog4JJarIncludes();
        InitLoggerWeb.initLogger(path + File.separator + "WEB-INF" + File.separator + "log4j.properties");  //NOI18N

        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        // servletInitParams was fetched above, but its getters are only called after this line, so
        // they already see the values readParams stored.
        readParams();

        ArrayList<ServerConfiguration> serverConfigurations = ABSUtil.parseAvailableServers(
                servletInitParams.getNsServer(), servletInitParams.getNsPort());
        // An empty or null list is only logged here and init goes on; whether the servlet starts
        // is decided by the connection attempt below.
        if (serverConfigurations == null || serverConfigurations.isEmpty()) {
            logger.info("Invalid server configurations found!");  //NOI18N
            logger.info("\tnsServer : " + servletInitParams.getNsServer());  //NOI18N
            logger.info("\tnsPort   : " + servletInitParams.getNsPort());  //NOI18N
        }

        AppClient.getInstance().setAvailableServerConfigurations(serverConfigurations);

        ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteWebClientResidentialDelivery",   //NOI18N
                false);
        ExceptionHandler.setWorkingMode(1);

        String fileName = logFolder.getPath() + File.separator + "ABSHealthCheckWebClientResidentialDelivery.log"; //NOI18N

        log("WebClientResidentialDelivery HealtchCheck log file: " + fileName); //NOI18N

        // The third argument is true when no initialContextFactory init parameter was supplied;
        // the annotation declares none, so it is true unless the deployment descriptor adds one.
        WebClientProxyAppServer.logApplicationServers(fileName,
                serverConfigurations, servletInitParams.getInitialContextFactory() == null, null, false);

        try {
            connectToAppServer();
            // This context flag records the connection outcome for the rest of the web
            // application. An invalid version found during the check still counts as success here.
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", Boolean.TRUE);  //NOI18N
        } catch (Exception e) {
            log("WebClientResidentialDelivery Cannot connect to ABSSolute Server", e);  //NOI18N
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", Boolean.FALSE);  //NOI18N
            // An UnavailableException without a duration marks the servlet permanently
            // unavailable, so the container takes it out of service.
            throw new UnavailableException("Cannot connect to ABSSolute Server");  //NOI18N
        }
	}

    /**
     * Reads the init parameters supplied in the deployment descriptor
     */
	private void readParams() {
        //initial context factory and naming properties
        String nsServer = getInitParameter("nsServer");  //NOI18N
        String nsPort = getInitParameter("nsPort");  //NOI18N
        String initialContextFactory = getInitParameter("initialContextFactory");  //NOI18N
        String rowsPerPageForGrids = getServletConfig().getInitParameter("RowsPerPageForGrids");  //NOI18N
        // Only digits, commas, spaces and slashes are accepted, and at least one character is
        // required. For example, "10,25,50" passes, while "10;25" or an empty value is replaced by
        // "5,10,15".
        if (!rowsPerPageForGrids.matches("[0-9, /,]+")) {
          //fall back to default page sizes for an invalid value
          rowsPerPageForGrids = "5,10,15";
        }

        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        servletInitParams.setNsServer(nsServer);
        servletInitParams.setNsPort(nsPort);
        servletInitParams.setInitialContextFactory(initialContextFactory);
        // noRevision and debugMode are stored as raw strings and are later parsed with
        // Boolean.valueOf, so any value other than "true" (in any case) means false.
        servletInitParams.setNoRevision(getInitParameter("noRevision"));  //NOI18N
        servletInitParams.setDebugMode(getInitParameter("debugMode"));  //NOI18N
        servletInitParams.setRowsPerPageForGrids(rowsPerPageForGrids);
	}

    /**
     * Cleanup for shutdowning server
     */
	@Override
	public void destroy() {
		// Stops the client socket logger singleton once the servlet is taken out of service.
		super.destroy();
        //Stop the client socket logger
        ClientSocketLogger.getInstance().stopLogging();
	}
    
    /**
     * The main methode for establishing proxy connection to ABSSolute server
     * @throws Exception when the proxy connection cannot be established
     */
	private void connectToAppServer() throws Exception {
        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        logger.info("Finding available ABSSolute Server");  //NOI18N
        logger.info("\tnsServer: " + servletInitParams.getNsServer());  //NOI18N
        logger.info("\tnsPort  : " + servletInitParams.getNsPort());  //NOI18N

		WebClientProxyAppServer proxy;
		try {
            // Any exception from creating the proxy propagates to init, which sets the context
            // flag to false and makes the servlet unavailable.
            proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception e) {
            throw e;
        }
        //Maintain the established proxy connection
        Utils.setWebClientProxyNoSession(proxy);

        try {
            //version check section
            new ManifestApiDummy(); //force class load
            new ManifestWebClientApiDummy(); //force class load
            // When debugMode is true, both the version read from the application server and the
            // version check are skipped. The version attributes below then carry whatever Version
            // already holds.
            boolean debugMode = Boolean.valueOf(servletInitParams.getDebugMode());  //NOI18N
            if (!debugMode) {
                Version.getInstance().fillVersionForWebModule(
                        proxy.getAppServerMgr(), ExceptionHandler.getErrorLog(), getServletContext().getRealPath(""),
                        VersionEnum.WEBCLIENTRESIDENTIALDELIVERY);
            }
            getServletContext().setAttribute("version", Version.getInstance().getAbsWebVersion());  //NOI18N
            getServletContext().setAttribute("versionFull", Version.getInstance().getAbsWebVersionFull());  //NOI18N
            if (!debugMode) {
                boolean noRevision = Boolean.valueOf(servletInitParams.getNoRevision());  //NOI18N
                Version.getInstance().checkVersion(VersionEnum.WEBCLIENTRESIDENTIALDELIVERY.getModuleCode(), noRevision);
            }
        } catch (InvalidVersionException ex) {
            // A version mismatch does not abort startup. The message is logged, and its newlines
            // are turned into HTML line breaks so a page can show it from the invalidVersionFound
            // attribute.
            String invVersionMsg = ex.getOriginalMessage();
            log("InvalidVersion: "+invVersionMsg);
            invVersionMsg = invVersionMsg.replaceAll("\n", "<br/>");
            getServletContext().setAttribute("invalidVersionFound", invVersionMsg);
        }
        // This line is also reached after an invalid version, because that exception is handled
        // above.
        log("ABSSolute Proxy Server Connection Successful established");
	}
}
