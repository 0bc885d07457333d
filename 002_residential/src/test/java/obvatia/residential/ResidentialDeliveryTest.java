package obvatia.residential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.NicelyResynchronizingAjaxController;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import stub.appserver.AppServerStandIn;
import stub.appserver.Residential;

/**
 * The residential delivery as it is joined: the application-server stand-in in this JVM, the web application (its
 * pages, web.xml, faces-config.xml and classes) in embedded Jetty, and HtmlUnit as the browser. One test per job; each
 * works on its own seeded client.
 */
public class ResidentialDeliveryTest {

	/**
	 * Read directly by the tests through getData(), so a button's effect is checked on the server
	 * records and not only on screen.
	 */
	private static AppServerStandIn appServer;
	private static Server jetty;
	private static String base;
	/**
	 * The web application is pointed at this folder through abs.printer.folder; printJobs() and
	 * the printjobs.log check read it back.
	 */
	private static Path printer;

	@BeforeClass
	public static void start() throws Exception {
		// The folder is emptied before the property is set, so PDFs and log lines from an earlier
		// run cannot be counted in processAndPrintTheClientDeliveryNote.
		printer = Paths.get("target/test-printer");
		deleteTree(printer);
		System.setProperty("abs.printer.folder", printer.toString());
		// Each report server port comes from freePort(), so a fixed number cannot clash with
		// another process on the machine.
		System.setProperty("abs.reportserver.httpPort", String.valueOf(freePort()));
		System.setProperty("abs.reportserver.rmiPort", String.valueOf(freePort()));
		int rmiPort = freePort();
		appServer = AppServerStandIn.start(rmiPort, null);

		// the web application as the war lays it out: the pages, and the classes in WEB-INF/classes
		Path webapp = Paths.get("target/test-webapp");
		// The copy is cleared first, so a file removed from src/main/webapp does not linger from
		// an earlier run.
		deleteTree(webapp);
		copyTree(Paths.get("src/main/webapp"), webapp);
		// The compiled classes go where a war keeps them, so Jetty's web application class loader
		// finds them as it would in deployment.
		copyTree(Paths.get("target/classes"), webapp.resolve("WEB-INF/classes"));
		// The override descriptor only adds the nsServer init-param to MainServlet; Jetty applies
		// it on top of the war's own web.xml.
		Path override = Paths.get("target/test-override-web.xml");
		Files.write(override, ("<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\"><servlet>"
				+ "<servlet-name>MainServlet</servlet-name><init-param><param-name>nsServer</param-name>"
				+ "<param-value>127.0.0.1:" + rmiPort + "</param-value></init-param></servlet></web-app>")
						.getBytes(StandardCharsets.UTF_8));

		jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		// AnnotationConfiguration is inserted before JettyWebXmlConfiguration so that annotated
		// servlets, listeners and initializers in the copied classes are discovered; without it
		// only what web.xml declares would be deployed.
		Configuration.ClassList.setServerDefault(jetty).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		WebAppContext context = new WebAppContext(webapp.toString(), "/residential");
		context.setOverrideDescriptor(override.toString());
		// If the application fails to start, jetty.start() throws and the class fails in setup
		// instead of every test hitting an unavailable context.
		context.setThrowUnavailableOnStartupException(true);
		jetty.setHandler(context);
		jetty.start();
		// The real port can only be read from the connector after start().
		base = "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/residential";
	}

	@AfterClass
	public static void stop() throws Exception {
		// Both checks cover a start() that failed partway and left one of the fields null.
		if (jetty != null) {
			jetty.stop();
		}
		if (appServer != null) {
			appServer.stop();
		}
	}

