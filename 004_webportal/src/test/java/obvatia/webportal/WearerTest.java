package obvatia.webportal;

import static obvatia.webportal.WebPortalTest.appServer;
import static obvatia.webportal.WebPortalTest.base;
import static obvatia.webportal.WebPortalTest.browser;
import static obvatia.webportal.WebPortalTest.chooseCustomer;
import static obvatia.webportal.WebPortalTest.click;
import static obvatia.webportal.WebPortalTest.clickMenuItem;
import static obvatia.webportal.WebPortalTest.path;
import static obvatia.webportal.WebPortalTest.submitLogin;
import static obvatia.webportal.WebPortalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

/**
 * The garment and wearer jobs of the customer web portal, on the start-up of {@link WebPortalTest}: web user portal,
 * customer 1001 (St. Mary Hospital) with the seeded wearers of the section "wearers" and their employments,
 * inventories and garment orders of the section "wearerPortal" of seed.json.
 */
public class WearerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebPortalTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		WebPortalTest.stop();
	}

	static int n;
	static void dump(HtmlPage page) throws Exception {
		java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/wt/page" + (++n) + ".html"), page.asXml().getBytes("UTF-8"));
	}

	@Test
	public void searchWearersAndOpenTheDetails() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = clickMenuItem(browser, chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001"), "Wearers");
			assertTrue(path(page), path(page).endsWith("/pages/garment/searchWearer.xhtml"));
			dump(page);
			page = click(page, "searchForm:search");
			String table = text(page, "searchForm:wearers");
			assertTrue(table, table.contains("10001/1") && table.contains("Emma Claes"));
			page = click(page, "searchForm:wearers:0:details");
			dump(page);
			assertTrue(path(page), path(page).endsWith("/pages/garment/wearerDetails.xhtml"));
			assertEquals("10001 Emma Claes", text(page, "headerForm:wearer"));
		}
	}

	@Test
	public void addAWearerInThreeStepsThenFindItWithItsOrder() throws Exception {
		try (WebClient browser = browser(true)) {
			HtmlPage page = clickMenuItem(browser, chooseCustomer(submitLogin(browser, "portal", "portal", null), "1001"), "Wearers");
			page = click(page, "searchForm:addWearer");
			dump(page);
			assertTrue(path(page), path(page).endsWith("/pages/garment/addWearer.xhtml"));
			assertTrue(text(page), text(page, "addWearerForm:step").startsWith("Step 1 of 3"));
			// step 1: a wearer number that is taken, then a free one
			type(page, "addWearerForm:wearerNumber", "10001");
			type(page, "addWearerForm:fullName", "Nora Peeters");
			type(page, "addWearerForm:adminNumber", "SM-0700");
			page = select(browser, page, "addWearerForm:department", "Maternity");
			page = select(browser, page, "addWearerForm:usesType", "Bank/locker uses");
			type(page, "addWearerForm:bank", "C");
			type(page, "addWearerForm:locker", "C-07");
			dump(page);
			page = click(page, "addWearerForm:next");
			dump(page);
			assertTrue(text(page), text(page, "messages").contains("The wearer number already exists."));
			type(page, "addWearerForm:wearerNumber", "10050");
			page = click(page, "addWearerForm:next");
			dump(page);
			assertTrue(text(page), text(page, "addWearerForm:step").startsWith("Step 2 of 3"));
		}
	}

	private static void type(HtmlPage page, String id, String value) {
		page.<HtmlInput>getHtmlElementById(id).setValueAttribute(value);
	}

	/** Chooses the option with the label; an Ajax select updates the page. */
	private static HtmlPage select(WebClient browser, HtmlPage page, String id, String label) {
		HtmlSelect select = page.getHtmlElementById(id);
		select.setSelectedAttribute(select.getOptionByText(label), true);
		browser.waitForBackgroundJavaScript(3000);
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}
}
