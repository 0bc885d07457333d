/*
 * Drives the billing pages of the portal through an HtmlUnit browser. Each test logs in as the
 * portal user, picks a customer, searches a page from 2024 on, and then checks the shown table
 * text, a filter's effect or the PDF a print link returns. The class-wide start and stop run the
 * shared environment of WebPortalTest once for all tests. The invoice test turns the server
 * setting SHOWARINFOONWEB off for its second half and restores it in a finally block, because the
 * server data is shared. Rows are looked up by their text through row(), since their client ids
 * carry a row index.
 */
package obvatia.webportal;

import static obvatia.webportal.WebPortalTest.appServer;
import static obvatia.webportal.WebPortalTest.base;
import static obvatia.webportal.WebPortalTest.browser;
import static obvatia.webportal.WebPortalTest.chooseCustomer;
import static obvatia.webportal.WebPortalTest.click;
import static obvatia.webportal.WebPortalTest.clickMenuItem;
import static obvatia.webportal.WebPortalTest.flat;
import static obvatia.webportal.WebPortalTest.path;
import static obvatia.webportal.WebPortalTest.report;
import static obvatia.webportal.WebPortalTest.submitLogin;
import static obvatia.webportal.WebPortalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import obvatia.proxy.ProxyAppServer;

/**
 * The billing jobs of the customer web portal, on the start-up of {@link WebPortalTest}: web user portal with
 * customers 1001 (St. Mary Hospital: several invoices, payments and a statement) and 1002 (City Care Home: one open
 * invoice).
 */
public class BillingTest {

	/**
	 * Runs once before the first test; every test here relies on the customers and invoices the
	 * start-up provides.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebPortalTest.start();
	}

	/**
	 * Runs once after the last test, pairing with the start above.
	 */
	@AfterClass
	public static void stop() throws Exception {
		WebPortalTest.stop();
	}

	@Test
	public void invoiceListsFilterAndRejectUnknownInvoiceNumbers() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = clickMenuItem(browser, chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001"), "Invoices");
			assertTrue(path(page), path(page).endsWith("/pages/billing/showinvoices.xhtml"));
			// The type value "1" is passed as is; search() also moves the from date into 2024, so
			// the invoices fall inside the range.
			page = search(page, "invoicesForm", "1");
			String table = flat(page, "invoicesForm:invoices");
			// One flattened table string is checked for numbers, statuses and the payment note at
			// once; as the message argument it prints whole when any part is missing.
			assertTrue(table, table.contains("240101") && table.contains("Open") && table.contains("240145")
					&& table.contains("Partly paid") && table.contains("Payment CHK 5521: 500.00") && table.contains("240060")
					&& table.contains("240120") && table.contains("240122 1001 St. Mary Hospital, 20 Maternity, Antwerp"));

			// The status filter Paid leaves two invoices, in the order the table shows them.
			page = filter(browser, page, "invoicesForm:invoices:statusFilter", "Paid");
			assertEquals("[240120, 240060]", numbers(page, "invoicesForm:invoices"));
			// The status filter is cleared first, so the number filter below works on the full
			// list.
			page = filter(browser, page, "invoicesForm:invoices:statusFilter", "");
			// An unknown number raises the not-found message, and the table keeps its four rows: a
			// list string "[a, b, c, d]" splits on commas into four parts.
			page = filter(browser, page, "invoicesForm:invoices:numberFilter", "999999");
			assertTrue(text(page, "messages"), text(page, "messages").contains("The cost specification was not found."));
			assertEquals(4, numbers(page, "invoicesForm:invoices").split(",").length);
			page = filter(browser, page, "invoicesForm:invoices:numberFilter", "240101");
			assertEquals("[240101]", numbers(page, "invoicesForm:invoices"));
		}
		// with the setting SHOWARINFOONWEB off the menu leads to the invoice headers, consolidated ones with their children
		showArInfoOnWeb("N");
		// Logs in again after the setting changed; the same menu item must now lead to the invoice
		// header page.
		try (WebClient browser = browser(true)) {
			HtmlPage page = clickMenuItem(browser, chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001"), "Invoices");
			assertTrue(path(page), path(page).endsWith("/pages/billing/showeuinvoices.xhtml"));
			// Null skips the type selection, so only the from date is set before searching.
			page = search(page, "invoicesForm", null);
			String table = flat(page, "invoicesForm:invoices");
			assertTrue(table, table.contains("240101") && table.contains("240145") && table.contains("240120")
					&& table.contains("240122 1001 St. Mary Hospital, 20 Maternity, Antwerp 198.35"));
			// Invoice 240150 belongs to customer 1002, as the card payment test shows, so the
			// number filter of customer 1001 rejects it as not valid.
			page = filter(browser, page, "invoicesForm:invoices:numberFilter", "240150");
			assertTrue("another customer's invoice", text(page, "messages").contains("The cost specification is not valid."));
		} finally {
			// Restores the setting even when an assertion failed, because later tests share the
			// server data.
			showArInfoOnWeb("Y");
		}
	}

