/*
 * Exercises the wearer and garment pages of the running portal for the portal user and customer
 * 1001. openWearer and searchWearers find a wearer by name and open one employment, and row picks
 * a table row by the start of its text. Tests without JavaScript use click. Those with it use
 * select for the Ajax selects, and they set fields with type, which sets the value attribute
 * without running scripts. Checks cover page text and paths, report PDFs through report, and mail
 * files in the Outbox folder read by mailTo.
 */
package obvatia.webportal;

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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

import stub.appserver.Outbox;

/**
 * The garment and wearer jobs of the customer web portal, on the start-up of {@link WebPortalTest}: web user portal,
 * customer 1001 (St. Mary Hospital) with the seeded wearers of the section "wearers" and their employments,
 * inventories and garment orders of the section "wearerPortal" of seed.json.
 */
public class WearerTest {

	/**
	 * Starts the shared portal once for the whole class.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebPortalTest.start();
	}

	/**
	 * Shuts the portal down after the last test.
	 */
	@AfterClass
	public static void stop() throws Exception {
		WebPortalTest.stop();
	}

	/**
	 * Goes through a wearer's tabs, a garment's details, the scans and pending work order reports,
	 * and one finished order, then comes back to the wearer header.
	 */
	@Test
	public void wearerDetailsWithHisGarmentsTheirScansAndHisOrders() throws Exception {
		try (WebClient browser = browser(false)) {
			HtmlPage page = openWearer(browser, "1001", "Claes", "10001/1");
			assertEquals("10001 Emma Claes", text(page, "headerForm:wearer"));
			String inventory = flat(page, "inventoryForm:inventories");
			assertTrue(inventory, inventory.contains("TUNIC Nurse tunic white M HANG 4 2 3 0"));
			page = click(page, "headerForm:tabWearer");
			String wearer = flat(page, "wearerForm:wearerData");
			assertTrue(wearer, wearer.contains("SM-0451") && wearer.contains("Surgery ward A") && wearer.contains("A A-01"));

			page = click(page, "headerForm:tabGarments");
			// The garment row is found by its code at the start of the row text, so its position
			// in the list does not matter.
			page = click(page, "garmentsForm:garments:" + row(page, "garmentsForm:garments", "2000000100028") + ":details");
			assertTrue(path(page), path(page).endsWith("/pages/garment/garmentDetailsWearer.xhtml"));
			String garment = flat(page, "garmentForm:garment");
			assertTrue(garment, garment.contains("2000000100028") && garment.contains("TUNIC Nurse tunic white")
					&& text(page, "garmentForm:locker").equals("A A-01"));
			page = click(page, "garmentForm:back");
			// back returns the wearer page with the garments tab, whose print button leads to the
			// scans report. Only the report name and the wearer parameter are asserted.
			String pdf = report(browser, click(page, "garmentsForm:printScans"));
			assertTrue(pdf, pdf.contains("Report: WebScansPerWearer.rpt") && pdf.contains("PARAM_WEARER_ID=1"));

			page = click(page, "headerForm:tabOrders");
			String orders = flat(page, "ordersForm:orders");
			assertTrue(orders, orders.contains("240101") && orders.contains("240104"));
			pdf = report(browser, click(page, "ordersForm:printPending"));
			assertTrue(pdf, pdf.contains("Report: WebWorkOrders.rpt") && pdf.contains("PARAM_WEARER_ID=1"));
			// The order's details are opened by its number; its lines and its Completed status are
			// then read.
			page = click(page, "ordersForm:orders:" + row(page, "ordersForm:orders", "240104") + ":details");
			assertTrue(path(page), path(page).endsWith("/pages/garment/garmentOrdersDetailsWearer.xhtml"));
			assertTrue(flat(page, "orderForm:lines"), flat(page, "orderForm:lines").contains("TUNIC Nurse tunic white M HANG 4"));
			assertEquals("Completed", text(page, "orderForm:status"));
			page = click(page, "orderForm:back");
			// Back from the order details returns to the wearer page, not to the order list.
			assertEquals("back to the wearer", "10001 Emma Claes", text(page, "headerForm:wearer"));
		}
	}

