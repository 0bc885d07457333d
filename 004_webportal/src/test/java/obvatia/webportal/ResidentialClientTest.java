/*
 * Drives the residential pages of the portal in HtmlUnit against the server and web application
 * that WebPortalTest.start brings up, and checks each result twice: in the page text and in the
 * records of appServer.getData(). The client, tab and act helpers log in when needed, open a
 * client and click elements, waiting for the page's scripts before and after. Row buttons are
 * found by the text of their table row rather than by fixed row numbers. The tests share one data
 * set and change it: a room is saved, one client quits, another moves, labels are printed and
 * items are taken out of circulation. So what a test finds can depend on which tests ran before
 * it.
 */
package obvatia.webportal;

import static obvatia.webportal.WebPortalTest.appServer;
import static obvatia.webportal.WebPortalTest.base;
import static obvatia.webportal.WebPortalTest.browser;
import static obvatia.webportal.WebPortalTest.chooseCustomer;
import static obvatia.webportal.WebPortalTest.click;
import static obvatia.webportal.WebPortalTest.flat;
import static obvatia.webportal.WebPortalTest.path;
import static obvatia.webportal.WebPortalTest.set;
import static obvatia.webportal.WebPortalTest.submitLogin;
import static obvatia.webportal.WebPortalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import stub.appserver.Residential;

/**
 * The residential client jobs of the customer web portal, on the start-up of {@link WebPortalTest}: web user resident
 * with the care homes 3002 (Oak Tree Residence: clients 201 Clara Maes, 202 David Wouters, 203 Emma Jacobs) and 3003
 * (Maple Court), the seed's section "residential".
 */
public class ResidentialClientTest {

	/**
	 * Runs the whole start-up of WebPortalTest for this class, which sets the static appServer and
	 * base that the imported helpers read, so no helper may be called before this.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebPortalTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Stops the Jetty server and the application server that start brought up for this class.
		WebPortalTest.stop();
	}

	/**
	 * Reads every tab of client 201, then edits that client, lets client 202 quit and moves client
	 * 203 to care home 3003, checking the saved records after each step.
	 */
	@Test
	public void clientTabsShowTheSeededDataAndTheClientIsEditedQuitsAndMoves() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = client(browser, "201 Clara Maes");
			assertEquals("201 Clara Maes", text(page, "clientForm:clientName"));
			assertTrue(flat(page, "clientForm:tabs:garments"), flat(page, "clientForm:tabs:garments").contains("R4003 SHIRT Shirt On hanger At the customer"));
			page = tab(browser, page, "Details");
			assertTrue(flat(page, "clientForm:tabs:details"), flat(page, "clientForm:tabs:details")
					.contains("clara.maes@mail.example Public service number 120334-1004 Department Oak wing Room B03"));
			page = tab(browser, page, "Contact persons");
			assertTrue(flat(page, "clientForm:tabs:contacts"), flat(page, "clientForm:tabs:contacts").contains("1 Marc Maes Yes Kerkstraat 5 2000 Antwerpen")
					&& flat(page, "clientForm:tabs:contacts").contains("2 Lien Maes"));
			page = tab(browser, page, "Labels");
			assertTrue(flat(page, "clientForm:tabs:labels").contains("SWEATER Sweater Folded 1"));
			page = tab(browser, page, "Delivery notes");
			// matches needs the whole flattened text, hence the leading and trailing .*; note
			// 900201 must appear before 900190 in the table.
			assertTrue(flat(page, "clientForm:tabs:deliveryNotes"), flat(page, "clientForm:tabs:deliveryNotes").matches(".*900201 2 .*900190 \\S+ 1 .*"));
			page = tab(browser, page, "Invoices");
			// The invoice row must show 42.00, 8.82 and 50.82; 42.00 plus 8.82 gives 50.82.
			assertTrue(flat(page, "clientForm:tabs:invoices").contains("550101 ") && flat(page, "clientForm:tabs:invoices").contains("42.00 8.82 50.82"));
			page = tab(browser, page, "Delayed pieces");
			assertTrue(flat(page, "clientForm:tabs:delayedPieces").contains("R4001 BLOUSE Blouse In the laundry"));
			assertTrue(!flat(page, "clientForm:tabs:delayedPieces").contains("R4002"));

