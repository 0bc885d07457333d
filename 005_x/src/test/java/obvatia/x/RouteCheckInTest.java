/*
 * Drives the route check-in pages through an HtmlUnit browser, one method per scenario. Each
 * scenario logs in and reaches a route through the list page: routesOf types the driving date,
 * fires the date field's ajax event and presses search, and openRoute then follows the row's open
 * link. It then acts on a tab or dialog and asserts twice, on the rendered markup and on the
 * records of the server's Data, read while holding that object's monitor. The private helpers at
 * the end do by hand what page scripts would do: they find a row by its data-ri index, select it
 * through its rowSelect event, post a menu item's form, fill an autocomplete, and parse the counts
 * in tab labels.
 */
package obvatia.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.HttpMethod;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.gargoylesoftware.htmlunit.util.NameValuePair;

import stub.appserver.Data;
import stub.appserver.RouteCheckIn;

/**
 * The route check-in of WebClientX against the stand-in's seed (section routeCheckIn of seed.json): route R100 and
 * R200 driven on 2024-06-04 (route controls 5001 and 5002, the latter settled), R200 on 2024-06-05 (5004) and R100 on
 * 2024-06-06 (5003). One test per job; tabs behind a licence the stand-in does not grant are opened directly, and
 * the licensed buttons through the test pages of src/test/webapp. The tests change different records, so that they
 * run in any order.
 */
public class RouteCheckInTest extends WebXTestBase {

	/**
	 * Path of the route list page, opened at the start of most scenarios and checked with endsWith
	 * as the target of the back navigations.
	 */
	private static final String LIST = "/pages/billing/routecheckin/routeCheckIn.xhtml";
	/**
	 * Folder of the tab and detail pages of an open route; page paths are checked against it plus
	 * the page's file name.
	 */
	private static final String SUBPAGES = "/pages/billing/routecheckin/subpages/";

	/**
	 * The date field refreshes the list on its own change event, settled routes appear only with
	 * the processed switch on, and the manager combo narrows the rows. The licensed report of one
	 * route is then fetched as a PDF, and its parameters are checked in both the PDF text and the
	 * report run the server recorded.
	 */
	@Test
	public void routeListWithItsFiltersAndTheSoilReasonabilityReport() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			// a typed or picked driving date lists its routes at once
			HtmlPage page = browser.getPage(base + LIST);
			type(page, "routeCheckInForm:calDrivingDate_input", "2024-06-06");
			// The change event asks for the whole form to be re-rendered, so the ajax answer
			// itself holds the new table, its route and its record count.
			String answer = ajax(page, "routeCheckInForm:calDrivingDate", "change", null,
					"javax.faces.partial.render", "routeCheckInForm");
			assertTrue(answer, answer.contains("R100") && answer.contains("Records: 1"));

			page = routesOf(browser.getPage(base + LIST), "2024-06-04");
			String table = text(page, "routeCheckInForm:routeTable");
			assertTrue(table, table.contains("R100") && table.contains("Antwerp north") && table.contains("1011 - Tom Peeters"));
			// The processed switch is still off here, so the settled route of this date must be
			// missing.
			assertFalse("settled routes are hidden", table.contains("R200"));
			assertFalse("the report needs its licence", page.asXml().contains("printSoilReport"));

			// Checking the switch only changes the DOM; the search request that follows sends it
			// and re-queries the routes.
			page.<HtmlCheckBoxInput>getHtmlElementById("routeCheckInForm:idProcessRoutesSwitch_input").setChecked(true);
			page = click(page, "routeCheckInForm:search");
			table = text(page, "routeCheckInForm:routeTable");
			assertTrue(table, table.contains("R100") && table.contains("R200") && table.contains("Completed"));
			select(page, "routeCheckInForm:idRouteManagerCmb_input", "1012 - An Janssens");
			page = click(page, "routeCheckInForm:search");
			table = text(page, "routeCheckInForm:routeTable");
			assertTrue(table, table.contains("R200") && !table.contains("R100"));