	/**
	 * Adds a wearer through the three steps of the form, with a refused wearer number, an
	 * inventory line and a garment order that sends a mail. It then finds the wearer through the
	 * search for outstanding orders.
	 */
	@Test
	public void addAWearerInThreeStepsThenFindItWithItsOrder() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = clickMenuItem(browser, chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001"), "Wearers");
			page = click(page, "searchForm:addWearer");
			assertTrue(path(page), path(page).endsWith("/pages/garment/addWearer.xhtml"));
			assertTrue(text(page), text(page, "addWearerForm:step").startsWith("Step 1 of 3"));
			// step 1: a wearer number that is taken, then a free one
			type(page, "addWearerForm:wearerNumber", "10001");
			// All fields are filled before next, so the only error shown is for the taken number
			// 10001; changing that one field then lets step 1 pass.
			type(page, "addWearerForm:fullName", "Nora Peeters");
			type(page, "addWearerForm:adminNumber", "SM-0700");
			type(page, "addWearerForm:dateActive", "06/01/2024");
			// Department, uses type and function are Ajax selects. Each call returns the page
			// after its script, and the next field is read from that page.
			page = select(browser, page, "addWearerForm:department", "Maternity");
			page = select(browser, page, "addWearerForm:usesType", "Bank/locker uses");
			page = select(browser, page, "addWearerForm:function", "Surgeon");
			type(page, "addWearerForm:bank", "C");
			type(page, "addWearerForm:locker", "C-07");
			page = click(page, "addWearerForm:next");
			assertTrue(text(page), text(page, "messages").contains("The wearer number already exists."));
			type(page, "addWearerForm:wearerNumber", "10050");
			page = click(page, "addWearerForm:next");
			assertTrue(text(page), text(page, "addWearerForm:step").startsWith("Step 2 of 3"));
			// step 2: the inventory
			page = click(page, "addWearerForm:addProduct");
			page = select(browser, page, "addWearerForm:productSelect", "TUNIC Nurse tunic white");
			page = select(browser, page, "addWearerForm:sizeSelect", "Medium");
			type(page, "addWearerForm:maxInventory", "3");
			type(page, "addWearerForm:changesPerWeek", "1");
			page = click(page, "addWearerForm:saveProduct");
			// With a maximum of 3 and nothing yet held or ordered, toBeOrdered shows 3.
			assertEquals("3", text(page, "addWearerForm:inventories:0:toBeOrdered"));
			page = click(page, "addWearerForm:closeProduct");
			page = click(page, "addWearerForm:createOrder");
			// step 3: the garment order
			assertTrue(text(page), text(page, "addWearerForm:step").startsWith("Step 3 of 3"));
			// Step 3 offers an order for exactly the 3 pieces still to be ordered.
			assertTrue(text(page), text(page, "addWearerForm:confirmOrder").contains("3 pieces Nurse tunic white"));
			page = select(browser, page, "addWearerForm:reason", "New wearer");
			type(page, "addWearerForm:reference", "New nurse");
			page = click(page, "addWearerForm:confirmOrderButton");
			String orders = text(page, "addWearerForm:orders");
			assertTrue(orders, orders.contains("Waiting for approval"));
			// Once the order is confirmed, the 3 pieces count as ordered and toBeOrdered drops to
			// 0.
			assertEquals("nothing left to order", "0", text(page, "addWearerForm:inventories:0:toBeOrdered"));
			String mail = mailTo("portal@customer.example", "Garment order");
			// The mail must name the new wearer and the ordered line with its quantity and size.
			assertTrue(mail, mail.contains("Wearer 10050 Nora Peeters") && mail.contains("3 x TUNIC Nurse tunic white, size M"));

			// the search finds the new wearer among those with an outstanding garment order, with its locker
			page = click(page, "addWearerForm:finish");
			// Search option 4 with an empty value lists every wearer it selects. The missing Sofie
			// row shows the option narrows the list.
			page.<HtmlRadioButtonInput>getFirstByXPath("//input[@name='searchForm:searchOnly' and @value='4']").setChecked(true);
			type(page, "searchForm:value", "");
			page = click(page, "searchForm:search");
			String table = flat(page, "searchForm:wearers");
			assertTrue(table, table.contains("10050/1 Nora Peeters SM-0700 Maternity Surgeon C C-07") && !table.contains("Sofie"));
			page = click(page, "searchForm:wearers:" + row(page, "searchForm:wearers", "10050/1") + ":details");
			page = click(page, "headerForm:tabOrders");
			// The new order shows in the wearer's orders tab with its reason and reference.
			assertTrue(text(page), flat(page, "ordersForm:orders").contains("Waiting for approval New wearer New nurse"));
		}
	}

	/**
	 * Without JavaScript, searches the work orders, approves one and prints it, cancels another,
	 * and checks that an order in progress has no cancel button.
	 */
	@Test
	public void approveOneGarmentOrderCancelAnotherAndPrintIt() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			// The search button is pressed with the form's default criteria; 240105 must not be
			// among the results.
			HtmlPage page = click(browser.getPage(base + "/pages/garment/searchworkorder.xhtml"), "searchForm:search");
			String table = flat(page, "searchForm:orders");
			assertTrue(table, table.contains("240101 10001/1 Emma Claes") && table.contains("240102 10002/1 Tom Vermeulen")
					&& table.contains("In progress") && !table.contains("240105"));
			// The list has no approve button, because that needs the licensed module the message
			// names.
			assertNull("the customer's approval of the list is the licensed module WEARERWEB", page.getElementById("searchForm:approve"));

			page = click(page, "searchForm:orders:" + row(page, "searchForm:orders", "240101") + ":details");
			assertTrue(path(page), path(page).endsWith("/pages/garment/garmentOrdersDetails.xhtml"));
			assertEquals("No", text(page, "orderForm:approved"));
			page = click(page, "orderForm:approve");
			assertEquals("Yes", text(page, "orderForm:approved"));
			String pdf = report(browser, click(page, "orderForm:print"));
			// The print button leads to the work order report of the approved order.
			assertTrue(pdf, pdf.contains("Report: WorkOrder.rpt") && pdf.contains("PARAM_WORKORDER_ID=1131"));

			page = click(page, "orderForm:back");
			// Back runs the search again, so the list holds the other order without a new search.
			assertTrue("the list is searched again", flat(page, "searchForm:orders").contains("240102 10002/1 Tom Vermeulen"));
			page = click(page, "searchForm:orders:" + row(page, "searchForm:orders", "240102") + ":details");
			page = click(page, "orderForm:cancelOrder");
			// Cancelling returns to the search page, where canceled orders show only after the
			// canceled box is ticked.
			assertTrue(path(page), path(page).endsWith("/pages/garment/searchworkorder.xhtml"));
			page.<HtmlCheckBoxInput>getHtmlElementById("searchForm:canceled").setChecked(true);
			page = click(page, "searchForm:search");
			table = flat(page, "searchForm:orders");
			assertTrue(table, table.contains("240102 10002/1 Tom Vermeulen") && table.contains("Cancelled"));
			page = click(page, "searchForm:orders:" + row(page, "searchForm:orders", "240103") + ":details");
			// Order 240103 stays in progress, so its details render no cancel button.
			assertNull("an order in progress cannot be cancelled", page.getElementById("orderForm:cancelOrder"));
		}
	}

	/**
	 * Edits a wearer, adds a second employment and removes it again, then ends one inventory
	 * product and lets the wearer quit. Each step is checked on the page it lands on.
	 */
	@Test
	public void editAWearerAddAndRemoveAnEmploymentQuitAProductAndTheWearer() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = click(openWearer(browser, "1001", "Wouters", "10003/1"), "headerForm:tabWearer");
			page = click(page, "wearerForm:edit");
			type(page, "wearerEditForm:fullName", "Lisa Wouters-Smet");
			type(page, "wearerEditForm:remark", "Night shifts");
			page = click(page, "wearerEditForm:saveWearer");
			assertEquals("Lisa Wouters-Smet", text(page, "wearerForm:name"));
			assertEquals("Night shifts", text(page, "wearerForm:remark"));

			page = click(page, "wearerForm:addEmployment");
			page = select(browser, page, "wearerEditForm:department", "Surgery");
			page = select(browser, page, "wearerEditForm:distributionPoint", "Surgery ward B");
			page = select(browser, page, "wearerEditForm:function", "Surgeon");
			page = click(page, "wearerEditForm:saveEmployment");
			// Saving the employment goes to the search page and runs the last search again, which
			// now lists employment 10003/2.
			assertTrue(path(page), path(page).endsWith("/pages/garment/searchWearer.xhtml"));
			assertTrue("the list is searched again", flat(page, "searchForm:wearers").contains("10003/2"));
			page = click(page, "searchForm:wearers:" + row(page, "searchForm:wearers", "10003/2") + ":details");
			// The header shows which employment of how many is open.
			assertEquals("- employment 2 / 2", text(page, "headerForm:employment"));
			// The wearer tab is opened and its remove button pressed in one line. The search page
			// that follows is used for the next search.
			page = click(click(page, "headerForm:tabWearer"), "wearerForm:removeEmployment");
			page = searchWearers(page, "Wouters");
			assertTrue(flat(page, "searchForm:wearers"), !flat(page, "searchForm:wearers").contains("10003/2"));

			// the product of an inventory line quits, then the wearer
			page = click(page, "searchForm:wearers:" + row(page, "searchForm:wearers", "10003/1") + ":details");
			// Row 1 of the inventory is the product that quits; its until column must then show
			// the end date entered.
			page = click(page, "inventoryForm:inventories:1:edit");
			type(page, "inventoryForm:endDate", "06/28/2024");
			page = click(page, "inventoryForm:quitProduct");
			assertEquals("06/28/2024", text(page, "inventoryForm:inventories:1:until"));
			page = click(page, "headerForm:tabWearer");
			type(page, "quitForm:quitDate", "06/30/2024");
			page = click(page, "quitForm:quit");
			// Quitting returns to the search page, where option 2 is chosen so the search includes
			// the wearer who has quit.
			assertTrue(path(page), path(page).endsWith("/pages/garment/searchWearer.xhtml"));
			page.<HtmlRadioButtonInput>getFirstByXPath("//input[@name='searchForm:searchOnly' and @value='2']").setChecked(true);
			page = click(page, "searchForm:search");
			assertTrue(flat(page, "searchForm:wearers"), flat(page, "searchForm:wearers").contains("10003/1 Lisa Wouters-Smet"));
		}
	}

	/**
	 * Uses two fresh browsers, so each case starts with its own session. A wearer with an open
	 * work order cannot move. Another wearer moves to the other customer of the web user and is
	 * then found there.
	 */
	@Test
	public void moveAnEmploymentToAnotherCustomer() throws Exception {
		try (WebClient browser = browser(false)) {
			// the employment of Emma Claes has an open work order: refused, in the dialog
			HtmlPage page = click(openWearer(browser, "1001", "Claes", "10001/1"), "headerForm:tabWearer");
			page = click(page, "wearerForm:moveEmployment");
			assertEquals("The employment cannot be moved: it has open work orders.", text(page, "wearerForm:moveEmploymentMsg"));
			// The refusal is shown inside the dialog, so the page must also contain the PrimeFaces
			// call that opens it.
			assertTrue(page.asXml().contains("PF('moveEmploymentDlg').show()"));
		}
		try (WebClient browser = browser(false)) {
			HtmlPage page = click(openWearer(browser, "1001", "Jacobs", "10004/1"), "headerForm:tabWearer");
			page = click(page, "wearerForm:moveEmployment");
			// the other customer of the web user, with its only cost center, department and consumption point
			assertEquals("1002 City Care Home", selected(page, "moveForm:moveCustomer"));
			assertEquals("Ground floor linen room", selected(page, "moveForm:moveDistributionPoint"));
			type(page, "moveForm:moveAdminNumber", "SM-0900");
			page = click(page, "moveForm:moveButton");
			assertTrue(path(page), path(page).endsWith("/pages/garment/searchWearer.xhtml"));
			assertTrue(text(page), text(page, "messages").contains("The wearer is moved."));
			// changeCustomer leads back to the customer choice, where 1002 is picked before the
			// wearer is searched there.
			page = chooseCustomer(click(page, "topbarForm:changeCustomer"), "1002");
			page = browser.getPage(base + "/pages/garment/searchWearer.xhtml");
			page = searchWearers(page, "Jacobs");
			String table = flat(page, "searchForm:wearers");
			// The row shows the new admin number, and a department and function the test never
			// entered.
			assertTrue(table, table.contains("10004/1 Sofie Jacobs SM-0900 Ground floor Carer"));
		}
	}

	/**
	 * Without the licence the wearer prices page shows only its notice. The scans report printed
	 * with no wearer chosen is asked for all wearers. The month delivered pieces page fills its
	 * criteria.
	 */
	@Test
	public void wearerPricesAreLicensedScansReportAndDeliveredPiecesCriteria() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = clickMenuItem(browser, chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001"), "Wearer prices");
			assertTrue(path(page), path(page).endsWith("/pages/garment/rptWearerPrices.xhtml"));
			assertEquals("The wearer prices report is not licensed.", text(page, "notLicensed"));
			assertNull(page.getElementById("reportForm:print"));
		}
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
			HtmlPage page = browser.getPage(base + "/pages/garment/rptScansPerWearer.xhtml");
			String pdf = report(browser, click(page, "reportForm:print"));
			// No wearer is chosen on this page, so the report is asked for with
			// PARAM_WEARER_ID=-1.
			assertTrue(pdf, pdf.contains("Report: WebScansPerWearer.rpt") && pdf.contains("PARAM_WEARER_ID=-1"));
			page = browser.getPage(base + "/pages/garment/rptMonthDeliveredPieces.xhtml");
			// The month list has 24 options, and option 1 of the customer level list reads Cost
			// center.
			assertEquals(24, page.<HtmlSelect>getHtmlElementById("criteriaForm:month").getOptionSize());
			assertEquals("Cost center", page.<HtmlSelect>getHtmlElementById("criteriaForm:customerLevel").getOption(1).asNormalizedText());
			assertTrue(text(page, "criteriaForm:costCenters"), text(page, "criteriaForm:costCenters").contains("Nursing"));
		}
	}

	/** Logs in, chooses the customer, searches the wearers by name and opens the employment of the row. */
	private static HtmlPage openWearer(WebClient browser, String customer, String name, String row) throws Exception {
		// The login and customer choice are made on every call, so a browser can open wearers of
		// another customer.
		chooseCustomer(submitLogin(browser, "portal", "portal", null), customer);
		HtmlPage page = browser.getPage(base + "/pages/garment/searchWearer.xhtml");
		page = searchWearers(page, name);
		page = click(page, "searchForm:wearers:" + row(page, "searchForm:wearers", row) + ":details");
		assertTrue(path(page), path(page).endsWith("/pages/garment/wearerDetails.xhtml"));
		return page;
	}

	/** Searches the active wearers whose search name contains the text; the criteria of the last search are kept. */
	private static HtmlPage searchWearers(HtmlPage page, String name) throws Exception {
		// Search option 1 and operator value 7 set the name search the comment above describes.
		page.<HtmlRadioButtonInput>getFirstByXPath("//input[@name='searchForm:searchOnly' and @value='1']").setChecked(true);
		page.<HtmlSelect>getHtmlElementById("searchForm:operator").setSelectedAttribute("7", true);
		type(page, "searchForm:value", name);
		return click(page, "searchForm:search");
	}

	/** The index of the row of the table whose text starts with the given text. */
	private static int row(HtmlPage page, String table, String start) {
		// Only the rows of the first tbody are searched, so header rows are never counted and i is
		// the row index used in the element ids. A row matches only when its text starts with the
		// given text, so "10003/1" does not match the row of 10003/2.
		List<HtmlTableRow> rows = page.<HtmlTable>getHtmlElementById(table).getBodies().get(0).getRows();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).asNormalizedText().startsWith(start)) {
				return i;
			}
		}
		// The failure names the missing row and the table.
		throw new AssertionError("no row " + start + " in " + table);
	}

	/** The latest mail in the stand-in's outbox to the address with the subject. */
	private static String mailTo(String address, String subject) throws Exception {
		try (Stream<Path> files = Files.list(Outbox.folder())) {
			// The full paths are sorted in reverse natural order, which in a single folder is
			// descending by file name. The cast lets the for-each walk the sorted stream directly.
			for (Path mail : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
				String text = new String(Files.readAllBytes(mail), StandardCharsets.UTF_8);
				// The To and Subject headers must open the file on the first two lines, separated
				// by a single LF.
				if (text.startsWith("To: " + address + "\nSubject: " + subject)) {
					return text;
				}
			}
		}
		throw new AssertionError("no mail to " + address);
	}

	private static String selected(HtmlPage page, String id) {
		// Returns the text of the first selected option; the get(0) throws when nothing is
		// selected.
		return page.<HtmlSelect>getHtmlElementById(id).getSelectedOptions().get(0).getText();
	}

	private static void type(HtmlPage page, String id, String value) {
		// Sets the value attribute directly: no key events are fired and no scripts run.
		page.<HtmlInput>getHtmlElementById(id).setValueAttribute(value);
	}

	/** Chooses the option with the label; an Ajax select updates the page. */
	private static HtmlPage select(WebClient browser, HtmlPage page, String id, String label) {
		HtmlSelect select = page.getHtmlElementById(id);
		// The option is picked by its visible label; getOptionByText throws when no option has
		// that label.
		select.setSelectedAttribute(select.getOptionByText(label), true);
		browser.waitForBackgroundJavaScript(3000);
		// Waits up to 3000 ms for the Ajax update, then returns the window's page, which may be a
		// newer page than the one passed in.
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}
}
