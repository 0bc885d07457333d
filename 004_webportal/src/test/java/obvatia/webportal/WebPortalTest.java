/*
 * Runs the customer web portal end to end: start sets up the application server and its ports,
 * builds a web application folder from the sources and compiled classes, and deploys it in Jetty
 * on a random loopback port, with an override descriptor that points the portal at those ports.
 * Each test drives a fresh HtmlUnit browser through the pages and checks both the page text and
 * the records in appServer.getData(). The static fields and the package-visible helpers are also
 * used by ResidentialClientTest, which calls start and stop itself, so base and appServer are only
 * valid between those calls. Mails are read back as files from the outbox folder that start
 * empties.
 */
package obvatia.webportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import obvatia.api.ManifestApiDummy;

import stub.appserver.AppServerStandIn;
import stub.appserver.Data;

/**
 * The customer web portal as it is joined: the application-server stand-in (with its report-server and reCAPTCHA
 * stand-ins) in this JVM, the web application (pages, web.xml, faces-config.xml, classes) in embedded Jetty, and
 * HtmlUnit as the browser. One test per job.
 */
public class WebPortalTest {

	// the stand-in and the portal's URL, the start-up and the helpers below are shared with the portal's other tests
	static AppServerStandIn appServer;
	/**
	 * Set by start and checked for null in stop.
	 */
	private static Server jetty;
	static String base;
	/**
	 * Folder whose path start passes as abs.outbox and which mailTo reads.
	 */
	private static Path outbox;