			// edit and save: the e-mail is optional, a wrong public service number is refused, the details are saved
			page = act(browser, page, "clientForm:edit");
			set(page, "clientForm:tabs:emailInput", "");
			set(page, "clientForm:tabs:publicServiceNumberInput", "120334-1005");
			// The save is refused with the number message while the page stays in edit mode, so
			// the inputs below are set on the same page and saved again.
			page = act(browser, page, "clientForm:tabs:save");
			assertTrue(text(page), text(page).contains("The public service number is not valid."));
			set(page, "clientForm:tabs:emailInput", "clara@care.example");
			set(page, "clientForm:tabs:publicServiceNumberInput", "120334-1004");
			// Picks the department by option value; the details assertion below expects this
			// option to show as Garden wing.
			page.<HtmlSelect>getHtmlElementById("clientForm:tabs:departmentInput").setSelectedAttribute("1212", true);
			page = act(browser, page, "clientForm:tabs:save");
			assertTrue(text(page), flat(page, "clientForm:tabs:details").contains("clara@care.example Public service number 120334-1004 Department Garden wing Room G02"));
			// Reading the record proves the save reached the server data, not just the page.
			assertEquals("G02", clientRec(201).room);

			// client 202 quits today with a flag
			page = client(browser, "202 David Wouters");
			// Today's date is taken from the move form's preset date field, so the test never has
			// to format a date itself.
			String today = page.<HtmlInput>getHtmlElementById("moveForm:moveDate").getValueAttribute();
			page = act(browser, page, "clientForm:quit");
			set(page, "quitForm:dateInactive", today);
			// The flag is chosen by its description; the record stores its code, checked as CHK
			// below.
			page.<HtmlSelect>getHtmlElementById("quitForm:flag").getOptionByText("Check the items with the client").setSelected(true);
			page = act(browser, page, "quitForm:confirmQuit");
			page = tab(browser, page, "Details");
			assertTrue(flat(page, "clientForm:tabs:details"), flat(page, "clientForm:tabs:details").contains("Client until " + today));
			assertTrue(flat(page, "clientForm:tabs:details").contains("Flag Check the items with the client"));
			assertEquals("CHK", clientRec(202).flag);

