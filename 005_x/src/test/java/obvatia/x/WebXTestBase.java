package obvatia.x;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import com.gargoylesoftware.htmlunit.HttpMethod;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.util.NameValuePair;

import stub.appserver.AppServerStandIn;

/**
 * WebClientX as it is joined, for the test classes of its jobs: the application-server stand-in in this JVM, the web
 * application (its pages, web.xml, faces-config.xml and classes; and the pages of src/test/webapp) in embedded
 * Jetty, and HtmlUnit as the browser, without JavaScript. What the browser's JavaScript would send (the ajax requests
 * of PrimeFaces, a click on a button the script enabled) the test sends itself.
 */
public abstract class WebXTestBase {

	protected static AppServerStandIn appServer;
	protected static Server jetty;
	protected static String base;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("abs.reportserver.httpPort", String.valueOf(freePort()));
		System.setProperty("abs.reportserver.rmiPort", String.valueOf(freePort()));
		int rmiPort = freePort();
		appServer = AppServerStandIn.start(rmiPort, null);

		// the web application as the war lays it out: the pages, and the classes in WEB-INF/classes
		Path webapp = Paths.get("target/test-webapp");
		deleteTree(webapp);
		copyTree(Paths.get("src/main/webapp"), webapp);
		if (Files.isDirectory(Paths.get("src/test/webapp"))) {
			copyTree(Paths.get("src/test/webapp"), webapp);
		}
		copyTree(Paths.get("target/classes"), webapp.resolve("WEB-INF/classes"));
		Path override = Paths.get("target/test-override-web.xml");
		Files.write(override, ("<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\"><servlet>"
				+ "<servlet-name>MainServlet</servlet-name><init-param><param-name>nsServer</param-name>"
				+ "<param-value>127.0.0.1:" + rmiPort + "</param-value></init-param></servlet></web-app>")
						.getBytes(StandardCharsets.UTF_8));

		jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		Configuration.ClassList.setServerDefault(jetty).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		WebAppContext context = new WebAppContext(webapp.toString(), "/webclientx");
		context.setOverrideDescriptor(override.toString());
		context.setThrowUnavailableOnStartupException(true);
		jetty.setHandler(context);
		jetty.start();
		base = "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/webclientx";
	}

	@AfterClass
	public static void stop() throws Exception {
		if (jetty != null) {
			jetty.stop();
		}
		if (appServer != null) {
			appServer.stop();
		}
	}

	protected static WebClient browser() {
		WebClient browser = new WebClient();
		browser.getOptions().setJavaScriptEnabled(false);
		browser.getOptions().setCssEnabled(false);
		browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
		return browser;
	}

	protected static HtmlPage submitLogin(WebClient browser, String user, String password) throws IOException {
		HtmlPage page = browser.getPage(base + "/login.xhtml");
		page.<HtmlInput>getHtmlElementById("loginForm:userName").setValueAttribute(user);
		page.<HtmlInput>getHtmlElementById("loginForm:password").setValueAttribute(password);
		return click(page, "loginForm:login");
	}

	/** Logs in and chooses the business unit and the workstation: the page after the login (the dashboard). */
	protected static HtmlPage logIn(WebClient browser, String user, String password, String businessUnit,
			String workstation) throws IOException {
		HtmlPage page = submitLogin(browser, user, password);
		select(page, "businessUnitForm:businessUnit", businessUnit);
		page = click(page, "businessUnitForm:next");
		select(page, "workstationForm:workstation", workstation);
		return click(page, "workstationForm:login");
	}

	protected static void select(HtmlPage page, String id, String labelStart) {
		HtmlSelect select = page.getHtmlElementById(id);
		select.getOptions().stream().filter(o -> o.getText().startsWith(labelStart)).findFirst()
				.orElseThrow(() -> new AssertionError("no option " + labelStart + " in " + select.asXml()))
				.setSelected(true);
	}

	protected static void setHidden(HtmlPage page, String name, String value) {
		HtmlForm form = page.getForms().stream().filter(f -> !f.getInputsByName(name).isEmpty()).findFirst()
				.orElse(null);
		if (form != null) {
			form.getInputByName(name).setValueAttribute(value);
		}
	}

	/** Types a value into the input with this id. */
	protected static void type(HtmlPage page, String id, String value) {
		page.<HtmlInput>getHtmlElementById(id).setValueAttribute(value);
	}

	@SuppressWarnings("unchecked")
	protected static <P extends Page> P click(HtmlPage page, String id) throws IOException {
		HtmlElement element = page.getHtmlElementById(id);
		return (P) element.click();
	}

	/**
	 * Submits the form of a button as a click on it does: also when the page shows the button disabled because its
	 * script has not enabled it (an earlier ajax request changed what the server enables).
	 */
	@SuppressWarnings("unchecked")
	protected static <P extends Page> P submit(HtmlPage page, String buttonId) throws IOException {
		HtmlElement button = page.getHtmlElementById(buttonId);
		WebRequest request = formRequest(page, button.getEnclosingForm());
		List<NameValuePair> parameters = new ArrayList<>(request.getRequestParameters());
		parameters.add(new NameValuePair(buttonId, ""));
		request.setRequestParameters(parameters);
		return (P) page.getWebClient().getPage(request);
	}

	/**
	 * Sends the ajax request PrimeFaces sends for an event of a component (change, rowSelect, dateSelect, a click
	 * of an ajax button: event "action"): the fields of its form, the component processed. The page keeps the view
	 * state the answer gives.
	 *
	 * @param execute what the request processes, <code>null</code> for the component itself
	 * @param extra more parameters as name, value, name, value...
	 * @return the partial response
	 */
	protected static String ajax(HtmlPage page, String sourceId, String event, String execute, String... extra)
			throws IOException {
		HtmlElement source = page.getElementById(sourceId) instanceof HtmlElement
				? (HtmlElement) page.getElementById(sourceId) : page.getHtmlElementById(sourceId + "_input");
		HtmlForm form = source.getEnclosingForm();
		WebRequest request = formRequest(page, form);
		List<NameValuePair> parameters = new ArrayList<>(request.getRequestParameters());
		parameters.add(new NameValuePair("javax.faces.partial.ajax", "true"));
		parameters.add(new NameValuePair("javax.faces.source", sourceId));
		parameters.add(new NameValuePair("javax.faces.partial.execute", execute == null ? sourceId : execute));
		if (!List.of(extra).contains("javax.faces.partial.render")) {
			parameters.add(new NameValuePair("javax.faces.partial.render", "@none"));
		}
		if ("action".equals(event)) {
			parameters.add(new NameValuePair(sourceId, sourceId));
		} else {
			parameters.add(new NameValuePair("javax.faces.behavior.event", event));
			parameters.add(new NameValuePair("javax.faces.partial.event", event));
		}
		for (int i = 0; i + 1 < extra.length; i += 2) {
			parameters.add(new NameValuePair(extra[i], extra[i + 1]));
		}
		request.setRequestParameters(parameters);
		request.setAdditionalHeader("Faces-Request", "partial/ajax");
		request.setAdditionalHeader("X-Requested-With", "XMLHttpRequest");
		String answer = page.getWebClient().loadWebResponse(request).getContentAsString();
		Matcher viewState = Pattern.compile("ViewState[^\"]*\"><!\\[CDATA\\[([^\\]]*)\\]\\]>").matcher(answer);
		if (viewState.find()) {
			for (HtmlForm f : page.getForms()) {
				f.getInputsByName("javax.faces.ViewState").forEach(i -> i.setValueAttribute(viewState.group(1)));
			}
		}
		return answer;
	}

	private static WebRequest formRequest(HtmlPage page, HtmlForm form) throws IOException {
		URL action = page.getFullyQualifiedUrl(form.getActionAttribute());
		WebRequest request = new WebRequest(action, HttpMethod.POST);
		request.setRequestParameters(form.getParameterListForSubmit(null));
		return request;
	}

	/** the id of the conversation of the page (its cid parameter) */
	protected static String cid(HtmlPage page) {
		Matcher m = Pattern.compile("[?&]cid=(\\d+)").matcher(page.getUrl().toString());
		if (!m.find()) {
			throw new AssertionError("no conversation in " + page.getUrl());
		}
		return m.group(1);
	}

	/** the path of the page, without path parameters */
	protected static String path(HtmlPage page) {
		return page.getUrl().getPath().replaceFirst(";.*", "");
	}

	protected static String text(HtmlPage page, String id) {
		return page.getHtmlElementById(id).asNormalizedText().trim();
	}

	protected static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void copyTree(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private static void deleteTree(Path dir) throws IOException {
		if (!Files.exists(dir)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(dir)) {
			for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(path);
			}
		}
	}
}