	/**
	 * The system properties are set before AppServerStandIn.start is called, so they are in place
	 * when it starts; the HTTP and RMI ports chosen here are also written into the override
	 * descriptor.
	 */
	@BeforeClass
	public static void start() throws Exception {
		int reportHttpPort = freePort();
		// The report HTTP port is kept in a variable because the captcha verify URL below uses the
		// same port.
		System.setProperty("abs.reportserver.httpPort", String.valueOf(reportHttpPort));
		System.setProperty("abs.reportserver.rmiPort", String.valueOf(freePort()));
		outbox = Paths.get("target/test-outbox").toAbsolutePath();
		// Emptying the outbox first means mailTo only finds mails of this run.
		deleteTree(outbox);
		System.setProperty("abs.outbox", outbox.toString());
		int rmiPort = freePort();
		// The application server listens on rmiPort, the same port the override gives MainServlet
		// as nsServer.
		appServer = AppServerStandIn.start(rmiPort, null);

		// the web application as the war lays it out: the pages, and the classes in WEB-INF/classes
		Path webapp = Paths.get("target/test-webapp");
		// The folder is rebuilt from scratch each run so no stale page or class remains.
		deleteTree(webapp);
		copyTree(Paths.get("src/main/webapp"), webapp);
		// Test files are copied after the main ones, so a test file with the same path replaces
		// the main file.
		copyTree(Paths.get("src/test/webapp"), webapp);
		// The compiled classes go where a war keeps them, so the web application's class loader
		// finds them.
		copyTree(Paths.get("target/classes"), webapp.resolve("WEB-INF/classes"));
		Path override = Paths.get("target/test-override-web.xml");
		// Jetty applies this descriptor over the application's web.xml, pointing
		// recaptchaVerifyUrl at the local HTTP port and MainServlet's nsServer at the local RMI
		// port.
		Files.write(override, ("<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\">"
				+ "<context-param><param-name>recaptchaVerifyUrl</param-name><param-value>http://127.0.0.1:"
				+ reportHttpPort + "/recaptcha/api/siteverify</param-value></context-param>"
				+ "<servlet><servlet-name>MainServlet</servlet-name><init-param><param-name>nsServer</param-name>"
				+ "<param-value>127.0.0.1:" + rmiPort + "</param-value></init-param></servlet></web-app>")
						.getBytes(StandardCharsets.UTF_8));

		jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		// Adds annotation scanning before the jetty-web.xml step, so classes annotated as servlets
		// or listeners are deployed.
		Configuration.ClassList.setServerDefault(jetty).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		WebAppContext context = new WebAppContext(webapp.toString(), "/webportal");
		context.setOverrideDescriptor(override.toString());
		// Makes jetty.start fail when the web application cannot start, instead of running with an
		// unavailable application.
		context.setThrowUnavailableOnStartupException(true);
		jetty.setHandler(context);
		jetty.start();
		// The real port is only known after start, so portalUrl is set then from the first
		// connector; base follows from it.
		context.setInitParameter("portalUrl", "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort());
		base = context.getInitParameter("portalUrl") + "/webportal";
	}

	@AfterClass
	public static void stop() throws Exception {
		// Each part is stopped only if it was started, so a start that failed half way can still
		// be cleaned up.
		if (jetty != null) {
			jetty.stop();
		}
		if (appServer != null) {
			appServer.stop();
		}
	}

	/**
	 * An empty name gives its own message, a wrong password keeps the user on the login page, and
	 * the right one leads to customer selection with both customers.
	 */
	@Test
	public void logInWithEmptyNameWrongPasswordAndRightOne() throws Exception {
		try (WebClient browser = browser(false)) {
			HtmlPage page = submitLogin(browser, "", "portal", null);
			assertTrue(text(page), text(page).contains("Enter your user name."));
			// getImplementationVersion reads the Implementation-Version of the package's manifest
			// and gives null without one.
			String version = ManifestApiDummy.class.getPackage().getImplementationVersion();
			assertNotNull("the build's manifest holds the version", version);
			assertEquals("Version " + version, text(page, "version"));

			page = submitLogin(browser, "portal", "wrong", null);
			assertTrue(path(page).endsWith("/login.xhtml"));
			assertTrue(text(page), text(page).contains("Invalid user name or password."));

			page = submitLogin(browser, "portal", "portal", null);
			assertTrue(path(page), path(page).endsWith("/customerselection.xhtml"));
			String customers = page.getHtmlElementById("customerForm:customers").asNormalizedText();
			assertTrue(customers, customers.contains("St. Mary Hospital") && customers.contains("City Care Home"));
			// The successful login sets the failed count back to 0 after the wrong password.
			assertEquals(0, webUser("portal").failedLogins);
		}
	}

	/**
	 * Failures 1 and 2 only give the error, failure 3 asks for the captcha, an unconfirmed captcha
	 * answer is refused, failures 4 and 5 with a confirmed token keep asking for it, and failure 6
	 * locks the account.
	 */
	@Test
	public void repeatedWrongPasswordsBringUpTheCaptchaThenLockTheAccount() throws Exception {
		// Web user 90 gets its own counters, so other tests' logins do not affect the failure
		// count.
		addWebUser(90, "locky", "locky1", "locky@customer.example");
		try (WebClient browser = browser(false)) {
			for (int i = 1; i <= 2; i++) {
				HtmlPage page = submitLogin(browser, "locky", "bad" + i, null);
				assertTrue(text(page), text(page).contains("Invalid user name or password."));
			}
			HtmlPage page = submitLogin(browser, "locky", "bad3", null);
			assertTrue(text(page), text(page).contains("Too many failed logins. Please solve the captcha"));
			assertNotNull("the captcha is asked for", page.getElementById("g-recaptcha-response"));

			page = submitLogin(browser, "locky", "locky1", "guessed");
			assertTrue("an answer the captcha service does not confirm", text(page).contains("The captcha was not solved"));

			// A token in captchaTokens is one the captcha check accepts; the data is locked
			// because server threads read it too.
			synchronized (appServer.getData()) {
				appServer.getData().webPortal.captchaTokens.add("solved-by-test");
			}
			for (int i = 4; i <= 5; i++) {
				page = submitLogin(browser, "locky", "bad" + i, "solved-by-test");
				assertTrue(text(page), text(page).contains("Invalid user name or password."));
				assertNotNull("the captcha is asked for again", page.getElementById("g-recaptcha-response"));
			}
			page = submitLogin(browser, "locky", "bad6", "solved-by-test");
			assertTrue(text(page), text(page).contains("Your account is locked"));
			page = submitLogin(browser, "locky", "locky1", null);
			assertTrue("locked even for the right password", text(page).contains("Your account is locked"));
			// The lock lasts into the future, which is why the right password is refused too.
			assertTrue(webUser("locky").lockedUntil > System.currentTimeMillis());
		}
	}

	/**
	 * Requests a reset mail, follows its link, sets a new password and checks that only the new
	 * one works.
	 */
	@Test
	public void resetMailLinkSetsANewPassword() throws Exception {
		addWebUser(91, "forgetful", "oldpass1", "forgetful@customer.example");
		try (WebClient browser = browser(false)) {
			HtmlPage page = browser.getPage(base.replace("127.0.0.1", "localhost") + "/login.xhtml");
			page = click(page, "loginForm:forgotPassword");
			assertTrue(path(page).endsWith("/forgotpassword.xhtml"));
			page = forgotPassword(page, "forgetful", "someone@else.example");
			// The message shows the login name in upper case.
			assertTrue(text(page), text(page).contains("There is no web user FORGETFUL with the e-mail address"));
			page = forgotPassword(page, "forgetful", "forgetful@customer.example");
			assertTrue(text(page), text(page).contains("An e-mail with a link to reset your password was sent"));

			String mail = mailTo("forgetful@customer.example");
			// Takes the reset link from the mail text up to the first white space.
			Matcher link = Pattern.compile("(http\\S+/resetpassword\\.xhtml\\?resetpwdtoken=\\S+)").matcher(mail);
			assertTrue(mail, link.find() && link.group(1).startsWith(base + "/resetpassword.xhtml"));
			page = browser.getPage(link.group(1));
			page.<HtmlInput>getHtmlElementById("resetForm:newPassword").setValueAttribute("newpass9");
			page.<HtmlInput>getHtmlElementById("resetForm:confirmPassword").setValueAttribute("newpass9");
			page = click(page, "resetForm:save");
			assertTrue(text(page), text(page).contains("Your new password is set."));
			// After use the token is cleared, so the link cannot set a password twice.
			assertNull("the token is used up", webUser("forgetful").resetToken);

			page = submitLogin(browser, "forgetful", "oldpass1", null);
			assertTrue(text(page).contains("Invalid user name or password."));
			page = submitLogin(browser, "forgetful", "newpass9", null);
			// Web user 91 has only customer 1002, so the login skips customer selection.
			assertTrue("one customer: straight to the dashboard", path(page).endsWith("/dashboard.xhtml"));
		}
	}

	/**
	 * newuser must change the password at the first login; it then changes password and e-mail,
	 * and a second browser proves the last password works.
	 */
	@Test
	public void forcedPasswordChangeThenPasswordAndEmailChange() throws Exception {
		try (WebClient browser = browser(false)) {
			HtmlPage page = submitLogin(browser, "newuser", "welcome1", null);
			assertTrue(path(page), path(page).endsWith("/forcechangepassword.xhtml"));
			page = changePassword(page, "wrong", "better12", "better12");
			assertTrue(text(page), text(page).contains("The current password is wrong."));
			page = changePassword(page, "welcome1", "better12", "better12");
			// Changing the password on the forced page carries on like a login, choosing the only
			// customer.
			assertTrue("the only customer is selected, as at the login", path(page).endsWith("/dashboard.xhtml"));
			assertEquals("1001 St. Mary Hospital", text(page, "topbarForm:customer"));
			assertTrue(!webUser("newuser").changePasswordNextLogin);

			page = browser.getPage(base + "/pages/changepassword.xhtml");
			// The confirmation differs from the new password by one character, so only the
			// mismatch rule can refuse it.
			page = changePassword(page, "better12", "best1234", "best12345");
			assertTrue(text(page), text(page).contains("The new password and its confirmation are not the same."));
			page = changePassword(page, "better12", "best1234", "best1234");
			assertTrue(text(page), text(page).contains("Your password is changed."));

			page = browser.getPage(base + "/pages/changeemail.xhtml");
			// The form is filled with the stored address.
			assertEquals("new@customer.example", page.<HtmlInput>getHtmlElementById("emailForm:email").getValueAttribute());
			page.<HtmlInput>getHtmlElementById("emailForm:email").setValueAttribute("not an address");
			page = click(page, "emailForm:save");
			assertTrue(text(page), text(page).contains("The e-mail address is not valid."));
			page.<HtmlInput>getHtmlElementById("emailForm:email").setValueAttribute("changed@customer.example");
			page = click(page, "emailForm:save");
			assertTrue(text(page), text(page).contains("Your e-mail address is changed."));
			assertEquals("changed@customer.example", webUser("newuser").email);
		}
		// A new browser has no session, so this login uses only the password last saved.
		try (WebClient browser = browser(false)) {
			HtmlPage page = submitLogin(browser, "newuser", "best1234", null);
			assertTrue(path(page), path(page).endsWith("/dashboard.xhtml"));
		}
	}

	/**
	 * Chooses customer 1001, opens pages from the menu and from the menu search, then changes to
	 * customer 1002 and checks the server-side session.
	 */
	@Test
	public void chooseCustomerOpenPagesFromTheMenuSearchTheMenuAndChangeCustomer() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = submitLogin(browser, "portal", "portal", null);
			page = chooseCustomer(page, "1001");
			assertTrue(path(page).endsWith("/dashboard.xhtml"));
			assertEquals("1001 St. Mary Hospital", text(page, "topbarForm:customer"));
			String menu = page.getHtmlElementById("menuForm:menu").asNormalizedText();
			assertTrue(menu, menu.contains("Billing") && menu.contains("My account"));

			page = clickMenuItem(browser, page, "Statements");
			assertTrue(path(page), path(page).endsWith("/pages/billing/showstatements.xhtml"));
			assertEquals("Statements", text(page, "title"));
			page = clickMenuItem(browser, page, "Change password");
			assertTrue(path(page), path(page).endsWith("/pages/changepassword.xhtml"));

			// the menu search: the suggestions of the typed text, the chosen one opens its page
			HtmlInput search = page.getHtmlElementById("topbarForm:menuSearch_input");
			// Typing fires the autocomplete script, which needs JavaScript on; the wait lets its
			// suggestion list appear.
			search.type("e-mail");
			browser.waitForBackgroundJavaScript(3000);
			HtmlElement suggestion = page.getFirstByXPath("//li[contains(@class,'ui-autocomplete-item')]");
			assertNotNull(page.asXml(), suggestion);
			assertEquals("Change e-mail address", suggestion.asNormalizedText());
			suggestion.click();
			// Picking a suggestion only fills the search; the Go button opens the page.
			page = click(page, "topbarForm:menuSearchGo");
			assertTrue(path(page), path(page).endsWith("/pages/changeemail.xhtml"));

			page = click(page, "topbarForm:changeCustomer");
			assertTrue(path(page).endsWith("/customerselection.xhtml"));
			page = chooseCustomer(page, "1002");
			assertEquals("1002 City Care Home", text(page, "topbarForm:customer"));
			// Takes the highest customer among web user 1's sessions; orElse(-1) makes a missing
			// session fail the check.
			long chosen = appServer.getData().webPortal.sessions.stream().filter(s -> s.webUser == 1)
					.mapToLong(s -> s.customer).max().orElse(-1);
			assertEquals("the web session on the server has the customer", 2, chosen);
		}
	}

	@Test
	public void dashboardShowsOpenAmountsAndLastPayment() throws Exception {
		try (WebClient browser = browser(false)) {
			HtmlPage page = chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			assertTrue(text(page).contains("Welcome, Portal User."));
			assertTrue(text(page).contains("Orders counted before 10:00"));
			// The aging amounts are summed after removing the thousands separators; "1,250.40"
			// becomes 1250.40, and 1250.40 plus 480.00 gives 1730.40.
			double open = Double.parseDouble(text(page, "amtCurrent").replace(",", ""))
					+ Double.parseDouble(text(page, "amtDays30").replace(",", ""))
					+ Double.parseDouble(text(page, "amtDays60").replace(",", ""))
					+ Double.parseDouble(text(page, "amtDays90").replace(",", ""))
					+ Double.parseDouble(text(page, "amtDays120").replace(",", ""));
			assertEquals("open invoices 1,250.40 and 480.00", 1730.40, open, 0.001);
			assertEquals("150.00", text(page, "amtUnapplied"));
			// The total open is the open invoices less the unapplied payment: 1730.40 − 150.00 =
			// 1,580.40.
			assertEquals("1,580.40", text(page, "amtTotalOpen"));
			assertEquals("30 days net", text(page, "paymentTerms"));
			assertEquals("150.00", text(page, "lastPaymentAmount"));
			assertEquals("EFT", text(page, "lastPaymentBy"));
			assertEquals("EFT 0612", text(page, "lastPaymentReference"));
		}
	}

	@Test
	public void logOffWarnsAboutUnconfirmedCountedOrdersAndReturnsToTheLoginPage() throws Exception {
		try (WebClient browser = browser(false)) {
			HtmlPage page = submitLogin(browser, "portal", "portal", null);
			assertTrue(path(page).endsWith("/customerselection.xhtml"));
			// Log off first shows a confirmation listing customers with unconfirmed counted
			// orders; 1002 is expected there.
			page = click(page, "topbarForm:logoff");
			assertEquals("1002 City Care Home", text(page, "topbarForm:unconfirmedCustomers"));
			page = click(page, "topbarForm:logoffConfirm");
			assertTrue(path(page), path(page).endsWith("/login.xhtml"));
			assertTrue(text(page), text(page).contains("You are logged off."));
			// After log off, a portal page sends the browser to the login page.
			page = browser.getPage(base + "/dashboard.xhtml");
			assertTrue("logged off users go to the login page", path(page).endsWith("/login.xhtml"));
		}
	}

	/**
	 * Searches statements of a chosen year, opens the first row's report as a PDF, and checks that
	 * the search criteria are kept and that no label print file exists yet.
	 */
	@Test
	public void statementReportLinkAnswersAPdf() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			HtmlPage page = browser.getPage(base + "/pages/billing/showstatements.xhtml");
			HtmlInput from = page.getHtmlElementById("statementsForm:fromDate");
			// Each run of four digits in the from date, that is its year, is replaced by 2024 so
			// the seeded statements fall in the range.
			from.setValueAttribute(from.getValueAttribute().replaceAll("\\d{4}", "2024"));
			page = click(page, "statementsForm:search");
			String table = page.getHtmlElementById("statementsForm:statements").asNormalizedText();
			assertTrue(table, table.contains("900001") && table.contains("240145") && table.contains("EFT 0612"));
			String searched = page.<HtmlInput>getHtmlElementById("statementsForm:fromDate").getValueAttribute();

			page = click(page, "statementsForm:statements:0:print");
			Matcher open = Pattern.compile("window\\.open\\('([^']+)'\\)").matcher(page.getWebResponse().getContentAsString());
			assertTrue("the page opens the report", open.find());
			String url = open.group(1);
			// The report is opened through generateinetreport with its parameters in one encrypted
			// query value.
			assertTrue(url, url.startsWith(base + "/generateinetreport?encrypted="));
			Page report = browser.getPage(url);
			assertEquals("application/pdf", report.getWebResponse().getContentType());
			String pdf;
			try (InputStream in = report.getWebResponse().getContentAsStream(); PDDocument doc = PDDocument.load(in)) {
				pdf = new PDFTextStripper().getText(doc);
			}
			// The PDF names the report file and carries the statement number as a prompt
			// parameter.
			assertTrue(pdf, pdf.contains("Report: Statement.rpt") && pdf.contains("promptPARAM_STATEMENT_NUMBER=900001"));

			page = browser.getPage(base + "/pages/billing/showstatements.xhtml");
			assertEquals("the web user's search criteria are kept", searched,
					page.<HtmlInput>getHtmlElementById("statementsForm:fromDate").getValueAttribute());
			// With failing status codes not thrown, the 404 can be read from the response.
			assertEquals("no labels to print yet", 404, browser.getPage(base + "/printLabels").getWebResponse().getStatusCode());
		}
	}

	// ------------------------------------------------------------------ helpers

	static WebClient browser(boolean javaScript) {
		// JavaScript is chosen per test; failing status codes and script errors do not throw, so
		// tests can assert on a 404 or carry on past a page script error.
		WebClient browser = new WebClient();
		browser.getOptions().setJavaScriptEnabled(javaScript);
		browser.getOptions().setCssEnabled(false);
		browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
		browser.getOptions().setThrowExceptionOnScriptError(false);
		return browser;
	}

	static HtmlPage submitLogin(WebClient browser, String user, String password, String captcha)
			throws IOException {
		// Always starts from a freshly loaded login page, so earlier form state never carries
		// over.
		HtmlPage page = browser.getPage(base + "/login.xhtml");
		page.<HtmlInput>getHtmlElementById("loginForm:userName").setValueAttribute(user);
		page.<HtmlInput>getHtmlElementById("loginForm:password").setValueAttribute(password);
		// The captcha field is only filled when an answer is given; a null answer skips the lookup
		// of a field that is only on the page once the captcha is asked for.
		if (captcha != null) {
			page.<HtmlInput>getHtmlElementById("g-recaptcha-response").setValueAttribute(captcha);
		}
		return click(page, "loginForm:login");
	}

	static HtmlPage chooseCustomer(HtmlPage page, String number) throws IOException {
		// Row 0 is taken to be the header; the first row whose text starts with the number gives
		// the choose button at index i - 1.
		List<HtmlElement> rows = page.getHtmlElementById("customerForm:customers").getElementsByTagName("tr");
		for (int i = 1; i < rows.size(); i++) {
			if (rows.get(i).asNormalizedText().startsWith(number)) {
				return click(page, "customerForm:customers:" + (i - 1) + ":choose");
			}
		}
		throw new AssertionError("no customer " + number + " on " + page.getUrl());
	}

	static HtmlPage clickMenuItem(WebClient browser, HtmlPage page, String label) throws IOException {
		// Matches the menu link whose trimmed text equals the label exactly.
		HtmlElement item = page.getFirstByXPath("//*[@id='menuForm:menu']//a[normalize-space(.)='" + label + "']");
		assertNotNull("menu item " + label, item);
		item.click();
		// The click may replace the page, so the window's current page is returned after the wait.
		browser.waitForBackgroundJavaScript(3000);
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	private static HtmlPage forgotPassword(HtmlPage page, String login, String email) throws IOException {
		page.<HtmlInput>getHtmlElementById("forgotForm:login").setValueAttribute(login);
		page.<HtmlInput>getHtmlElementById("forgotForm:email").setValueAttribute(email);
		return click(page, "forgotForm:send");
	}

	private static HtmlPage changePassword(HtmlPage page, String old, String newPassword, String confirm)
			throws IOException {
		page.<HtmlInput>getHtmlElementById("passwordForm:oldPassword").setValueAttribute(old);
		page.<HtmlInput>getHtmlElementById("passwordForm:newPassword").setValueAttribute(newPassword);
		page.<HtmlInput>getHtmlElementById("passwordForm:confirmPassword").setValueAttribute(confirm);
		return click(page, "passwordForm:save");
	}

	/** The latest mail in the stand-in's outbox to the address. */
	private static String mailTo(String address) throws IOException {
		// Reads the outbox files in reverse name order and returns the first whose text starts
		// with the To line of the address, that is the matching mail whose file name sorts last.
		try (Stream<Path> files = Files.list(outbox)) {
			List<Path> mails = files.sorted(Comparator.comparing(Path::getFileName).reversed()).collect(Collectors.toList());
			for (Path mail : mails) {
				String text = new String(Files.readAllBytes(mail), StandardCharsets.UTF_8);
				if (text.startsWith("To: " + address)) {
					return text;
				}
			}
		}
		throw new AssertionError("no mail to " + address);
	}

	/**
	 * Adds a web user with customer 1002 and menu group 1 to the server data, holding the data's
	 * lock like the other writes in these tests.
	 */
	private static void addWebUser(long id, String name, String password, String email) {
		Data data = appServer.getData();
		synchronized (data) {
			Data.WebUserRec user = new Data.WebUserRec();
			user.id = id;
			user.username = name;
			user.password = password;
			user.fullName = name;
			user.email = email;
			user.language = "en_US";
			user.plant = "P1";
			user.customers.add(1002L);
			user.menuGroups.add(1L);
			data.webUsers.add(user);
		}
	}

	private static Data.WebUserRec webUser(String name) {
		return appServer.getData().webUser(name);
	}

	/**
	 * The caller chooses the page type by assignment; a click that answers another page type fails
	 * with a ClassCastException where the result is used.
	 */
	@SuppressWarnings("unchecked")
	static <P extends Page> P click(HtmlPage page, String id) throws IOException {
		HtmlElement element = page.getHtmlElementById(id);
		return (P) element.click();
	}

	/** The path of the page's URL without the session id a URL may carry. */
	/** The text of the PDF the page opens as its report. */
	static String report(WebClient browser, HtmlPage page) throws Exception {
		// Captures the URL between the quotes of window.open('…') in the raw response, loads it,
		// and checks that a PDF comes back before extracting its text with PDFBox.
		Matcher open = Pattern.compile("window\\.open\\('([^']+)'\\)").matcher(page.getWebResponse().getContentAsString());
		assertTrue("the page opens the report: " + text(page), open.find());
		Page report = browser.getPage(open.group(1));
		assertEquals("application/pdf", report.getWebResponse().getContentType());
		try (InputStream in = report.getWebResponse().getContentAsStream(); PDDocument doc = PDDocument.load(in)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	/** The text of the element with its white space folded. */
	static String flat(HtmlPage page, String id) {
		// Folds every run of white space into one space, so "Room\n  B03" becomes "Room B03",
		// which lets assertions match text across lines and cells.
		return text(page, id).replaceAll("\\s+", " ");
	}

	static String value(HtmlPage page, String id) {
		return page.<HtmlInput>getHtmlElementById(id).getValueAttribute();
	}

	static void set(HtmlPage page, String id, String value) {
		page.<HtmlInput>getHtmlElementById(id).setValueAttribute(value);
	}

	static String path(Page page) {
		// URL.getPath keeps a ;jsessionid=… suffix, which is cut off here so endsWith checks see
		// the bare path.
		return page.getUrl().getPath().replaceFirst(";jsessionid=.*$", "");
	}

	static String text(HtmlPage page) {
		return page.asNormalizedText();
	}

	static String text(HtmlPage page, String id) {
		// Trimmed, so an equality check does not fail on white space around the element's text.
		return page.getHtmlElementById(id).asNormalizedText().trim();
	}

	private static int freePort() throws IOException {
		// Opening a socket on port 0 makes the system pick a free port; the socket is closed again
		// so the caller can use the port.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void copyTree(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			// Files.walk gives each directory before its entries, so directories exist before
			// their files are copied; the relative path goes through toString so it resolves
			// against the target folder.
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					// REPLACE_EXISTING lets a later copy overwrite a file copied earlier.
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private static void deleteTree(Path dir) throws IOException {
		// A folder that does not exist yet is not an error.
		if (!Files.exists(dir)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(dir)) {
			// In reverse order every path inside a directory sorts before the directory, so each
			// directory is already empty when it is deleted.
			for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(path);
			}
		}
	}
}