	@Test
	public void logInThenChooseBusinessUnitAndWorkstation() throws Exception {
		// Try-with-resources closes the client, which also ends its windows and JavaScript
		// threads.
		try (WebClient browser = browser()) {
			// A wrong password must leave the browser on login.xhtml with the message shown.
			HtmlPage page = submitLogin(browser, "ADMIN", "wrong");
			assertTrue(page.getUrl().getPath().endsWith("/login.xhtml"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Invalid user name or password."));

			page = submitLogin(browser, "ADMIN", "admin");
			assertTrue(page.getUrl().getPath().endsWith("/selectBusinessUnit.xhtml"));
			select(page, "businessUnitForm:businessUnit_input", "HC");
			page = click(page, "businessUnitForm:nextBtn");
			assertTrue(page.getUrl().getPath().endsWith("/selectWorkstation.xhtml"));
			select(page, "workstationForm:workstation_input", "Add a new workstation");
			page.<HtmlInput>getHtmlElementById("workstationForm:newWorkstationCode").setValueAttribute("res9");
			page = click(page, "workstationForm:nextBtn");

			assertTrue(page.getUrl().getPath().endsWith("/pages/pwb/residentialdelivery/residentialdeliveryscan.xhtml"));
			assertEquals("System Administrator", text(page, "userForm:userName"));
			assertEquals("- HC / RES9", text(page, "userForm:where"));
			assertEquals("the new workstation is on the server", "P1", appServer.getData().workstation("RES9").plant);

			// After logoff, a direct request for the scan page must also land on login.xhtml,
			// which checks the page guard and not only the logoff navigation.
			page = click(page, "userForm:logoff");
			assertTrue(page.getUrl().getPath().endsWith("/login.xhtml"));
			page = browser.getPage(base + "/pages/pwb/residentialdelivery/residentialdeliveryscan.xhtml");
			assertTrue("logged off users go to the login page", page.getUrl().getPath().endsWith("/login.xhtml"));
		}
	}

	@Test
	public void scanSeveralCodesAndAnUnknownOne() throws Exception {
		try (WebClient browser = browser()) {
			// After scanning R1001 the page shows 3 in-scans with 2 still expected. Scanning R1002
			// lowers expected to 1 and drops Trousers from the product list, while R1003 stays not
			// outscanned.
			HtmlPage page = logIn(browser);
			scan(page, "R1001");
			assertEquals("R1001", text(page, "scanForm:item"));
			assertEquals("3001 Sunny Hill Care Home", text(page, "scanForm:customer"));
			assertEquals("101 Anna Peeters", text(page, "scanForm:client"));
			assertEquals("Blouse White", text(page, "scanForm:product"));
			assertEquals("900101", text(page, "scanForm:noteNumber"));
			// The row text is label, tab, value; an extra client-flag cell would change it, so
			// this pins the grid layout when the item has no flag.
			assertEquals("the grid keeps its lines without a client flag", "Client delivery note\t900101",
					page.getHtmlElementById("scanForm:noteNumber").getEnclosingElement("tr").asNormalizedText());
			assertEquals("3", text(page, "scanForm:inscans"));
			assertEquals("2", text(page, "scanForm:expected"));
			assertTrue(text(page, "scanForm:products"), text(page, "scanForm:products").contains("Trousers 1"));

			scan(page, "R1002");
			assertEquals("Trousers Navy blue", text(page, "scanForm:product"));
			assertEquals("1", text(page, "scanForm:expected"));
			assertFalse(text(page, "scanForm:products").contains("Trousers"));
			assertTrue(item("R1001").outscanned && item("R1002").outscanned && !item("R1003").outscanned);

			// An unknown code opens the error dialog, clears the previously shown item and
			// disables rewash, so no action can apply to the earlier item.
			scan(page, "X9999");
			assertEquals("No residential item has ID code X9999.",
					page.getHtmlElementById("scanForm:errorText").getTextContent().trim());
			assertTrue("the error dialog is shown", page.getHtmlElementById("scanForm:errorDlg").isDisplayed());
			assertEquals("no earlier item stays shown", "", text(page, "scanForm:item"));
			assertTrue(page.getHtmlElementById("scanForm:rewashBtn").hasAttribute("disabled"));
		}
	}

	@Test
	public void rewashOneItemFlagAnotherAndUndoARepair() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = logIn(browser);
			scan(page, "R2001");
			assertEquals("CHK Check the items with the client", text(page, "scanForm:clientFlag"));
			click(page, "scanForm:rewashBtn");
			// The rewash result reaches the server and the page through timers and follow-up
			// requests, so both the washes count and the shown text are polled with waitFor rather
			// than checked right after the click.
			waitFor(browser, () -> item("R2001").washes == 1);
			waitFor(browser, () -> text(page, "scanForm:washes").equals("Rewashes: 1"));
			assertEquals("REWASH", item("R2001").status);
			// A delivery note of 0 on the record means the rewashed item is no longer on any note.
			assertEquals("taken off the note", 0, item("R2001").deliveryNote);

			scan(page, "R2002");
			select(page, "scanForm:flag_input", "DMG");
			click(page, "scanForm:placeFlagBtn");
			assertEquals(List.of("DMG"), item("R2002").flags.stream().map(f -> f.flag).collect(Collectors.toList()));
			// Scanning the same item again reloads the flag choices, which is how the test sees
			// that DMG is no longer offered.
			scan(page, "R2002");
			assertFalse("a placed flag is not offered again",
					page.getHtmlElementById("scanForm:flag_input").asXml().contains("DMG"));

			scan(page, "R2003");
			click(page, "scanForm:repairBtn");
			click(page, "scanForm:undoRepairBtn");
			// The loop stops either when the repair button is enabled again or when a repair shows
			// up on the server. The extra second of background JavaScript then lets a late repair
			// request land, so the zero-repairs check cannot pass too early.
			waitFor(browser, () -> !page.getHtmlElementById("scanForm:repairBtn").hasAttribute("disabled")
					|| item("R2003").repairs > 0);
			browser.waitForBackgroundJavaScript(1000);
			assertEquals("the undone repair is not done", 0, item("R2003").repairs);
			assertTrue(item("R2003").outscanned);
		}
	}

