package obvatia.webportal.servlet;

import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.InvalidVersionException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.ServerConfiguration;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.util.ABSAnnotationException;
import obvatia.webportal.util.Constants;

import java.io.File;
import java.security.Security;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

/**
 * Main servlet of the web portal. At start-up it reads its init parameters into the {@link ServletInitParams},
 * connects the {@link ProxyAppServer} to the ABSSolute application server and logs the portal's workstation in.
 * The proxy, the plant of the portal's workstation and the database code are kept as servlet context attributes
 * ({@link Constants#KEY_PROXYAPPSERVER}, {@link Constants#KEY_WEB_SERVER_PLANT}, {@link Constants#KEY_DATABASE_CODE}).
 * <p>
 * It also offers the navigation and log helpers the controllers use.
 */
@WebServlet(name = "MainServlet",
            loadOnStartup = 1,
            urlPatterns = "/webportal",
            initParams = {
                 @WebInitParam(name = "nsServer", value = "localhost:1099")
                ,@WebInitParam(name = "nsPort", value = "")
                ,@WebInitParam(name = "userName", value = "ADMIN")
                ,@WebInitParam(name = "password", value = "")
                ,@WebInitParam(name = "stationNumber", value = "WEB1")
                ,@WebInitParam(name = "RowsPerPageForGrids", value = "10,25,50")
                ,@WebInitParam(name = "maxSearchRows", value = "1000")
                ,@WebInitParam(name = "documentFilePath", value = "")
                ,@WebInitParam(name = "autoCreateCustomInformationFolders", value = "false")
            }
           )
