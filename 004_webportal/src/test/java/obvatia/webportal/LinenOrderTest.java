/*
 * Drives the linen pages of the running portal through a HtmlUnit browser and checks the results
 * in the rendered text, the page path and the mail files in the Outbox folder. Each test gets a
 * logged-in browser from loggedIn, opens a page under /pages/linen with open, and moves on with
 * submit when JavaScript is on or with click when it is off. The class start and stop hand over to
 * WebPortalTest, so all five tests share one started portal. Nothing here resets its data between
 * tests.
 */
package obvatia.webportal;

import static obvatia.webportal.WebPortalTest.base;
import static obvatia.webportal.WebPortalTest.browser;
import static obvatia.webportal.WebPortalTest.chooseCustomer;
import static obvatia.webportal.WebPortalTest.click;
import static obvatia.webportal.WebPortalTest.path;
import static obvatia.webportal.WebPortalTest.report;
import static obvatia.webportal.WebPortalTest.set;
import static obvatia.webportal.WebPortalTest.submitLogin;
import static obvatia.webportal.WebPortalTest.text;
import static obvatia.webportal.WebPortalTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import stub.appserver.Outbox;

/**
 * The linen order jobs of the customer web portal, on the start-up of {@link WebPortalTest}: the stock count of
 * St. Mary Hospital (1001) by web user portal (departments Surgery and Maternity), its confirmation and revocation;
 * the orders by date of City Care Home (1002); the planned delivery data; the licensed linen-assistant report.
 */
public class LinenOrderTest {

	/**
	 * Starts the shared portal once, before the first test of the class, so every request built
	 * from base has a server to answer it.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebPortalTest.start();
	}

	/**
	 * Shuts the portal down after the last test of the class.
	 */
	@AfterClass
	public static void stop() throws Exception {
		WebPortalTest.stop();
	}