	@Test
	public void processAndPrintTheClientDeliveryNote() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = logIn(browser);
			scan(page, "R4001");
			// Print stays disabled after R4001 alone and is clicked only after R4002 is scanned as
			// well.
			assertTrue(page.getHtmlElementById("scanForm:printBtn").hasAttribute("disabled"));
			scan(page, "R4002");
			click(page, "scanForm:printBtn");

			// get() throws if the seed holds no note 900201, which fails the test at this point.
			Residential.DeliveryNoteRec note = appServer.getData().residential.deliveryNotes.stream()
					.filter(n -> n.number == 900201).findFirst().get();
			assertNotNull("the note is processed", note.closingDate);
			assertTrue(note.batch > 0);
			assertEquals("DELIVERED", item("R4002").status);
			assertEquals("Last note 900201", text(page, "scanForm:lastNoteNumber"));
			List<Path> jobs = printJobs();
			assertEquals(1, jobs.size());
			// The PDF file name ends with the workstation, the report name and the note number.
			assertTrue(jobs.get(0).toString(), jobs.get(0).getFileName().toString()
					.endsWith("_WS1-DESK_ClientDeliveryNote_900201.pdf"));
			// ISO-8859-1 maps every byte to one char, so reading a binary PDF as text cannot fail,
			// and the %PDF header check works.
			String pdf = new String(Files.readAllBytes(jobs.get(0)), StandardCharsets.ISO_8859_1);
			assertTrue(pdf.startsWith("%PDF"));
			String log = new String(Files.readAllBytes(printer.resolve("printjobs.log")), StandardCharsets.UTF_8);
			// (?s) lets .* cross line breaks in the log, and \b keeps a value such as
			// PARAM_LANGUAGE_ID=10 from matching.
			assertTrue("the language of ADMIN, en_US", log.matches("(?s).*PARAM_LANGUAGE_ID=1\\b.*"));

