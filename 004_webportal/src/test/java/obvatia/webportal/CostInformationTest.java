/*
 * Drives the cost information pages of the portal with HtmlUnit. Each test logs in as the portal
 * user for customer 1001, opens a page by its name under /pages/costinfo, enters or changes
 * values, saves, and then opens the page again to check what was stored. Print actions are checked
 * through the PDF text the report helper returns: its report file and prompt parameters.
 * Selections for year, month, period or week go through small helpers that fill the form and press
 * retrieve.
 */
package obvatia.webportal;

import static obvatia.webportal.WebPortalTest.base;
import static obvatia.webportal.WebPortalTest.browser;
import static obvatia.webportal.WebPortalTest.chooseCustomer;
import static obvatia.webportal.WebPortalTest.click;
import static obvatia.webportal.WebPortalTest.report;
import static obvatia.webportal.WebPortalTest.set;
import static obvatia.webportal.WebPortalTest.submitLogin;
import static obvatia.webportal.WebPortalTest.text;
import static obvatia.webportal.WebPortalTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

/**
 * The cost information jobs of the customer web portal, on the start-up of {@link WebPortalTest}: web user portal,
 * customer 1001 (St. Mary Hospital), the seed's cost information of 2024. The budget control features are licensed
 * modules the stand-in does not grant; their pages are opened directly.
 */
public class CostInformationTest {