			// client 203 moves to Maple Court
			page = act(browser, client(browser, "203 Emma Jacobs"), "clientForm:move");
			// With JavaScript on, selecting the customer fires the form's change script; after
			// waiting, the window's page is read again so the confirm button of the updated form
			// is the one clicked.
			page.<HtmlSelect>getHtmlElementById("moveForm:customer").getOptionByText("3003 Maple Court").setSelected(true);
			browser.waitForBackgroundJavaScript(3000);
			page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
			page = act(browser, page, "moveForm:confirmMove");
			// After a move the portal goes back to the client list, where the moved client must no
			// longer be listed.
			assertTrue(path(page), path(page).endsWith("/pages/pwbresidential/client/client.xhtml"));
			assertEquals("The client 203 Emma Jacobs is moved to 3003 Maple Court.", text(page, "clientsForm:moveMessage"));
			assertTrue(!flat(page, "clientsForm:clients").contains("Emma Jacobs"));
			// The record now belongs to customer 3003 and has room M01.
			assertEquals(3003, clientRec(203).customer);
			assertEquals("M01", clientRec(203).room);
		}
	}

	/**
	 * Prints labels for client 201 and unassigned labels, reprints an existing code, then moves a
	 * printed item to client 202 and takes items out of circulation, including the refusals.
	 */
	@Test
	public void labelsPrintedForAClientBecomeItemsThatAreMovedAndTakenOutOfCirculation() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = tab(browser, client(browser, "201 Clara Maes"), "Labels");
			page = act(browser, page, rowButton(page, "clientForm:tabs:labels", "BLOUSE", "printLabels"));
			set(page, "printLabelsForm:quantity", "2");
			page = act(browser, page, "printLabelsForm:print");
			// labels fetches the print file of the last print, and codes pulls the ID codes out of
			// it; a quantity of 2 must give exactly 2 codes.
			List<String> codes = codes(labels(browser));
			assertEquals(codes.toString(), 2, codes.size());
			page = tab(browser, page, "Labels");
			assertTrue(flat(page, "clientForm:tabs:labels"), flat(page, "clientForm:tabs:labels").contains("BLOUSE Blouse On hanger 3"));
			page = act(browser, page, "clientForm:tabs:printUnassigned");
			page = act(browser, page, "printLabelsForm:print");
			// The first code of the unassigned print is kept, to be taken out of circulation
			// further down.
			String unassigned = codes(labels(browser)).get(0);
			assertEquals("1", text(tab(browser, page, "Labels"), "clientForm:tabs:unassignedLabels"));
			set(page, "printLabelsForm:reprintID", "R4003");
			page = act(browser, page, "printLabelsForm:reprint");
			// A reprint by ID code puts that same code in the print file.
			assertTrue(labels(browser).contains("R4003"));

			// moving an item: the ID code must match a unique ID configuration and the item may not be in the laundry
			page = browser.getPage(base + "/pages/pwbresidential/moveItemToClient.xhtml");
			// A code that does not fit any ID configuration is refused before any item lookup.
			page = scan(page, "moveItemForm", "5000XYZ1");
			assertTrue(text(page), text(page).contains("The ID code is not valid."));
			page = scan(page, "moveItemForm", "R4002");
			assertTrue(text(page), text(page).contains("The item could not be moved to the client."));
			// The first label printed for client 201 is a valid item; the form then shows its
			// client and product.
			page = scan(page, "moveItemForm", codes.get(0));
			assertEquals("Clara Maes", text(page, "moveItemForm:client"));
			assertEquals("BLOUSE Blouse", text(page, "moveItemForm:product"));
			page.<HtmlSelect>getHtmlElementById("moveItemForm:clientTo").getOptionByText("202, David Wouters").setSelected(true);
			page.<HtmlSelect>getHtmlElementById("moveItemForm:flag").getOptionByText("Name label missing").setSelected(true);
			page = act(browser, page, "moveItemForm:save");
			assertTrue(text(page), text(page).contains("The item " + codes.get(0) + " is moved to 202, David Wouters."));
			// The item record now points at the new client, and its first flag has the code LBL.
			assertEquals(5, item(codes.get(0)).client);
			assertEquals("LBL", item(codes.get(0)).flags.get(0).flag);

			// taking items out of circulation: the moved item and the unassigned label, not twice
			page = browser.getPage(base + "/pages/pwbresidential/takeResidetialItemsOutOfCirculation.xhtml");
			// Both the moved item and the unassigned label pass the check and are taken out, each
			// flagged in its record.
			for (String code : new String[] { codes.get(0), unassigned }) {
				page = scan(page, "takeOutForm", code);
				assertTrue(text(page), text(page).contains("ID code OK"));
				page = act(browser, page, "takeOutForm:takeOut");
				assertTrue(text(page), text(page).contains("The item " + code + " is taken out of circulation."));
				assertTrue(item(code).outOfCirculation);
			}
			// Scanning an item that is already out of circulation gives the refusal message.
			page = scan(page, "takeOutForm", codes.get(0));
			assertTrue(text(page), text(page).contains("The item could not be taken out of circulation."));
			// R4001 is the piece the delayed-pieces tab lists as in the laundry, so it cannot be
			// taken out.
			page = scan(page, "takeOutForm", "R4001");
			assertTrue(text(page), text(page).contains("The item is in the laundry."));
		}
	}

	/**
	 * Clicking print on the delivery-note row answers a page whose script opens the report URL;
	 * the test follows that URL and reads the PDF.
	 */
	@Test
	public void clientDeliveryNoteOpensAsAPdf() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = tab(browser, client(browser, "201 Clara Maes"), "Delivery notes");
			page = click(page, rowButton(page, "clientForm:tabs:deliveryNotes", "900190", "print"));
			// Captures the URL between the quotes of window.open('…') in the raw response.
			Matcher open = Pattern.compile("window\\.open\\('([^']+)'\\)").matcher(page.getWebResponse().getContentAsString());
			assertTrue("the page opens the report: " + text(page), open.find());
			Page report = browser.getPage(open.group(1));
			assertEquals("application/pdf", report.getWebResponse().getContentType());
			String pdf;
			// PDFBox loads the answered bytes, and the stripper extracts the text the assertion
			// searches.
			try (InputStream in = report.getWebResponse().getContentAsStream(); PDDocument doc = PDDocument.load(in)) {
				pdf = new PDFTextStripper().getText(doc);
			}
			assertTrue(pdf, pdf.contains("Report: ClientDeliveryNote.rpt") && pdf.contains("PARAM_REPORT_RUN_ID"));
		}
	}

	/**
	 * Opens garment R4003 from the client page, adds the Damaged flag and removes STN, then checks
	 * that a user with another language still gets flag descriptions.
	 */
	@Test
	public void residentialGarmentShowsItsScansAndFlags() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = client(browser, "201 Clara Maes");
			page = act(browser, page, rowButton(page, "clientForm:tabs:garments", "R4003", "view"));
			assertTrue(path(page), path(page).endsWith("/pages/pwbresidential/viewResidentialGarmentClient.xhtml"));
			assertEquals("201 Clara Maes", text(page, "garmentForm:tabs:client"));
			assertEquals("At the customer", text(page, "garmentForm:tabs:stay"));
			assertTrue(flat(page, "garmentForm:tabs:scans").contains("WS1 In the laundry") && flat(page, "garmentForm:tabs:scans").contains("WS1 At the customer"));
			assertTrue(flat(page, "garmentForm:tabs:flags").contains("STN Stain"));

			page.<HtmlSelect>getHtmlElementById("garmentForm:tabs:newFlag").getOptionByText("Damaged").setSelected(true);
			page = act(browser, page, "garmentForm:tabs:addFlag");
			// The row button is looked up again after the add, because the add changes the flag
			// table's rows.
			page = act(browser, page, rowButton(page, "garmentForm:tabs:flags", "STN", "remove"));
			assertTrue(flat(page, "garmentForm:tabs:flags"), flat(page, "garmentForm:tabs:flags").contains("DMG Damaged")
					&& !flat(page, "garmentForm:tabs:flags").contains("STN"));
			// The back button returns to the client page of the same client.
			page = act(browser, page, "garmentForm:back");
			assertEquals("201 Clara Maes", text(page, "clientForm:clientName"));
		}
		// a web user whose language the flags have no description in sees the descriptions of the plant's language
		appServer.getData().webUser("resident").language = "fr_BE";
		try (WebClient browser = browser(true)) {
			HtmlPage page = client(browser, "201 Clara Maes");
			page = act(browser, page, rowButton(page, "clientForm:tabs:garments", "R4003", "view"));
			// The option with the English description must exist, so the descriptions came from
			// the plant's language.
			assertNotNull(text(page, "garmentForm:tabs:newFlag"), page.<HtmlSelect>getHtmlElementById("garmentForm:tabs:newFlag").getOptionByText("Damaged"));
		} finally {
			// The finally restores the language even when the check fails, so later tests log in
			// with en_US.
			appServer.getData().webUser("resident").language = "en_US";
		}
	}

	/**
	 * Opens the report criteria page without JavaScript and checks the default status and that
	 * seeded departments, products, folding, stays and flags are offered.
	 */
	@Test
	public void residentialItemsPerClientReportCriteria() throws Exception {
		try (WebClient browser = browser(false)) {
			chooseCustomer(submitLogin(browser, "resident", "resident", null), "3002");
			HtmlPage page = browser.getPage(base + "/pages/pwbresidential/rptResidItemsPerClient.xhtml");
			assertEquals("All", page.<HtmlSelect>getHtmlElementById("rptForm:status").getSelectedOptions().get(0).getText());
			for (String choice : new String[] { "Oak wing", "Garden wing", "Blouse", "Folded", "At the customer", "Damaged" }) {
				assertTrue(choice + ": " + text(page), text(page).contains(choice));
			}
		}
	}

	// ------------------------------------------------------------------ helpers

	/** Logs the web user of the care homes in, for Oak Tree Residence, and opens the page of the client. */
	private static HtmlPage client(WebClient browser, String client) throws Exception {
		// A page that has the topbar customer element is already inside the portal with a customer
		// chosen, so login and customer choice are skipped; a fresh browser has no page and logs
		// in.
		HtmlPage page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
		if (page == null || page.getElementById("topbarForm:customer") == null) {
			page = chooseCustomer(submitLogin(browser, "resident", "resident", null), "3002");
		}
		page = browser.getPage(base + "/pages/pwbresidential/client/client.xhtml");
		// Opens the client through the open button of the row holding the client's number and
		// name.
		page = act(browser, page, rowButton(page, "clientsForm:clients", client, "open"));
		assertTrue(path(page), path(page).endsWith("/pages/pwbresidential/client/viewClient.xhtml"));
		return page;
	}

	/** Selects the tab of the client page with the title. */
	private static HtmlPage tab(WebClient browser, HtmlPage page, String title) throws Exception {
		// Waits before the lookup so an earlier ajax update has replaced the tabs, and again after
		// the click so the tab's content is loaded.
		browser.waitForBackgroundJavaScript(5000);
		// Matches the tab link whose trimmed text equals the title exactly.
		HtmlElement header = page.getFirstByXPath("//*[@id='clientForm:tabs']//li/a[normalize-space(.)='" + title + "']");
		assertNotNull(title, header);
		header.click();
		browser.waitForBackgroundJavaScript(5000);
		// The window's current page is returned, since an ajax update or a navigation may have
		// replaced the page object.
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	/** Clicks the element and waits for the page's scripts (widgets, dialogs, ajax). */
	private static HtmlPage act(WebClient browser, HtmlPage page, String id) throws Exception {
		// Same waits as tab, so widgets and dialogs opened by the click are in place before the
		// caller looks up elements.
		browser.waitForBackgroundJavaScript(5000);
		click(page, id);
		browser.waitForBackgroundJavaScript(5000);
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	/** Enters the ID code on the scan page of the form and checks it. */
	private static HtmlPage scan(HtmlPage page, String form, String idCode) throws Exception {
		set(page, form + ":scannedID", idCode);
		// Unlike act, this returns the click's page straight away without waiting for scripts.
		return click(page, form + ":verify");
	}

	/** The id of the button of the table row that holds the text. */
	private static String rowButton(HtmlPage page, String table, String rowText, String button) {
		List<HtmlElement> rows = page.getHtmlElementById(table).getElementsByTagName("tr");
		// Row 0 is taken to be the header, so the search starts at 1 and the id uses i - 1; the
		// first data row, i = 1, gives table:0:button.
		for (int i = 1; i < rows.size(); i++) {
			if (rows.get(i).asNormalizedText().contains(rowText)) {
				return table + ":" + (i - 1) + ":" + button;
			}
		}
		// The failure message includes the table text, so a missing row can be seen in the test
		// report.
		throw new AssertionError("no row " + rowText + " in " + table + ": " + text(page, table));
	}

	/** The label print file the portal serves for the labels printed last. */
	private static String labels(WebClient browser) throws Exception {
		// loadWebResponse fetches the print file without HtmlUnit building a page from it.
		return browser.loadWebResponse(new WebRequest(new URL(base + "/printLabels"))).getContentAsString();
	}

	/** The ID codes on the labels of a label print file. */
	private static List<String> codes(String labels) {
		List<String> codes = new ArrayList<>();
		// Takes each word in double quotes that ends a line, with or without a carriage return; a
		// line "R4003" followed by a line break gives R4003.
		Matcher m = Pattern.compile("\"(\\w+)\"\\r?\\n").matcher(labels);
		while (m.find()) {
			codes.add(m.group(1));
		}
		return codes;
	}

	private static Residential.ClientRec clientRec(long number) {
		// Locks the data like the other data access in these tests; findFirst().get() throws when
		// no client has the number.
		synchronized (appServer.getData()) {
			return appServer.getData().residential.clients.stream().filter(c -> c.number == number).findFirst().get();
		}
	}

	private static Residential.ItemRec item(String idCode) {
		synchronized (appServer.getData()) {
			// Finds the item by exact ID code; get() throws when no item has it.
			return appServer.getData().residential.items.stream().filter(i -> i.idCode.equals(idCode)).findFirst().get();
		}
	}
}