			click(page, "scanForm:reprintBtn");
			// A reprint writes a second PDF beside the first, taking the count from 1 to 2.
			assertEquals("reprinted", 2, printJobs().size());
			assertTrue(new String(Files.readAllBytes(printer.resolve("printjobs.log")), StandardCharsets.UTF_8)
					.contains("reprint=true"));
		}
	}

	@Test
	public void missingItems() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = logIn(browser);
			scan(page, "R5001");
			// The missing items page lists the client's other items that have not been scanned, so
			// R5001 must be absent and R5002 to R5004 present.
			page = click(page, "scanForm:missingBtn");
			assertTrue(page.getUrl().getPath().endsWith("/pages/pwb/residentialdelivery/subpages/missingitems.xhtml"));
			assertEquals("202 David Wouters", text(page, "missingForm:client"));
			String table = text(page, "missingForm:missingItems");
			assertTrue(table, table.contains("R5002") && table.contains("R5003") && table.contains("R5004"));
			assertTrue(table, table.contains("Sweater") && table.contains("Folded") && table.contains("Grey"));
			assertFalse("scanned", table.contains("R5001"));

			// Going back must restore the scan page with the same client still selected.
			page = click(page, "missingForm:backBtn");
			assertEquals("202 David Wouters", text(page, "scanForm:client"));
		}
	}

	/**
	 * CSS is off because no assertion depends on layout. Script errors and failing status codes do
	 * not throw, so the tests judge each flow by URL and text instead.
	 * NicelyResynchronizingAjaxController makes AJAX started from the main thread run
	 * synchronously, so click() returns after the partial update.
	 */
	private static WebClient browser() {
		WebClient browser = new WebClient();
		browser.getOptions().setCssEnabled(false);
		browser.getOptions().setThrowExceptionOnScriptError(false);
		browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
		browser.setAjaxController(new NicelyResynchronizingAjaxController());
		return browser;
	}

	private static HtmlPage submitLogin(WebClient browser, String user, String password) throws IOException {
		// Every call loads a fresh login page, so it works whatever page the client is on.
		HtmlPage page = browser.getPage(base + "/login.xhtml");
		page.<HtmlInput>getHtmlElementById("loginForm:userName").setValueAttribute(user);
		page.<HtmlInput>getHtmlElementById("loginForm:password").setValueAttribute(password);
		return click(page, "loginForm:loginBtn");
	}

	/** Logs in as ADMIN for business unit HC at workstation WS1: the scan page. */
	private static HtmlPage logIn(WebClient browser) throws IOException {
		HtmlPage page = submitLogin(browser, "ADMIN", "admin");
		select(page, "businessUnitForm:businessUnit_input", "HC");
		page = click(page, "businessUnitForm:nextBtn");
		// select() matches by label prefix, so the WS1 option may carry more text after the code.
		select(page, "workstationForm:workstation_input", "WS1");
		return click(page, "workstationForm:nextBtn");
	}

	private static void scan(HtmlPage page, String idCode) throws IOException {
		page.<HtmlInput>getHtmlElementById("scanForm:idCode").setValueAttribute(idCode);
		// The click's returned page is ignored: the scan updates the current page in place through
		// AJAX, so callers keep their own page reference.
		click(page, "scanForm:scanBtn");
	}

	private static Residential.ItemRec item(String idCode) {
		// The record is read live on every call, so each lambda given to waitFor sees the latest
		// values; get() throws for a code the seed lacks.
		return appServer.getData().residential.items.stream().filter(i -> i.idCode.equals(idCode)).findFirst().get();
	}

	private static List<Path> printJobs() throws IOException {
		try (Stream<Path> files = Files.list(printer)) {
			// Only .pdf files are returned, which skips printjobs.log. Sorting by path gives a
			// stable order, so jobs.get(0) is the first file name in order.
			return files.filter(f -> f.toString().endsWith(".pdf")).sorted().collect(Collectors.toList());
		}
	}

	private static void select(HtmlPage page, String id, String labelStart) {
		HtmlSelect select = page.getHtmlElementById(id);
		// The first option whose visible text starts with labelStart is selected. When none
		// matches, the AssertionError carries the select's XML so the available labels can be
		// read.
		select.getOptions().stream().filter(o -> o.getText().startsWith(labelStart)).findFirst()
				.orElseThrow(() -> new AssertionError("no option " + labelStart + " in " + select.asXml()))
				.setSelected(true);
	}

	/**
	 * The cast is unchecked and the caller's variable type decides P; a click that yields a
	 * non-HTML page fails with ClassCastException where it is assigned.
	 */
	@SuppressWarnings("unchecked")
	private static <P extends com.gargoylesoftware.htmlunit.Page> P click(HtmlPage page, String id)
			throws IOException {
		HtmlElement element = page.getHtmlElementById(id);
		return (P) element.click();
	}

	private static String text(HtmlPage page, String id) {
		// Normalized and trimmed text makes markup whitespace irrelevant; an element with no text
		// yields an empty string, which is what the cleared-item check relies on.
		return page.getHtmlElementById(id).asNormalizedText().trim();
	}

	/** Lets the page's timers and their requests run until the condition holds (at most 15 seconds). */
	private static void waitFor(WebClient browser, BooleanSupplier condition) {
		// The deadline is fixed before the loop. A condition that already holds returns at once
		// without waiting.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round lets queued JavaScript and its requests run for up to 200 ms before the
			// condition is checked again.
			browser.waitForBackgroundJavaScript(200);
		}
	}

	private static int freePort() throws IOException {
		// Binding port 0 makes the system pick a free port; the socket is closed on return so the
		// caller can bind the number itself.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void copyTree(Path from, Path to) throws IOException {
		// Files.walk yields a directory before its contents, so each target directory exists
		// before its files are copied into it.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// The relative path is resolved as a string, so the source and target trees need
				// not share a file system provider.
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
		// A missing folder is treated as already deleted, which is the case on a first run.
		if (!Files.exists(dir)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(dir)) {
			// In reverse path order a child sorts before its parent, because its path extends the
			// parent's, so each directory is already empty when it is deleted.
			for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(path);
			}
		}
	}
}