	/**
	 * Counts two departments, skips and clears a third, and confirms one count at once. It then
	 * confirms and revokes the counted order of ward A on the confirm page. It needs JavaScript
	 * because the checkboxes and buttons of these pages run scripts.
	 */
	@Test
	public void countedDepartmentBecomesAnInternetOrderThatIsConfirmedAndRevoked() throws Exception {
		// The try-with-resources closes the browser and its windows even when an assertion fails
		// half way.
		try (WebClient browser = loggedIn(true, "portal", "1001")) {
			HtmlPage page = open(browser, "stockcountschedule");
			assertEquals("Stock count", text(page, "title"));
			// Row 0 of the schedule is the count date used throughout; its count button leads to
			// the departments of that date.
			page = submit(browser, page, "scheduleForm:schedules:0:count");
			assertTrue(path(page), path(page).endsWith("/pages/linen/departmentsforstock.xhtml"));
			String departments = cells(page, "departmentsForm:departments");
			// The Emergency check proves the list is limited to some departments, which matching
			// the two expected rows alone would not show.
			assertTrue(departments, departments.contains("10 Surgery Surgery ward A Not counted")
					&& departments.contains("20 Maternity Maternity ward Not counted") && !departments.contains("Emergency"));

			// count Surgery ward A: a negative count is refused, then the counts are saved as its internet order
			page = submit(browser, page, "departmentsForm:departments:0:count");
			assertTrue(path(page), path(page).endsWith("/pages/linen/showstocklevels.xhtml"));
			String lines = cells(page, "levelsForm:lines");
			// Rows 0 and 3 are edited below, so this table must hold at least four lines. BLANKET
			// is matched only by name and gets no quantity here.
			assertTrue(lines, lines.contains("SHEET Flat sheet 60") && lines.contains("TOWEL Towel 70x140 white 50")
					&& lines.contains("BLANKET Blanket"));
			set(page, "levelsForm:lines:0:quantity", "-5");
			// The save with -5 must stay on the levels page with the validation message. The next
			// two set calls reuse the same page object, so the form still holds the refused value
			// until it is overwritten.
			page = submit(browser, page, "levelsForm:save");
			assertTrue(text(page), text(page, "messages").contains("The counted quantity is not valid."));
			set(page, "levelsForm:lines:0:quantity", "40");
			set(page, "levelsForm:lines:3:quantity", "4");
			// A valid save goes back to the department list, where row 0, ward A, must now read
			// Counted.
			page = submit(browser, page, "levelsForm:save");
			assertTrue(text(page, "departmentsForm:departments:0:status"), text(page, "departmentsForm:departments:0:status").equals("Counted"));

			// skip Maternity, then clear its (empty) count again
			page.<HtmlCheckBoxInput>getHtmlElementById("departmentsForm:departments:2:selected").setChecked(true);
			// Ticking the box starts a script; the wait lets it finish before skip is pressed, so
			// the selection reaches the server. Row 2 is Maternity, because rows 0 and 1 are the
			// two Surgery wards counted here.
			browser.waitForBackgroundJavaScript(2000);
			page = submit(browser, page, "departmentsForm:skip");
			// A skipped department reads Counted even though it holds no counts; the clear button
			// on the next step sets it back to Not counted.
			assertEquals("skipped: counted without counts", "Counted", text(page, "departmentsForm:departments:2:status"));
			page = submit(browser, page, "departmentsForm:departments:2:clear");
			assertEquals("Not counted", text(page, "departmentsForm:departments:2:status"));

			// count Surgery ward B and confirm it at once, with the order mail
			page = submit(browser, page, "departmentsForm:departments:1:count");
			set(page, "levelsForm:lines:0:quantity", "10");
			page.<HtmlCheckBoxInput>getHtmlElementById("levelsForm:sendEmail").setChecked(true);
			// Confirming straight from the levels page skips the confirm list and returns to the
			// schedule. With sendEmail ticked, a mail is written for the ward.
			page = submit(browser, page, "levelsForm:confirm");
			assertTrue(path(page), path(page).endsWith("/pages/linen/stockcountschedule.xhtml"));
			String mail = mailTo("portal@customer.example");
			// The mail must show the counted 10 entered above together with an ordered 20 that the
			// portal works out; the test enters no ordered figure.
			assertTrue(mail, mail.contains("Surgery ward B, CONFIRMED") && mail.contains("SHEET Flat sheet counted 10 ordered 20"));

			// the counted order of ward A is listed to confirm; confirmed it moves to the confirmed ones, revoked it is back
			page = open(browser, "confirmstockcountorders");
			String toConfirm = cells(page, "confirmForm:toConfirm");
			// Ward B is absent because it was confirmed directly above, so only ward A's counted
			// order is left to confirm.
			assertTrue(toConfirm, toConfirm.contains("Surgery ward A Counted") && !toConfirm.contains("ward B"));
			page.<HtmlCheckBoxInput>getHtmlElementById("confirmForm:toConfirm:0:selected").setChecked(true);
			set(page, "confirmForm:reference", "PO 2024-77");
			page = submit(browser, page, "confirmForm:confirm");
			// After the only order is confirmed, the to-confirm table is empty and shows the
			// noOrders message instead.
			assertTrue(text(page), text(page, "confirmForm:noOrders").contains("No information found."));
			// The confirmed table can hold several ward A rows. row searches from the bottom, so
			// the revoke below hits the row of the latest count date.
			int row = row(page, "confirmForm:confirmed", "Surgery ward A");
			assertTrue(cells(page, "confirmForm:confirmed"), text(page, "confirmForm:confirmed:" + row + ":status").equals("Confirmed"));
			page.<HtmlCheckBoxInput>getHtmlElementById("confirmForm:confirmed:" + row + ":selected").setChecked(true);
			// Same wait as for the skip: the selection script must finish before revoke is
			// pressed.
			browser.waitForBackgroundJavaScript(2000);
			page = submit(browser, page, "confirmForm:revoke");
			assertTrue(text(page), cells(page, "confirmForm:toConfirm").contains("Surgery ward A Counted"));
		}
	}

	/**
	 * A care home user with an unconfirmed count of an earlier date is warned first and may go on.
	 * It runs without JavaScript, so click is used instead of submit.
	 */
	@Test
	public void countingWithAnEarlierUnconfirmedCountAsksFirst() throws Exception {
		try (WebClient browser = loggedIn(false, "carehome", null)) {
			HtmlPage page = click(open(browser, "stockcountschedule"), "scheduleForm:schedules:0:count");
			assertTrue(path(page), path(page).endsWith("/pages/linen/stockcountschedule.xhtml"));
			// The warning keeps the user on the schedule page; continue1 then opens the
			// departments as a normal count would.
			assertTrue(text(page), text(page, "scheduleForm:error1")
					.startsWith("There are 1 counted orders that are not confirmed of the count dates 2024-06-03."));
			page = click(page, "scheduleForm:continue1");
			assertTrue(path(page), path(page).endsWith("/pages/linen/departmentsforstock.xhtml"));
			assertTrue(text(page), cells(page, "departmentsForm:departments").contains("10 Ground floor Ground floor linen room Not counted"));
		}
	}