	/**
	 * Runs once before the first test; all tests use the shared environment and its data for 2024.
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
	public void budgetAmountAddedToTheHistoryShowsAgain() throws Exception {
		// loggedIn() returns an open browser, which the try block closes.
		try (WebClient browser = loggedIn()) {
			HtmlPage page = open(browser, "customerbudgetdefinition");
			assertTrue(text(page), cells(page, "budgetDefinitionForm:definitions").contains("LINEN Linen budget Beds"));
			// Opens the history of the first definition; its newest amount, in row 0, is 2.6
			// before the change.
			page = click(page, "budgetDefinitionForm:definitions:0:history");
			assertEquals("2.6", value(page, "budgetDefinitionForm:prices:0:amount"));
			// Add puts a new row at index 0, into which 2.75 is typed.
			page = click(page, "budgetDefinitionForm:add");
			set(page, "budgetDefinitionForm:prices:0:amount", "2.75");
			page = click(page, "budgetDefinitionForm:save");

			// Reopening reads the saved data: the new amount now leads and the older 2.6 follows.
			page = click(open(browser, "customerbudgetdefinition"), "budgetDefinitionForm:definitions:0:history");
			assertEquals(text(page), "2.75", value(page, "budgetDefinitionForm:prices:0:amount"));
			assertEquals("2.6", value(page, "budgetDefinitionForm:prices:1:amount"));

			// an amount deleted after a cancel is deleted on save too
			page = click(page, "budgetDefinitionForm:cancel");
			// After the cancel, row 1 holds 2.6; checking its box selects it for the delete
			// button.
			page.<HtmlCheckBoxInput>getHtmlElementById("budgetDefinitionForm:prices:1:selected").setChecked(true);
			page = click(click(page, "budgetDefinitionForm:delete"), "budgetDefinitionForm:save");
			page = click(open(browser, "customerbudgetdefinition"), "budgetDefinitionForm:definitions:0:history");
			// With 2.6 gone, the next older amount, 2.45, moves up to index 1.
			assertEquals("2.75", value(page, "budgetDefinitionForm:prices:0:amount"));
			assertEquals("2.45", value(page, "budgetDefinitionForm:prices:1:amount"));
		}
	}

	@Test
	public void occupationLevelsPerMonthAndPeriodShowAgain() throws Exception {
		try (WebClient browser = loggedIn()) {
			// Both pages share their form ids and differ only in the page name, so one loop covers
			// them.
			for (String kind : new String[] { "month", "period" }) {
				HtmlPage page = occupationLevels(open(browser, "occupationlevelentryper" + kind + "form"));
				String table = text(page, "occupationForm:departmentBudgets");
				// The month and period pages must show the surgery and maternity departments and
				// must not show Emergency.
				assertTrue(table, table.contains("10 Surgery") && table.contains("20 Maternity") && !table.contains("Emergency"));
				// The first row holds 42 on the month page and 40 on the period page before the
				// change.
				assertEquals(kind.equals("month") ? "42" : "40", value(page, "occupationForm:departmentBudgets:0:quantity"));
				set(page, "occupationForm:departmentBudgets:0:quantity", "47");
				click(page, "occupationForm:save");

				// After saving, a reload must show 47; kind is the assertion message, so a failure
				// names the page.
				page = occupationLevels(open(browser, "occupationlevelentryper" + kind + "form"));
				assertEquals(kind, "47", value(page, "occupationForm:departmentBudgets:0:quantity"));
			}
		}
	}

	@Test
	public void patientDaysPerMonthPeriodAndWeekShowAgainAndPrint() throws Exception {
		try (WebClient browser = loggedIn()) {
			// June 2024 by month; the title confirms which variant of the page is shown.
			HtmlPage page = patientDays(open(browser, "patientdaysentry"), "month", "6");
			assertEquals("Patient days per month", text(page, "title"));
			String table = text(page, "patientsForm:patientDays");
			assertTrue(table, table.contains("1 Surgery ward A") && table.contains("3 Maternity ward") && !table.contains("Emergency"));
			assertEquals("310", value(page, "patientsForm:patientDays:0:quantity"));
			set(page, "patientsForm:patientDays:2:quantity", "120");
			click(page, "patientsForm:save");
			page = patientDays(open(browser, "patientdaysentry"), "month", "6");
			assertEquals("120", value(page, "patientsForm:patientDays:2:quantity"));

			// The print must name PatientAndPatientDays.rpt and pass the shown year and the days
			// flag as prompts.
			String pdf = report(browser, click(page, "patientsForm:print"));
			assertTrue(pdf, pdf.contains("Report: PatientAndPatientDays.rpt") && pdf.contains("promptPARAM_YEAR=2024")
					&& pdf.contains("promptPARAM_DAYS=true"));

			// Period 6 shows its own first-row value 290; 300 is then saved and read back.
			page = patientDays(open(browser, "patientdaysperperiod"), "period", "6");
			assertEquals("290", value(page, "patientsForm:patientDays:0:quantity"));
			set(page, "patientsForm:patientDays:0:quantity", "300");
			click(page, "patientsForm:save");
			page = patientDays(open(browser, "patientdaysperperiod"), "period", "6");
			assertEquals("300", value(page, "patientsForm:patientDays:0:quantity"));

			// Week 23 on the adjusted page lists a row per customer, the first for 1001.
			page = patientDays(open(browser, "adjustedpatientdaysperweek"), "week", "23");
			assertEquals("1001 St. Mary Hospital", text(page, "patientsForm:patientDays:0:customer"));
			set(page, "patientsForm:patientDays:0:quantity", "5");
			click(page, "patientsForm:save");
			page = patientDays(open(browser, "adjustedpatientdaysperweek"), "week", "23");
			assertEquals("5", value(page, "patientsForm:patientDays:0:quantity"));
		}
	}

	@Test
	public void budgetControlPagesBehindTheLicenceCheck() throws Exception {
		try (WebClient browser = loggedIn()) {
			// The year is typed and retrieve fills the table; cells() joins the cell texts with
			// single spaces, so "10 Surgery 120 115 130" can match across cells.
			HtmlPage page = open(browser, "budgetentrypermonth");
			set(page, "budgetForm:year", "2024");
			page = click(page, "budgetForm:retrieve");
			String table = cells(page, "budgetForm:budgets");
			assertTrue(table, table.contains("10 Surgery 120 115 130") && table.contains("20 Maternity 80"));
			String pdf = report(browser, click(page, "budgetForm:print"));
			// The monthly budget print must name Budgets.rpt with a quarter prompt of -1.
			assertTrue(pdf, pdf.contains("Report: Budgets.rpt") && pdf.contains("promptPARAM_QUARTER=-1"));

			page = open(browser, "monthdefinition");
			set(page, "monthDefinitionForm:year", "2024");
			page = click(page, "monthDefinitionForm:retrieve");
			assertTrue(text(page), text(page, "monthDefinitionForm:months").contains("December"));

			page = open(browser, "reportbudget");
			assertTrue(text(page), text(page, "reportBudgetForm:activities").contains("Linen service")
					&& text(page, "reportBudgetForm:products").contains("GOWN-P"));

			// Clicking products fills the product, size and finishing-method boxes, which are
			// checked by their option texts in order.
			page = click(open(browser, "allocationtransaction"), "allocationForm:products");
			assertEquals("[GOWN-P Patient gown, SHEET-W White flat sheet, TOWEL-B Bath towel]", options(page, "allocationForm:product"));
			assertEquals("[M, XL]", options(page, "allocationForm:size"));
			assertEquals("[FOLD Folded]", options(page, "allocationForm:finishingMethod"));
		}
	}

	@Test
	public void reallocationSheetOpensAsAPdf() throws Exception {
		try (WebClient browser = loggedIn()) {
			HtmlPage page = open(browser, "reportreallocationsheet");
			assertTrue(text(page), text(page, "reallocationForm:stockCountSchedules").contains("Monday count"));
			// Submitting prints the reallocation sheet with the chosen customer number as a
			// prompt.
			String pdf = report(browser, click(page, "reallocationForm:submit"));
			assertTrue(pdf, pdf.contains("Report: WebReportDailyReallocationSheet.rpt")
					&& pdf.contains("promptPARAM_CUSTOMER_NUMBER=1001"));
		}
	}

	// ------------------------------------------------------------------ helpers

	private static WebClient loggedIn() throws Exception {
		// Logs in and picks customer 1001; the caller owns the returned browser and closes it.
		WebClient browser = browser(false);
		chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001");
		return browser;
	}

	private static HtmlPage open(WebClient browser, String page) throws Exception {
		// A page name maps to base + /pages/costinfo/<name>.xhtml.
		return browser.getPage(base + "/pages/costinfo/" + page + ".xhtml");
	}

	/** Shows the occupation levels per department of June (period 6) 2024, budget unit beds. */
	private static HtmlPage occupationLevels(HtmlPage page) throws Exception {
		set(page, "occupationForm:departmentYear", "2024");
		// Selects month 6 after the year is typed, then retrieve shows the department rows.
		page.<HtmlSelect>getHtmlElementById("occupationForm:departmentMonth").setSelectedAttribute("6", true);
		return click(page, "occupationForm:retrieve");
	}

	/** Shows the patient days of the month, period or week of 2024. */
	private static HtmlPage patientDays(HtmlPage page, String kind, String number) throws Exception {
		set(page, "patientsForm:year", "2024");
		// kind names the select box (month, period or week) and number its option value, e.g. week
		// 23.
		page.<HtmlSelect>getHtmlElementById("patientsForm:" + kind).setSelectedAttribute(number, true);
		return click(page, "patientsForm:retrieve");
	}

	/** The text of the element, its table cells separated by one space. */
	private static String cells(HtmlPage page, String id) {
		// Collapses each whitespace run, including line breaks between cells, into one space, e.g.
		// "10 Surgery\n120" becomes "10 Surgery 120".
		return text(page, id).replaceAll("\\s+", " ");
	}

	/** The texts of the options of a select box. */
	private static String options(HtmlPage page, String id) {
		// Option texts in select order, as a list string such as "[M, XL]".
		return page.<HtmlSelect>getHtmlElementById(id).getOptions().stream().map(o -> o.getText()).collect(Collectors.toList())
				.toString();
	}
}