			// behind the licence check: the report of the selected route, rendered by the report server as a PDF
			page = routesOf(browser.getPage(base + "/test/routeCheckInLicensed.xhtml"), "2024-06-04");
			selectRow(page, "routeCheckInForm:routeTable", "5001");
			answer = ajax(page, "licensedForm:printSoilReport", "action", null);
			// The report action answers with a script that opens a new window; the regex takes the
			// quoted URL given to window.open.
			Matcher open = Pattern.compile("window.open\\('([^']+)'").matcher(answer);
			assertTrue(answer, open.find());
			// The URL comes from markup, so its &amp; entities are turned back into & before the
			// request.
			Page pdf = browser.getPage(open.group(1).replace("&amp;", "&"));
			assertEquals("application/pdf", pdf.getWebResponse().getContentType());
			String text = pdfText(pdf);
			assertTrue(text, text.contains("SoilReasonability.rpt") && text.contains("PARAM_PLANT=Antwerp plant")
					&& text.contains("PARAM_LANGUAGECODE=en_US") && text.contains("PARAM_DEVIATION=150"));
			// The last entry of reportRuns is the run this request made; its first parameter's
			// numberValue must be the key of the row selected above.
			Data data = appServer.getData();
			synchronized (data) {
				assertEquals("the run's parameters: the route control", 5001L,
						data.webPortal.reportRuns.get(data.webPortal.reportRuns.size() - 1).parameters.get(0).get("numberValue"));
			}
		}
	}

	/**
	 * Each layout item reloads the same page with a body class of its own. The overlay layout
	 * starts with the menu form closed, without layout-menu-active, and only the answer to the top
	 * bar's menu button renders it open.
	 */
	@Test
	public void layoutMenuAppliesTheChosenLayout() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			// The menu post must land back on the list page it was sent from.
			HtmlPage page = chooseMenuItem(browser.getPage(base + LIST), "menuForm:layoutMenu", "Material size");
			assertTrue(path(page).endsWith(LIST));
			assertTrue(page.getBody().getAttribute("class"), page.getBody().getAttribute("class").contains("layout-material"));
			page = chooseMenuItem(page, "menuForm:layoutMenu", "Horizontal menu");
			assertTrue(page.getBody().getAttribute("class"), page.getBody().getAttribute("class").contains("menu-layout-horizontal"));
			// the overlay menu is closed until the top bar's button opens it
			page = chooseMenuItem(page, "menuForm:layoutMenu", "Overlay menu");
			assertFalse(page.getElementById("menuForm").getAttribute("class").contains("layout-menu-active"));
			String answer = ajax(page, "topbarForm:menuButton", "action", null, "javax.faces.partial.render", "menuForm");
			assertTrue(answer, answer.contains("layout-menu layout-menu-active"));
		}
	}

	/**
	 * Checks the route frame: the title, the manager and the tab labels with their counts.
	 * Licensed tabs are left out of the DOM, and the back button returns to the list with the
	 * driving date still filled in.
	 */
	@Test
	public void routeDetailsFrameWithTheCountsOnItsTabs() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = openRoute(browser, "2024-06-04", "R100");
			assertTrue(path(page).endsWith(SUBPAGES + "overviewTab.xhtml"));
			assertEquals("R100 - Antwerp north", text(page, "routeTitle"));
			assertEquals("1011 - Tom Peeters", text(page, "routeDetailsForm:manager"));
			assertEquals("Overview (3)", text(page, "routeDetailsForm:tabOverview"));
			assertEquals("Invoice adjustments (2)", text(page, "routeDetailsForm:tabInvoiceAdjustments"));
			// Only the label's start is checked: the orders scenario approves an order of this
			// same route, so the count depends on which test ran first.
			assertTrue(text(page, "routeDetailsForm:tabOrders").startsWith("Orders ("));
			for (String licensed : new String[] { "tabContractAdjustments", "tabSoilCounts", "tabCashIn", "tabContacts" }) {
				// getElementById gives null for a tab that is not rendered at all.
				assertNull("licensed tab " + licensed + " stays hidden", page.getElementById("routeDetailsForm:" + licensed));
			}
			page = click(page, "routeDetailsForm:tabInvoiceAdjustments");
			assertTrue(path(page).endsWith(SUBPAGES + "invoiceAdjustmentsTab.xhtml"));
			page = click(page, "routeDetailsForm:backToList");
			assertTrue(path(page).endsWith(LIST));
			assertEquals("the driving date is kept", "2024-06-04",
					page.<DomElement>getElementById("routeCheckInForm:calDrivingDate_input").getAttribute("value"));
		}
	}

	/**
	 * Covers the overview tab: the stops table and its export, moving an undelivered stop's
	 * invoices to another route, changing a stop's purchase order, and settling a route that waits
	 * for nothing.
	 */
	@Test
	public void overviewStopsSettlementMoveInvoiceAndChangePurchaseOrder() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = openRoute(browser, "2024-06-04", "R100");
			String stops = text(page, "stopsForm:stopsTable");
			assertTrue(stops, stops.contains("St. Mary Hospital") && stops.contains("Undeliverable")
					&& stops.contains("PO-HH-77") && stops.contains("240102, 240103"));
			// The settle button is rendered disabled while the route still has open orders,
			// contacts and the like.
			assertTrue("R100 waits for orders, contacts...", isDisabled(page, "stopsForm:settle"));

			// behind the licence checks: the new route of the invoices of the undelivered stop
			assertFalse("the buttons need their licences", page.asXml().contains("stopsForm:changePurchaseOrder")
					|| page.asXml().contains(":moveInvoice"));
			// The stops table's xls export is parsed with POI to show that the invoice numbers
			// column is exported too.
			Page excel = click(page, "stopsForm:exportXls");
			try (InputStream in = excel.getWebResponse().getContentAsStream(); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
				assertTrue("the export holds the invoices too", new ExcelExtractor(workbook).getText().contains("240102, 240103"));
			}
			// The licensed test page is opened with the cid of the current page, so it works on
			// the conversation of the route already open.
			page = browser.getPage(base + "/test/overviewTabLicensed.xhtml?cid=" + cid(page));
			// The row index of the stop found by its customer picks the moveInvoice link of that
			// same row in the licensed page's stops table.
			page = click(page, "licensedForm:stops:" + row(page, "stopsForm:stopsTable", "Harbour Hotel") + ":moveInvoice");
			assertTrue(path(page).endsWith("/dialogs/moveInvoice.xhtml"));
			assertEquals("1002 Harbour Hotel", text(page, "moveInvoiceForm:customer"));
			autoComplete(page, "moveInvoiceForm:newRoute", "R100 Antwerp north 2024-06-06");
			page = click(page, "moveInvoiceForm:move");
			assertTrue(path(page).endsWith(SUBPAGES + "overviewTab.xhtml"));
			// The index is read again because the table is rendered anew after the move.
			int harbour = row(page, "stopsForm:stopsTable", "Harbour Hotel");
			assertEquals("R100 Antwerp north 2024-06-06", text(page, "stopsForm:stopsTable:" + harbour + ":newRoute"));

			// ... and the purchase order of the invoices of the selected stop
			page = browser.getPage(base + "/test/overviewTabLicensed.xhtml?cid=" + cid(page));
			// selectRow takes the row key (the stop's id), not the row index that row returns.
			selectRow(page, "stopsForm:stopsTable", "90011");
			page = submit(page, "licensedForm:changePurchaseOrder");
			assertEquals("PO-SMH-2024-01", text(page, "changePurchaseOrderForm:currentPONumber"));
			autoComplete(page, "changePurchaseOrderForm:poNumber", "PO-SMH-2024-02");
			page = click(page, "changePurchaseOrderForm:change");
			int mary = row(page, "stopsForm:stopsTable", "St. Mary Hospital");
			assertEquals("PO-SMH-2024-02", text(page, "stopsForm:stopsTable:" + mary + ":purchaseOrder"));

			// settling R200 of 2024-06-05, which waits for nothing: the list and the route show it settled
			page = openRoute(browser, "2024-06-05", "R200");
			assertFalse(isDisabled(page, "stopsForm:settle"));
			String answer = ajax(page, "stopsForm:settle", "action", null);
			// The partial answer must not carry a failed validation in its callback parameters.
			assertFalse(answer, answer.contains("validationFailed\":true"));
			page = browser.getPage(base + LIST);
			// A settled route shows up in the list only with the processed switch on.
			page.<HtmlCheckBoxInput>getHtmlElementById("routeCheckInForm:idProcessRoutesSwitch_input").setChecked(true);
			page = click(page, "routeCheckInForm:search");
			int r200 = row(page, "routeCheckInForm:routeTable", "R200");
			page = click(page, "routeCheckInForm:routeTable:" + r200 + ":open");
			assertEquals("Completed", text(page, "routeDetailsForm:settlementStatus"));
			assertTrue(isDisabled(page, "stopsForm:settle"));
			Data data = appServer.getData();
			synchronized (data) {
				// The route chosen in the move dialog above is route control 5003 (see the class
				// comment). Stop 90012's server record must now hold it as its manual route
				// control.
				assertEquals(5003L, data.routeCheckIn.stops.stream().filter(s -> s.id == 90012).findFirst().get().manualRouteControl);
			}
		}
	}

	/**
	 * Special charge lines and tax lines are each hidden until their own checkbox is set and
	 * refresh is pressed. Since the two switches are separate, the delivery fee shows while VAT is
	 * still missing.
	 */
	@Test
	public void invoiceAdjustmentsTab() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = click(openRoute(browser, "2024-06-04", "R100"), "routeDetailsForm:tabInvoiceAdjustments");
			String table = text(page, "invoiceAdjustmentsForm:invoiceAdjustmentsTable");
			assertTrue(table, table.contains("Flat sheet") && table.contains("Lab coat white") && table.contains("-3.60")
					&& table.contains("4001") && table.contains("Jan Smet"));
			// With both switches off, neither the special charge line nor the tax line may appear.
			assertFalse(table, table.contains("Delivery fee") || table.contains("VAT"));
			page.<HtmlCheckBoxInput>getHtmlElementById("invoiceAdjustmentsForm:showSpecialChargeLines_input").setChecked(true);
			page = click(page, "invoiceAdjustmentsForm:refresh");
			table = text(page, "invoiceAdjustmentsForm:invoiceAdjustmentsTable");
			assertTrue(table, table.contains("Delivery fee") && !table.contains("VAT"));
			page.<HtmlCheckBoxInput>getHtmlElementById("invoiceAdjustmentsForm:showTaxLines_input").setChecked(true);
			page = click(page, "invoiceAdjustmentsForm:refresh");
			table = text(page, "invoiceAdjustmentsForm:invoiceAdjustmentsTable");
			assertTrue(table, table.contains("VAT") && table.contains("21.0"));
		}
	}

	/**
	 * A change to the status for all rows is undone by discard. A single row's approval and reason
	 * are then saved, which lowers the count on the tab by one and is read back both from the
	 * reopened tab and from the server record of order 7001.
	 */
	@Test
	public void ordersTabEditAndStoreTheRouteTransactions() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = click(openRoute(browser, "2024-06-04", "R100"), "routeDetailsForm:tabOrders");
			// The count is taken before any change, so the check after saving is relative and
			// works whatever state other scenarios left.
			int toApprove = count(text(page, "routeDetailsForm:tabOrders"));
			int jan = row(page, "ordersForm:ordersTable", "Jan Smet");
			String cell = "ordersForm:ordersTable:" + jan;
			// all orders approved, then the changes discarded
			select(page, "ordersForm:statusForAll_input", "Approved");
			// Each select is followed by its component's valueChange event, so the view holds the
			// value before discard or save act on it.
			ajax(page, "ordersForm:statusForAll", "valueChange", null);
			page = click(page, "ordersForm:discard");
			// After discard, both the status for all rows and the row's own status are back to
			// their initial choice.
			assertEquals("To approve", selected(page, "ordersForm:statusForAll_input"));
			assertEquals("To approve", selected(page, cell + ":approvalStatus_input"));

			select(page, cell + ":approvalStatus_input", "Approved");
			ajax(page, cell + ":approvalStatus", "valueChange", null);
			select(page, cell + ":reasonCode_input", "NEWHIRE");
			ajax(page, cell + ":reasonCode", "valueChange", null);
			page = click(page, "ordersForm:save");
			assertEquals("Orders (" + (toApprove - 1) + ")", text(page, "routeDetailsForm:tabOrders"));

			// The tab is opened again, so the values below come from the server and not from the
			// view that saved them.
			page = click(page, "routeDetailsForm:tabOrders");
			jan = row(page, "ordersForm:ordersTable", "Jan Smet");
			assertEquals("Approved", selected(page, "ordersForm:ordersTable:" + jan + ":approvalStatus_input"));
			assertEquals("NEWHIRE - New employee", selected(page, "ordersForm:ordersTable:" + jan + ":reasonCode_input"));
			Data data = appServer.getData();
			synchronized (data) {
				RouteCheckIn.TransactionRec order = data.routeCheckIn.transactions.stream().filter(t -> t.id == 7001)
						.findFirst().get();
				// The status and reason codes as stored on the server for order 7001.
				assertEquals(1, order.approvalStatus);
				assertEquals("NEWHIRE", order.reasonCode);
			}
		}
	}

	/**
	 * Opens the billing details of a contract adjustment, saves a new billing quantity with a gain
	 * reason, and walks the delivery details forwards and back. Approving then moves on to the
	 * next adjustment, and the tab and the server records must show the result.
	 */
	@Test
	public void contractAdjustmentsTabBillingAndDeliveryDetails() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = openRoute(browser, "2024-06-04", "R100");
			// The tab is licensed, so its page is opened directly with the route's cid instead of
			// through its tab button.
			page = browser.getPage(base + SUBPAGES + "contractAdjustmentsTab.xhtml?cid=" + cid(page));
			String table = text(page, "contractAdjustmentsForm:billingTable");
			assertTrue(table, table.contains("Contract product change") && table.contains("Product list change"));
			page = click(page, "contractAdjustmentsForm:billingTable:" + row(page, "contractAdjustmentsForm:billingTable",
					"Contract product change") + ":open");
			assertTrue(path(page).endsWith(SUBPAGES + "contractAdjustmentBillingDetails.xhtml"));
			assertEquals("Contract HC-2024-01: lab coats", text(page, "billingDetailsForm:contractDescription"));
			assertEquals("Garments", text(page, "billingDetailsForm:typeOfMerchandise"));
			assertEquals("60", text(page, "billingDetailsForm:circInventoryContract"));
			assertEquals("66", text(page, "billingDetailsForm:circInventoryNew"));
			type(page, "billingDetailsForm:newBillingQty", "70");
			select(page, "billingDetailsForm:gainReason_input", "New staff");
			page = click(page, "billingDetailsForm:save");
			// The saved quantity stays in the input after the save request.
			assertEquals("70", page.<DomElement>getElementById("billingDetailsForm:newBillingQty").getAttribute("value"));

			// the delivery details, as the billing details hand them over, and back
			page = click(page, "billingDetailsForm:deliveryTable:0:open");
			assertTrue(path(page).endsWith(SUBPAGES + "contractAdjustmentDeliveryDetails.xhtml"));
			assertEquals("4001 Jan Smet", text(page, "deliveryDetailsForm:wearer"));
			assertEquals("Distribution point 11", text(page, "deliveryDetailsForm:distributionPoint"));
			page = click(page, "deliveryDetailsForm:next");
			assertEquals("4002 Els Wouters", text(page, "deliveryDetailsForm:wearer"));
			page = click(page, "deliveryDetailsForm:back");
			assertTrue(path(page).endsWith(SUBPAGES + "contractAdjustmentBillingDetails.xhtml"));
			page = click(page, "billingDetailsForm:approve");
			// Approving does not leave the page; it shows the adjustment that follows in the list.
			assertEquals("the next adjustment of the list", "Product list change", text(page, "billingDetailsForm:type"));

			page = browser.getPage(base + SUBPAGES + "contractAdjustmentsTab.xhtml?cid=" + cid(page));
			int row = row(page, "contractAdjustmentsForm:billingTable", "Contract product change");
			// The row's text is taken from the tbody rows, since the cells checked here have no
			// ids of their own.
			table = page.getHtmlElementById("contractAdjustmentsForm:billingTable_data").getElementsByTagName("tr")
					.get(row).asNormalizedText();
			assertTrue(table, table.contains("70") && table.contains("Approved"));
			Data data = appServer.getData();
			synchronized (data) {
				RouteCheckIn.TransactionRec billing = data.routeCheckIn.transactions.stream().filter(t -> t.id == 7201)
						.findFirst().get();
				// Billing record 7201 holds the new quantity in numberValue13 and the chosen gain
				// reason as its code; records 7202 and 7203 must carry the same approval code.
				assertEquals(70, billing.numberValue13);
				assertEquals(1, billing.gainReason);
				assertTrue(data.routeCheckIn.transactions.stream().filter(t -> t.id == 7202 || t.id == 7203)
						.allMatch(t -> t.approvalStatus == 1));
			}
		}
	}

	/**
	 * Types a soil count of one item and saves it. A reload must show the new count next to the
	 * unchanged count of another item, and the server record must hold it.
	 */
	@Test
	public void soilCountsTabViewAndUpdate() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = openRoute(browser, "2024-06-04", "R100");
			String tab = base + SUBPAGES + "soilCountsTab.xhtml?cid=" + cid(page);
			page = browser.getPage(tab);
			int towel = row(page, "soilCountsForm:soilCountsTable", "Bath towel");
			String count = "soilCountsForm:soilCountsTable:" + towel + ":count";
			assertEquals("80", text(page, "soilCountsForm:soilCountsTable:" + towel + ":inventory"));
			// The count input starts empty before anything is typed.
			assertEquals("", page.<DomElement>getElementById(count).getAttribute("value"));
			type(page, count, "78");
			String answer = ajax(page, count, "change", null);
			// 78 against an inventory of 80 must not make the change event answer with a call that
			// shows the confirmation dialog.
			assertFalse("78 of 80 needs no confirmation", answer.contains("Dialog').show()"));
			page = click(page, "soilCountsForm:save");

			// The page is fetched again so the values come from the saved data.
			page = browser.getPage(tab);
			assertEquals("78", page.<DomElement>getElementById(count).getAttribute("value"));
			assertEquals("118", page.<DomElement>getElementById("soilCountsForm:soilCountsTable:"
					+ row(page, "soilCountsForm:soilCountsTable", "Flat sheet") + ":count").getAttribute("value"));
			Data data = appServer.getData();
			synchronized (data) {
				// Soil count record 9502 must hold the typed value.
				assertEquals(Integer.valueOf(78), data.routeCheckIn.soilCounts.stream().filter(s -> s.id == 9502)
						.findFirst().get().count);
			}
		}
	}

	/**
	 * Checks the rendered totals of the cash-in summary. The figures agree with each other: 412.50
	 * due + 6.78 added - 11.10 reduced = 408.18, less 400.00 collected gives the 8.18 delay, and
	 * 412.50 + 230.00 charges gives 642.50 invoiced.
	 */
	@Test
	public void cashInSummaryTab() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = openRoute(browser, "2024-06-04", "R100");
			page = browser.getPage(base + SUBPAGES + "cashInSummaryTab.xhtml?cid=" + cid(page));
			assertEquals("412.50", text(page, "cashInForm:totalDueCOD"));
			assertEquals("6.78", text(page, "cashInForm:varAddedCOD"));
			assertEquals("-11.10", text(page, "cashInForm:varReducedCOD"));
			assertEquals("400.00", text(page, "cashInForm:totalCollectedCOD"));
			assertEquals("8.18", text(page, "cashInForm:cashDelayCOD"));
			assertEquals("230.00", text(page, "cashInForm:totalCharge"));
			assertEquals("642.50", text(page, "cashInForm:totalInvoicedTotals"));
		}
	}

	/**
	 * Lists the route's contacts and then those of all routes, changes a contact's status and
	 * notes in its details, and reads the change back from the list, the details and the server
	 * record.
	 */
	@Test
	public void contactsTabAndContactDetails() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = openRoute(browser, "2024-06-04", "R100");
			page = browser.getPage(base + SUBPAGES + "contactsTab.xhtml?cid=" + cid(page));
			String table = text(page, "contactsForm:contactsTable");
			assertTrue(table, table.contains("24017") && table.contains("High") && table.contains("24018")
					&& table.contains("Completed") && table.contains("6/5/24"));
			// Contact 24019 belongs to another route, so it shows only once the switch for all
			// routes is set and the list refreshed.
			assertFalse("a contact of R200", table.contains("24019"));
			page.<HtmlCheckBoxInput>getHtmlElementById("contactsForm:showForAllRoutes_input").setChecked(true);
			page = click(page, "contactsForm:refresh");
			assertTrue(text(page, "contactsForm:contactsTable").contains("24019"));

			page = click(page, "contactsForm:contactsTable:" + row(page, "contactsForm:contactsTable", "24017") + ":open");
			assertTrue(path(page).endsWith(SUBPAGES + "contactDetails.xhtml"));
			assertEquals("1002 Harbour Hotel", text(page, "contactDetailsForm:customer"));
			select(page, "contactDetailsForm:status_input", "In Progress");
			page.<HtmlTextArea>getHtmlElementById("contactDetailsForm:followUpNotes")
					.setText("The driver brings the towels on Thursday.");
			// Saving the details goes back to the contacts tab, where the row shows the new
			// status.
			page = click(page, "contactDetailsForm:save");
			assertTrue(path(page).endsWith(SUBPAGES + "contactsTab.xhtml"));
			int row = row(page, "contactsForm:contactsTable", "24017");
			assertEquals("In Progress", text(page, "contactsForm:contactsTable:" + row + ":status"));

			page = click(page, "contactsForm:contactsTable:" + row + ":open");
			assertEquals("The driver brings the towels on Thursday.", text(page, "contactDetailsForm:followUpNotes"));
			Data data = appServer.getData();
			synchronized (data) {
				RouteCheckIn.ContactRec contact = data.routeCheckIn.contacts.stream().filter(c -> c.id == 6001)
						.findFirst().get();
				// Contact 6001 keeps the status code of the chosen status, the logged-in user as
				// inProgressBy, and a date for that change.
				assertEquals(3, contact.status);
				assertEquals("ADMIN", contact.inProgressBy);
				assertNotNull(contact.inProgressDate);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------------------------

	/** The route list of a driving date, as the date field's ajax event and the refresh show it. */
	private static HtmlPage routesOf(HtmlPage page, String date) throws IOException {
		// The date is typed and the calendar's dateSelect event fired before the search, as a
		// picked date would do; the search result page is returned.
		type(page, "routeCheckInForm:calDrivingDate_input", date);
		ajax(page, "routeCheckInForm:calDrivingDate", "dateSelect", null);
		return click(page, "routeCheckInForm:search");
	}

	/** Shows the routes of the day and opens the route: its overview tab. */
	private static HtmlPage openRoute(WebClient browser, String date, String route) throws IOException {
		HtmlPage page = routesOf(browser.getPage(base + LIST), date);
		// The route's row index builds the id of its open link, which leads to the overview tab.
		return click(page, "routeCheckInForm:routeTable:" + row(page, "routeCheckInForm:routeTable", route) + ":open");
	}

	/** The index of the first row of the table that shows the text. */
	private static int row(HtmlPage page, String tableId, String text) {
		// Rows live in the tbody with the id tableId_data; the first whose text contains the given
		// text wins.
		for (DomElement tr : page.getHtmlElementById(tableId + "_data").getElementsByTagName("tr")) {
			if (tr.asNormalizedText().contains(text)) {
				// data-ri is the index that component ids use, as in routeTable:3:open, so it is
				// returned rather than the loop position.
				return Integer.parseInt(tr.getAttribute("data-ri"));
			}
		}
		// A missing row fails the test with the whole table's text in the message.
		throw new AssertionError("no row with " + text + " in " + page.getHtmlElementById(tableId).asNormalizedText());
	}

	/** Selects the row with the key as a click on it does: its ajax event rowSelect. */
	private static void selectRow(HtmlPage page, String tableId, String rowKey) throws IOException {
		// The selection's hidden field gets the key first, and the rowSelect event then sends it
		// along with the instantSelection parameter.
		setHidden(page, tableId + "_selection", rowKey);
		ajax(page, tableId, "rowSelect", null, tableId + "_instantSelection", rowKey);
	}

	/** Chooses the item of a menu as its script does: its form is submitted with the item's parameters. */
	private static HtmlPage chooseMenuItem(HtmlPage page, String menuId, String text) throws IOException {
		for (DomElement link : page.getHtmlElementById(menuId).getElementsByTagName("a")) {
			// The link text is trimmed and must equal the item's label exactly.
			if (link.asNormalizedText().trim().equals(text)) {
				HtmlForm form = ((HtmlElement) link).getEnclosingForm();
				WebRequest request = new WebRequest(page.getFullyQualifiedUrl(form.getActionAttribute()), HttpMethod.POST);
				List<NameValuePair> parameters = new ArrayList<>(form.getParameterListForSubmit(null));
				// Every "name":"value" pair in the item's onclick script is added to the form's
				// own parameters, so a pair like "menuForm:item":"menuForm:item" tells the server
				// which item was chosen.
				Matcher item = Pattern.compile("\"([^\"]+)\":\"([^\"]+)\"").matcher(link.getAttribute("onclick"));
				while (item.find()) {
					parameters.add(new NameValuePair(item.group(1), item.group(2)));
				}
				request.setRequestParameters(parameters);
				// The post is sent through the page's WebClient, and its answer is the page
				// returned.
				return page.getWebClient().getPage(request);
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** Chooses the suggestion of an autocomplete field with the label. */
	private static void autoComplete(HtmlPage page, String id, String label) {
		// The visible input shows the label and the hidden input carries it to the server as the
		// chosen suggestion.
		type(page, id + "_input", label);
		setHidden(page, id + "_hinput", label);
	}

	private static boolean isDisabled(HtmlPage page, String id) {
		// Only the presence of the disabled attribute counts, whatever its value.
		return page.getHtmlElementById(id).hasAttribute("disabled");
	}

	private static String selected(HtmlPage page, String id) {
		// The text of the first selected option; a select with nothing selected throws.
		return page.<HtmlSelect>getHtmlElementById(id).getSelectedOptions().get(0).getText();
	}

	/** the number of a tab's label, as "Orders (2)" */
	private static int count(String label) {
		// Takes the digits between parentheses, so "Orders (2)" gives 2; a label without them
		// fails the test.
		Matcher m = Pattern.compile("\\((\\d+)\\)").matcher(label);
		assertTrue(label, m.find());
		return Integer.parseInt(m.group(1));
	}

	private static String pdfText(Page pdf) throws IOException {
		// PDFBox extracts the text of every page; the stream and the document are closed by the
		// try block.
		try (InputStream in = pdf.getWebResponse().getContentAsStream(); PDDocument doc = PDDocument.load(in)) {
			return new PDFTextStripper().getText(doc);
		}
	}
}