public class MainServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(MainServlet.class);

	/** The faces outcome suffix that makes JSF answer with a redirect. */
	private static final String FACES_REDIRECT = "?faces-redirect=true";

	private static final int DEFAULT_MAX_SEARCH_ROWS = 1000;

	/** Host of the report server the last report was sent to; the report generator servlet forwards there. */
	private static volatile String reportHost;

	/** HTTP port of the report server the last report was sent to. */
	private static volatile int reportPort;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		// Caches successful host name lookups for 60 seconds, so the application server is looked
		// up again within a minute after it moves. This is a JVM-wide security property, so it
		// also applies to other code in the same JVM. It is set before connectToAppServer does any
		// lookup.
		Security.setProperty("networkaddress.cache.ttl", "60");

		// getRealPath returns null when the web application is not unpacked on disk, and the temp
		// directory is used in its place.
		String path = getServletContext().getRealPath("");
		if (path == null) {
			path = System.getProperty("java.io.tmpdir");
		}
		File logFolder = new File(path + File.separator + "logs");
		// When the logs folder is missing and cannot be made, for example because a plain file
		// named logs is in the way, logging goes straight into path.
		if ((!logFolder.exists() || !logFolder.isDirectory()) && !logFolder.mkdirs()) {
			logFolder = new File(path);
		}
		ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteWebPortal", false); //NOI18N
		ExceptionHandler.setWorkingMode(1);

		// Must run before connectToAppServer, which reads the server, user and station from
		// ServletInitParams.
		readParams();

		ServletContext servletContext = getServletContext();
		try {
			connectToAppServer(servletContext);
			// KEY_COMMUNICATION_OK is TRUE only when connecting, logging in and the version step
			// all returned normally.
			servletContext.setAttribute(Constants.KEY_COMMUNICATION_OK, Boolean.TRUE);
		} catch (Exception e) {
			log("WebPortal cannot connect to ABSSolute Server", e); //NOI18N
			servletContext.setAttribute(Constants.KEY_COMMUNICATION_OK, Boolean.FALSE);
			// UnavailableException without a time marks the servlet permanently unavailable, so
			// the container takes it out of service rather than retrying init.
			throw new UnavailableException("Cannot connect to ABSSolute Server"); //NOI18N
		}
	}

	/**
	 * Reads the init parameters supplied in the deployment descriptor.
	 */
	private void readParams() {
		// A shared instance, so every later reader sees the values stored here.
		ServletInitParams servletInitParams = ServletInitParams.getInstance();
		servletInitParams.setNsServer(getInitParameter("nsServer")); //NOI18N
		servletInitParams.setNsPort(getInitParameter("nsPort")); //NOI18N
		servletInitParams.setUserName(getInitParameter("userName")); //NOI18N
		servletInitParams.setPassword(getInitParameter("password")); //NOI18N
		servletInitParams.setStationNumber(getInitParameter("stationNumber")); //NOI18N
		// These parameters are not declared in @WebInitParam and come only from the deployment
		// descriptor. When they are absent, getInitParameter gives null and null is stored.
		servletInitParams.setInitialContextFactory(getInitParameter("initialContextFactory")); //NOI18N
		servletInitParams.setUrlProvider(getInitParameter("urlProvider")); //NOI18N
		servletInitParams.setNoRevision(getInitParameter("noRevision")); //NOI18N
		servletInitParams.setDebugMode(getInitParameter("debugMode")); //NOI18N
		servletInitParams.setReportServer(getInitParameter("reportServer")); //NOI18N
		// A port that is absent or not a number becomes 0.
		servletInitParams.setReportServerPort(parseInt(getInitParameter("reportServerPort"), 0)); //NOI18N
		servletInitParams.setReportServerRMIPort(parseInt(getInitParameter("reportServerRMIPort"), 0)); //NOI18N
		servletInitParams.setDocumentFilePath(getInitParameter("documentFilePath")); //NOI18N
		// True only for "true" in any case; null or any other text gives false.
		servletInitParams.setAutoCreateCustomInformationFolders(
				Boolean.parseBoolean(getInitParameter("autoCreateCustomInformationFolders"))); //NOI18N
		// Empty or non-numeric text gives 1000. A negative number such as -5 is kept as it is.
		servletInitParams.setMaxSearchRows(parseInt(getInitParameter("maxSearchRows"), DEFAULT_MAX_SEARCH_ROWS)); //NOI18N

		String rowsPerPageForGrids = getInitParameter("RowsPerPageForGrids"); //NOI18N
		// Only digits, commas, spaces and slashes are accepted, at least one character. "10,25,50"
		// is kept, while "10;25" or an empty value falls back.
		if (rowsPerPageForGrids == null || !rowsPerPageForGrids.matches("[0-9, /,]+")) {
			//fall back to default page sizes for an invalid value
			rowsPerPageForGrids = "5,10,15";
		}
		servletInitParams.setRowsPerPageForGrids(rowsPerPageForGrids);
	}

	// Trims first, so " 25 " gives 25. Null, blank, non-numeric or overflowing text such as
	// "99999999999" gives the default.
	private static int parseInt(String value, int defaultValue) {
		if (value == null || value.trim().isEmpty()) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Connects the proxy to the first application server that answers, logs the portal's workstation in and
	 * publishes the proxy and the plant of the workstation in the servlet context.
	 */
	private void connectToAppServer(ServletContext servletContext) throws Exception {
		ServletInitParams servletInitParams = ServletInitParams.getInstance();
		logger.info("Finding available ABSSolute Server"); //NOI18N
		logger.info("\tnsServer: " + servletInitParams.getNsServer()); //NOI18N
		logger.info("\tnsPort  : " + servletInitParams.getNsPort()); //NOI18N

		ArrayList<ServerConfiguration> serverConfigurations = ABSUtil.parseAvailableServers(
				servletInitParams.getNsServer(), servletInitParams.getNsPort());
		// A null or empty list is only logged here and is still handed to connect.
		if (serverConfigurations == null || serverConfigurations.isEmpty()) {
			logger.info("Invalid server configurations found!"); //NOI18N
		}

		ProxyAppServer proxy = ProxyAppServer.getInstance();
		proxy.connect(serverConfigurations);
		proxy.login(servletInitParams.getUserName(), servletInitParams.getPassword(), servletInitParams.getStationNumber());

		// Published before the workstation lookup and the version check. If one of those throws,
		// the attribute stays set while KEY_COMMUNICATION_OK becomes FALSE.
		servletContext.setAttribute(Constants.KEY_PROXYAPPSERVER, proxy);

		Workstation workstation = proxy.getAppServerMgr().getWorkstationByNumber(servletInitParams.getStationNumber());
		servletContext.setAttribute(Constants.KEY_WORKSTATION, workstation);
		// An unknown station number gives a null workstation and a null plant, so readers of both
		// attributes must allow null.
		servletContext.setAttribute(Constants.KEY_WEB_SERVER_PLANT, workstation == null ? null : workstation.getPlant());
		// the company short name is the code of the installation's database (CustomerCode)
		servletContext.setAttribute(Constants.KEY_DATABASE_CODE, proxy.getCompanyShortName());

		// A version mismatch does not stop the portal; only the message is kept. Any other
		// exception from checkVersion reaches init and makes the servlet unavailable.
		checkVersion(servletContext, proxy);

		log("ABSSolute Proxy Server Connection Successful established"); //NOI18N
	}

	/**
	 * Reads the version of the portal and of the application server and keeps them in the servlet context
	 * ({@link Constants#KEY_VERSION}, {@link Constants#KEY_VERSION_FULL}); when they do not match, the message saying
	 * so is kept as {@link Constants#KEY_INVALIDVERSION}. In debug mode the versions are not checked.
	 */
	private void checkVersion(ServletContext servletContext, ProxyAppServer proxy) {
		ServletInitParams servletInitParams = ServletInitParams.getInstance();
		// When the debugMode parameter is absent this is false, and the versions are checked.
		boolean debugMode = Boolean.parseBoolean(servletInitParams.getDebugMode());
		try {
			if (!debugMode) {
				Version.getInstance().fillVersionForWebModule(proxy.getAppServerMgr(), ExceptionHandler.getErrorLog(),
						servletContext.getRealPath(""), VersionEnum.WEBPORTAL);
			}
			// Also set in debug mode, with whatever Version holds without fillVersionForWebModule.
			servletContext.setAttribute(Constants.KEY_VERSION, Version.getInstance().getAbsWebVersion());
			servletContext.setAttribute(Constants.KEY_VERSION_FULL, Version.getInstance().getAbsWebVersionFull());
			if (!debugMode) {
				Version.getInstance().checkVersion(VersionEnum.WEBPORTAL.getModuleCode(),
						Boolean.parseBoolean(servletInitParams.getNoRevision()));
			}
			// Removed after a passing check, so the attribute exists only while the last check
			// failed.
			servletContext.removeAttribute(Constants.KEY_INVALIDVERSION);
		} catch (InvalidVersionException e) {
			String message = e.getOriginalMessage();
			log("InvalidVersion: " + message); //NOI18N
			// Line breaks become HTML line breaks so that the message keeps its lines on a page.
			servletContext.setAttribute(Constants.KEY_INVALIDVERSION, message.replaceAll("\n", "<br/>"));
		}
	}

	/**
	 * Builds the outcome that redirects to the given page.
	 *
	 * @param page the view id of the page without extension, e.g. {@code /login}
	 * @return the outcome redirecting to the page
	 */
	public static String navigateRedirect(String page) {
		// For example, "/login" gives "/login?faces-redirect=true". The page must not carry its
		// own query string, or the result would hold two question marks.
		return page + FACES_REDIRECT;
	}

	/**
	 * Builds the outcome that redirects to the main page of a menu-item controller, the page named by its
	 * {@link AbsMainPage} annotation.
	 *
	 * @param controllerClass the controller class
	 * @return the outcome redirecting to the controller's main page
	 * @throws ABSAnnotationException when the class (or its superclass) has no main page
	 */
	public static String navigateRedirect(Class<?> controllerClass) throws ABSAnnotationException {
		// Only the class and its direct superclass are looked at; an annotation on a grandparent
		// is not found.
		AbsMainPage mainPage = controllerClass.getAnnotation(AbsMainPage.class);
		if (mainPage == null && controllerClass.getSuperclass() != null) {
			mainPage = controllerClass.getSuperclass().getAnnotation(AbsMainPage.class);
		}
		if (mainPage == null) {
			throw new ABSAnnotationException("No @AbsMainPage on " + controllerClass.getName());
		}
		return navigateRedirect(mainPage.value());
	}

	/**
	 * Keeps the report server the last report URL points to, so that the report generator servlet can forward
	 * the browser's report requests there.
	 *
	 * @param hostName host of the report server
	 * @param portNumber HTTP port of the report server
	 */
	public static void updateReportHostAndPort(String hostName, int portNumber) {
		// These are static, so every request and session shares one report server, and the latest
		// call wins.
		reportHost = hostName;
		reportPort = portNumber;
	}

	public static String getReportHost() {
		return reportHost;
	}

	public static int getReportPort() {
		return reportPort;
	}

	public static void logInfo(String text) {
		logger.info(text);
	}

	public static void logInfo(String text, Throwable throwable) {
		logger.info(text, throwable);
	}

	public static void logStackTrace(Throwable throwable) {
		logger.error(throwable.getMessage(), throwable);
	}

}