	/**
	 * Confirms a web order by date with its mail, shows its report first, then revokes both
	 * confirmed orders. Only 7101 must go back to the list to confirm.
	 */
	@Test
	public void webOrdersConfirmedWithTheirReportAndRevoked() throws Exception {
		try (WebClient browser = loggedIn(false, "carehome", null)) {
			HtmlPage page = open(browser, "confirmOrderByDate");
			assertTrue(text(page), cells(page, "ordersForm:toConfirm").contains("7101") && cells(page, "ordersForm:confirmed").contains("7102"));
			page.<HtmlCheckBoxInput>getHtmlElementById("ordersForm:toConfirm:0:selected").setChecked(true);
			String pdf = report(browser, click(page, "ordersForm:show"));
			// The PDF text names the report file and its customer prompt, so the check covers both
			// which report was asked for and for which customer, 1002.
			assertTrue(pdf, pdf.contains("Report: WebOrdersByDate.rpt") && pdf.contains("promptPARAM_CUSTOMER_NUMBER=1002"));

			// page still refers to the page from before show, and the row is ticked on it again
			// before confirm.
			page.<HtmlCheckBoxInput>getHtmlElementById("ordersForm:toConfirm:0:selected").setChecked(true);
			page.<HtmlCheckBoxInput>getHtmlElementById("ordersForm:sendEmail").setChecked(true);
			page = click(page, "ordersForm:confirm");
			assertTrue(text(page), text(page, "ordersForm:noOrders").contains("No information found."));
			assertTrue(text(page), cells(page, "ordersForm:confirmed").contains("7101"));
			// The mail check reads the newest file addressed to the care home, which the confirm
			// just wrote.
			assertTrue(mailTo("office@citycare.example").contains("Web order 7101 for 2024-06-12"));

			// the packed order 7102 keeps its confirmation, 7101 is to confirm again
			page.<HtmlCheckBoxInput>getHtmlElementById("ordersForm:confirmed:0:selected").setChecked(true);
			// Both confirmed rows are ticked. After revoke, 7101 must be back among those to
			// confirm while the packed 7102 stays confirmed.
			page.<HtmlCheckBoxInput>getHtmlElementById("ordersForm:confirmed:1:selected").setChecked(true);
			page = click(page, "ordersForm:revoke");
			assertTrue(text(page), cells(page, "ordersForm:toConfirm").contains("7101") && !cells(page, "ordersForm:toConfirm").contains("7102"));
			assertTrue(text(page), cells(page, "ordersForm:confirmed").contains("7102"));
		}
	}

	/**
	 * Saves a planned quantity and opens the details again through the distribution points, so the
	 * value must come from the server and not from a form kept in the browser.
	 */
	@Test
	public void savedPlannedQuantitiesShowAgain() throws Exception {
		try (WebClient browser = loggedIn(false, "portal", "1001")) {
			HtmlPage page = plannedData(browser);
			// The seed gives the first product row two quantities of 30 and a planned value of
			// 3000.
			assertTrue(text(page), cells(page, "detailsForm:products").contains("SHEET Flat sheet 30 30"));
			assertEquals("3000", value(page, "detailsForm:products:0:planned"));
			set(page, "detailsForm:products:0:planned", "3500");
			page = click(page, "detailsForm:save");
			// Saving returns to the entry page, not to the details, so the details must be reached
			// again through plannedData.
			assertTrue(path(page), path(page).endsWith("/pages/linen/enterPlannedData.xhtml"));

			page = plannedData(browser);
			assertEquals("3500", value(page, "detailsForm:products:0:planned"));
		}
	}