	@Test
	public void printedInvoicesAndAppendixesOpenAsPdfsThatNameThem() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			// The invoice page is opened by its URL after the customer choice, not through the
			// menu.
			HtmlPage page = search(browser.getPage(base + "/pages/billing/showinvoices.xhtml"), "invoicesForm", "1");
			// Each pair holds an invoice number and the report file its printed PDF must name; the
			// loop keeps using the page that the previous click returned.
			for (String[] invoice : new String[][] { { "240101", "Invoice.rpt" }, { "240145", "DirectInvoice.rpt" },
					{ "240120", "ConsolidatedInvoice.rpt" } }) {
				// row() gives the client id prefix of the matching row, such as
				// invoicesForm:invoices:2, and the button id is appended to it.
				page = click(page, row(page, "invoicesForm:invoices", invoice[0]) + ":print");
				String pdf = report(browser, page);
				assertTrue(pdf, pdf.contains("Report: " + invoice[1]) && pdf.contains("Invoice " + invoice[0] + " of 2024-"));
			}
			page = click(page, row(page, "invoicesForm:invoices", "240101") + ":appendixes");
			assertTrue(text(page), text(page, "invoicesForm:appendixPanel").contains("Deliveries per department"));
			// Prints the first appendix of the list; its PDF must carry the invoice number as a
			// report prompt.
			String pdf = report(browser, click(page, "invoicesForm:appendixList:0:printAppendix"));
			assertTrue(pdf, pdf.contains("Report: InvoiceAppendixDepartments.rpt") && pdf.contains("promptPARAM_INVOICE_NUMBER=240101"));
		}
	}

	@Test
	public void cardPaymentRunsBehindTheLicenceCheckAndTheGatewayAnswersUnpaid() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1002");
			HtmlPage page = search(browser.getPage(base + "/pages/billing/showinvoices.xhtml"), "invoicesForm", "1");
			// Without the module licence the pay button is not rendered, so its element is null.
			assertNull("CREDITCARDINTERFACE is not licensed: no card payment", page.getElementById("invoicesForm:payNow"));

		}
		// behind the licence check (the test page): the pay elements of the chosen invoice 240150, the hand-over to the
		// gateway, and its answer
		try (WebClient browser = browser(true)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1002");
			// The test page uses the same form ids as the billing page, so search() and row() work
			// on it unchanged.
			HtmlPage page = search(browser.getPage(base + "/test/payInvoices.xhtml"), "invoicesForm", "1");
			String select = row(page, "invoicesForm:invoices", "240150") + ":select";
			// Clicks the styled box inside the row's select column rather than an input, then
			// waits for the Ajax update.
			page.getHtmlElementById(select).<HtmlElement>getFirstByXPath(".//div[contains(@class,'ui-chkbox-box')]").click();
			browser.waitForBackgroundJavaScript(3000);
			page = click(page, "invoicesForm:payNow");
			browser.waitForBackgroundJavaScript(3000);
			// The five texts must read 310.00, 0.00, 310.00, 9.30 and 319.30, where 310.00 plus
			// the 9.30 surcharge gives the 319.30 charged.
			assertEquals("310.00 0.00 310.00 9.30 319.30", text(page, "invoicesForm:totalAmount") + " "
					+ text(page, "invoicesForm:openCredits") + " " + text(page, "invoicesForm:totalToPay") + " "
					+ text(page, "invoicesForm:surcharge") + " " + text(page, "invoicesForm:amountCharged"));
			page = click(page, "invoicesForm:proceed");
			// Keeps the gateway URL, so its cancel link can be followed after the browser has
			// returned to the portal.
			String gateway = page.getUrl().toString();
			assertTrue(text(page), text(page).contains("Amount 310.00, surcharge 9.30, charged 319.30") && text(page).contains("Unpaid"));
			page = click(page, "return");
			assertTrue(path(page), path(page).endsWith("/pages/billing/cardpaymentaction.xhtml"));
			// After the unpaid answer nothing counts as paid, and the plant message says so.
			assertEquals("0.00", text(page, "cardPaymentForm:totalPaid"));
			assertTrue(text(page), text(page, "cardPaymentForm:plantMessage").contains("the invoices are not paid"));
			// Reopens the gateway page and cancels, which must end on the failure page.
			page = click(browser.getPage(gateway), "cancel");
			assertEquals("Payment failed", text(page, "title"));
		}
	}

	@Test
	public void paymentsShowTheInvoicesTheySettled() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			// Null: the payments form is searched without a type selection.
			HtmlPage page = search(browser.getPage(base + "/pages/billing/showpayments.xhtml"), "paymentsForm", null);
			String table = flat(page, "paymentsForm:payments");
			// Each payment shows its type, reference, amount and settled invoice; the EFT row is
			// checked without an invoice after its amount.
			assertTrue(table, table.contains("EFT EFT 0612 150.00") && table.contains("Check CHK 5521 500.00 240145")
					&& table.contains("Credit card CC 4411 760.00 240060") && table.contains("Cash CASH 0614 640.00 240120"));
			// Finds the row by its reference CHK 5521; the first applied-invoice link (index 0) of
			// that row prints invoice 240145.
			String pdf = report(browser, click(page, row(page, "paymentsForm:payments", "CHK 5521") + ":applied:0:invoice"));
			assertTrue(pdf, pdf.contains("Report: DirectInvoice.rpt") && pdf.contains("Invoice 240145 of 2024-06-03"));
		}
	}

	@Test
	public void statementLinePrintsItsInvoice() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			HtmlPage page = search(browser.getPage(base + "/pages/billing/showstatements.xhtml"), "statementsForm", null);
			// Both indices are 0: the first line of the first statement.
			String pdf = report(browser, click(page, "statementsForm:statements:0:lines:0:invoice"));
			assertTrue(pdf, pdf.contains("Report: DirectInvoice.rpt") && pdf.contains("Invoice 240101 of 2024-05-02 for 1001 St. Mary Hospital"));
		}
	}

	// ------------------------------------------------------------------ helpers

	/** Sets the setting SHOWARINFOONWEB on the server; the portal reads the settings again. */
	private static void showArInfoOnWeb(String value) {
		// Changes the setting in place while holding the lock of the server's data object.
		synchronized (appServer.getData()) {
			appServer.getData().settings.systemSettings.stream().filter(s -> "SHOWARINFOONWEB".equals(s.name))
					.forEach(s -> s.value = value);
		}
		// Reloads the system settings into the portal, so the next page request sees the changed
		// value.
		ProxyAppServer.getInstance().setSystemSettingList();
	}

	/** Searches from the first day of 2024, or (A/R invoices) with the given selection. */
	private static HtmlPage search(HtmlPage page, String form, String type) throws Exception {
		// Null skips the type box; otherwise selecting an option fires an Ajax update, which is
		// waited for.
		if (type != null) {
			HtmlSelect select = page.getHtmlElementById(form + ":type");
			page = (HtmlPage) select.setSelectedAttribute(type, true);
			page.getWebClient().waitForBackgroundJavaScript(3000);
		}
		HtmlInput from = page.getHtmlElementById(form + ":fromDate");
		// Replaces every four-digit run in the shown from date with 2024, e.g. 01/01/2025 becomes
		// 01/01/2024, keeping the rest of the date format.
		from.setValueAttribute(from.getValueAttribute().replaceAll("\\d{4}", "2024"));
		page = click(page, form + ":search");
		page.getWebClient().waitForBackgroundJavaScript(3000); // the widgets start once the page is ready
		return page;
	}

	/** Sets a filter of a table (a select or an input) and lets the table filter. */
	private static HtmlPage filter(WebClient browser, HtmlPage page, String id, String value) throws Exception {
		HtmlElement filter = page.getHtmlElementById(id);
		// A select changes through setSelectedAttribute; a text input needs an explicit change
		// event to make the table filter.
		if (filter instanceof HtmlSelect) {
			((HtmlSelect) filter).setSelectedAttribute(value, true);
		} else {
			((HtmlInput) filter).setValueAttribute(value);
			filter.fireEvent("change");
		}
		browser.waitForBackgroundJavaScript(3000);
		// Takes the page from the window, because the filtering may have replaced the page object
		// held before.
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	/** The invoice numbers a table shows. */
	private static String numbers(HtmlPage page, String table) {
		// Collects the spans whose id contains :number, in table order, as a list string such as
		// "[240120, 240060]".
		return page.getHtmlElementById(table).<HtmlElement>getByXPath(".//span[contains(@id,':number')]").stream()
				.map(HtmlElement::asNormalizedText).collect(Collectors.toList()).toString();
	}

	/** The client id of the row of the table that shows the text. */
	private static String row(HtmlPage page, String table, String text) {
		// Counts only the rows of the data tbody (id containing _data), so header and filter rows
		// do not shift the index.
		List<HtmlElement> rows = page.getHtmlElementById(table).getByXPath(".//tbody[contains(@id,'_data')]/tr");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).asNormalizedText().contains(text)) {
				return table + ":" + i;
			}
		}
		// Fails with the table's whole text when no row matches, rather than returning a wrong id.
		throw new AssertionError("no row with " + text + " in " + page.getHtmlElementById(table).asNormalizedText());
	}
}