	/**
	 * Without the licence for the linen assistant module, the page shows only its title and a
	 * notice.
	 */
	@Test
	public void linenAssistantReportStaysBehindItsLicence() throws Exception {
		try (WebClient browser = loggedIn(false, "portal", "1001")) {
			HtmlPage page = open(browser, "linenAssistantQtyPerWeek");
			assertEquals("Linen assistant quantities per week", text(page, "title"));
			assertTrue(text(page), text(page, "notLicensed").contains("licensed module"));
			// A missing reportForm shows that no criteria or print button are rendered, not only
			// that a message was added.
			assertNull("no report form without the licence", page.getElementById("reportForm"));
		}
	}

	// ------------------------------------------------------------------ helpers

	private static WebClient loggedIn(boolean javaScript, String user, String customer) throws Exception {
		// The user name doubles as the password. A null customer skips chooseCustomer, so the care
		// home tests keep whatever customer the login leaves selected.
		WebClient browser = browser(javaScript);
		HtmlPage page = submitLogin(browser, user, user, null);
		if (customer != null) {
			chooseCustomer(page, customer);
		}
		return browser;
	}

	private static HtmlPage open(WebClient browser, String page) throws Exception {
		// Page names map to files under /pages/linen; for example stockcountschedule becomes base
		// + "/pages/linen/stockcountschedule.xhtml". The browser's session keeps the login between
		// calls.
		return browser.getPage(base + "/pages/linen/" + page + ".xhtml");
	}

	/** Opens the planned data of the first standard delivery of Surgery ward A. */
	private static HtmlPage plannedData(WebClient browser) throws Exception {
		HtmlPage page = open(browser, "enterPlannedData");
		// The points are checked before any click, so a wrong customer fails here with the list's
		// text rather than later on a missing element id.
		String points = cells(page, "plannedForm:distributionPoints");
		assertTrue(points, points.contains("1 Surgery ward A") && points.contains("3 Maternity ward") && !points.contains("Emergency"));
		page = click(page, "plannedForm:distributionPoints:0:select");
		page = click(page, "plannedForm:standardDeliveries:0:open");
		assertTrue(path(page), path(page).endsWith("/pages/linen/enterPlannedDataDetails.xhtml"));
		return page;
	}

	/** Clicks the button and returns the page the browser shows then (a JavaScript browser submits in a script). */
	private static HtmlPage submit(WebClient browser, HtmlPage page, String id) throws Exception {
		// The click's return value is ignored, because a scripted submit can replace the page
		// after click returns. The page in the current window after a wait of up to 3000 ms is the
		// one that counts.
		page.getHtmlElementById(id).click();
		browser.waitForBackgroundJavaScript(3000);
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	/** The index of the last row of the table whose text contains the text (the latest count date). */
	private static int row(HtmlPage page, String tableId, String contains) {
		// The first tr of the table is taken as its header, so the loop stops before index 0 and
		// returns i - 1. For example, with a header and three data rows where trs 1 and 3 match,
		// it returns 2.
		List<HtmlElement> rows = page.getHtmlElementById(tableId).getElementsByTagName("tr");
		for (int i = rows.size() - 1; i > 0; i--) {
			if (rows.get(i).asNormalizedText().contains(contains)) {
				return i - 1;
			}
		}
		// Failing with the table text shows which rows were there instead.
		throw new AssertionError("no row with " + contains + " in " + text(page, tableId));
	}

	/** The text of the element, its table cells separated by one space. */
	private static String cells(HtmlPage page, String id) {
		// Every run of whitespace, including the breaks between cells and rows, becomes one space,
		// so a row reads like "10 Surgery Surgery ward A Not counted".
		return text(page, id).replaceAll("\\s+", " ");
	}

	/** The latest mail in the stand-in's outbox to the address. */
	private static String mailTo(String address) throws Exception {
		// Try-with-resources closes the directory listing stream, which holds an open handle until
		// it is closed.
		try (Stream<Path> files = Files.list(Outbox.folder())) {
			// Paths are sorted by file name in descending order and collected, so the file whose
			// name sorts last is read first. Reading stops at the first match.
			for (Path mail : files.sorted(Comparator.comparing(Path::getFileName).reversed()).collect(Collectors.toList())) {
				String text = new String(Files.readAllBytes(mail), StandardCharsets.UTF_8);
				// The header must open the file; a mail to any other address is passed over, even
				// when it is newer.
				if (text.startsWith("To: " + address)) {
					return text;
				}
			}
		}
		// No file in the folder has the header, for example when the portal sent no mail.
		throw new AssertionError("no mail to " + address);
	}
}
