/*
 * Runs end to end through an HtmlUnit browser: a failed and then a good login and the logout,
 * choosing the business unit and workstation, the menu search, settings that survive a new login,
 * editing a sales area, the saved grid layout with its exports, and the error pages. Each test
 * opens its own browser and checks the outcome both in the page and in the server's Data.
 */
package obvatia.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import obvatia.api.ManifestApiDummy;
import stub.appserver.Data;
import stub.appserver.WebX;

/**
 * WebClientX as it is joined ({@link WebXTestBase}): the application-server stand-in in this JVM, the web application
 * in embedded Jetty, and HtmlUnit as the browser. One test per job.
 */
public class WebClientXTest extends WebXTestBase {

	/**
	 * A wrong password stays on the login page with its message. The login page shows the build's
	 * manifest version and no invalid-version element. A good login reaches the dashboard, and
	 * after logout the dashboard sends back to login.
	 */
	@Test
	public void logInWithWrongPasswordThenRightOneAndLogOut() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = submitLogin(browser, "ADMIN", "wrong");
			assertTrue(page.getUrl().toString(), path(page).endsWith("/login.xhtml"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Invalid user name or password."));
			// The version comes from the manifest of the package of ManifestApiDummy, so the build
			// must have written it there.
			String version = ManifestApiDummy.class.getPackage().getImplementationVersion();
			assertNotNull("the build's manifest holds the version", version);
			assertEquals(version, text(page, "loginForm:version"));
			assertNull("the server runs the same version", page.getElementById("loginForm:invalidVersion"));

			page = logIn(browser, "ADMIN", "admin", "HC", "WS1");
			assertTrue(path(page).endsWith("/dashboard.xhtml"));
			assertTrue(page.asNormalizedText().contains("System Administrator"));

			page = click(page, "topbarForm:logout");
			assertTrue(path(page).endsWith("/login.xhtml"));
			// Asking for the dashboard after logout must end on the login page.
			page = browser.getPage(base + "/dashboard.xhtml");
			assertTrue("logged out users go to the login page", path(page).endsWith("/login.xhtml"));
		}
	}

	/**
	 * A login without business unit and workstation goes through the two choice pages. A new
	 * workstation typed there is created on the server, and the menu search then opens the page of
	 * the item it finds.
	 */
	@Test
	public void businessUnitWorkstationDashboardAndMenuSearch() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = submitLogin(browser, "ADMIN", "admin");
			assertTrue(path(page).endsWith("/selectBusinessUnit.xhtml"));
			select(page, "businessUnitForm:businessUnit", "WW");
			page = click(page, "businessUnitForm:next");
			assertTrue(path(page).endsWith("/selectWorkstation.xhtml"));
			select(page, "workstationForm:workstation", "Add a new workstation");
			page.<HtmlInput>getHtmlElementById("workstationForm:newWorkstation").setValueAttribute("WSX9");
			page = click(page, "workstationForm:login");

			assertTrue(path(page).endsWith("/dashboard.xhtml"));
			assertEquals("WW (Antwerp plant)", text(page, "businessUnit"));
			assertEquals("WSX9", text(page, "workstation"));
			assertNotNull("the new workstation is on the server", appServer.getData().workstation("WSX9"));
			assertTrue("menu item", page.asXml().contains("/pages/customer/salesArea.xhtml"));

			// the menu search opens the page of the item found
			page.<HtmlInput>getHtmlElementById("topbarForm:menuSearch_input").setValueAttribute("sales");
			// As with an autocomplete, the hidden input carries the chosen item to the server.
			setHidden(page, "topbarForm:menuSearch_hinput", "sales");
			page = click(page, "topbarForm:menuSearchGo");
			assertTrue(path(page), path(page).endsWith("/pages/customer/salesArea.xhtml"));
		}
	}

	/**
	 * A user with two workspots switches to the second and saves a language, menu type and font
	 * size, then logs out. After a new login the workspot, layout classes and language are still
	 * in place, both on the page and in the server's user record.
	 */
	@Test
	public void changedSettingIsStillThereAfterLoggingInAgain() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = logIn(browser, "JDOE", "secret", "HC", "WS1");
			assertTrue("the first workspot's menu", page.asXml().contains("/pages/customer/salesArea.xhtml"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Plant office | Billing office"));
			page = submit(page, page.getAnchorByText("Billing office").getId());
			assertTrue("the other workspot's menu", !page.asXml().contains("/pages/customer/salesArea.xhtml")
					&& page.asXml().contains("/routeCheckIn.xhtml"));
			page = browser.getPage(base + "/settings.xhtml");
			select(page, "settingsForm:language", "Français");
			// The radio options are picked by their position within each group.
			page.<HtmlInput>getHtmlElementById("settingsForm:menuType:2").setChecked(true);
			page.<HtmlInput>getHtmlElementById("settingsForm:fontSize:1").setChecked(true);
			page = click(page, "settingsForm:save");
			assertTrue(page.asNormalizedText().contains("Your settings are saved."));
			click(page, "topbarForm:logout");

			page = logIn(browser, "JDOE", "secret", "HC", "WS1");
			assertTrue("the workspot is kept", !page.asXml().contains("/pages/customer/salesArea.xhtml"));
			String bodyClass = page.getBody().getAttribute("class");
			// Both classes come from the settings saved before the logout.
			assertTrue(bodyClass, bodyClass.contains("menu-layout-horizontal") && bodyClass.contains("layout-material"));
			page = browser.getPage(base + "/settings.xhtml");
			assertEquals("fr_BE", page.<HtmlSelect>getHtmlElementById("settingsForm:language").getSelectedOptions()
					.get(0).getValueAttribute());
			assertTrue(page.<HtmlInput>getHtmlElementById("settingsForm:menuType:2").isChecked());
			assertEquals("fr_BE", appServer.getData().sysUser("JDOE").language);
		}
	}

	/**
	 * The list shows the seeded areas. The first row's details are edited and saved into the
	 * server's first record, next moves to the second row, and add opens empty details without a
	 * selected row.
	 */
	@Test
	public void salesAreasListAndDetails() throws Exception {
		try (WebClient browser = browser()) {
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			HtmlPage page = browser.getPage(base + "/pages/customer/salesArea.xhtml");
			String table = page.getHtmlElementById("salesAreaForm:salesAreaTable").asNormalizedText();
			for (String code : new String[] { "NORTH", "SOUTH", "HARBOUR", "BOSTON" }) {
				assertTrue(table, table.contains(code));
			}
			page = click(page, "salesAreaForm:salesAreaTable:0:open");
			assertTrue(page.getUrl().toString(), path(page).endsWith("/pages/customer/salesAreaDetails.xhtml"));
			HtmlInput description = page.getHtmlElementById("salesAreaDetailsForm:description");
			assertEquals("Antwerp north", description.getValueAttribute());
			description.setValueAttribute("Antwerp north and port");
			page = click(page, "salesAreaDetailsForm:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Saved."));
			assertEquals("Antwerp north and port", appServer.getData().salesAreas.get(0).description);

			page = click(page, "salesAreaDetailsForm:next");
			assertEquals("SOUTH", page.<HtmlInput>getHtmlElementById("salesAreaDetailsForm:code").getValueAttribute());

			// a new sales area needs no selected row
			page = click(browser.getPage(base + "/pages/customer/salesArea.xhtml"), "salesAreaForm:add");
			assertTrue(page.getUrl().toString(), path(page).endsWith("/pages/customer/salesAreaDetails.xhtml"));
			assertEquals("", page.<HtmlInput>getHtmlElementById("salesAreaDetailsForm:code").getValueAttribute());
		}
	}

	/**
	 * Uses a user created just for this test, so no saved layout of another scenario is in the
	 * way. The layout is saved, its JSON on the server is edited to hide a column, and both
	 * exports must follow the edited state.
	 */
	@Test
	public void gridStateIsSavedAndRestoredAndExported() throws Exception {
		Data data = appServer.getData();
		// The new user is added while holding the Data monitor, as the other reads of Data do.
		synchronized (data) {
			Data.SysUserRec user = new Data.SysUserRec();
			user.id = 99;
			user.username = "GRIDUSER";
			user.password = "grid";
			user.fullName = "Grid User";
			user.language = "en_US";
			data.systemUsers.add(user);
		}
		try (WebClient browser = browser()) {
			logIn(browser, "GRIDUSER", "grid", "HC", "WS1");
			HtmlPage page = browser.getPage(base + "/pages/customer/salesArea.xhtml");
			page = click(page, "salesAreaForm:saveLayout");
			WebX.GridSettingRec saved = data.gridSettings.stream().filter(g -> g.user.equals("GRIDUSER")).findFirst()
					.orElse(null);
			assertNotNull("the grid state is saved", saved);
			assertEquals("obvatia.x.model.customer.SalesAreaForm", saved.component);
			// The saved value is the JSON state of the table, with one entry per column id.
			assertTrue(saved.value, saved.value.contains("\"id\":\"salesAreaForm:salesAreaTable:colDescription\""));

			// hide the description column in the saved state: the page shows it so and the export leaves it out
			saved.value = saved.value.replace("\"headerDesc\":\"Description\",\"visibility\":\"VISIBLE\"",
					"\"headerDesc\":\"Description\",\"visibility\":null");
			// The page is loaded again so it reads the edited state.
			page = browser.getPage(base + "/pages/customer/salesArea.xhtml");
			Page excel = click(page, "salesAreaForm:exportXls");
			assertEquals("application/vnd.ms-excel", excel.getWebResponse().getContentType());
			try (InputStream in = excel.getWebResponse().getContentAsStream();
					HSSFWorkbook workbook = new HSSFWorkbook(in)) {
				HSSFSheet sheet = workbook.getSheetAt(0);
				assertEquals("SalesArea", sheet.getSheetName());
				assertEquals("Code", sheet.getRow(0).getCell(0).getStringCellValue());
				// getLastCellNum is one past the last cell index, so 1 means that only the code
				// column was exported.
				assertEquals("only the visible columns", 1, sheet.getRow(0).getLastCellNum());
				// getLastRowNum is zero based: 4 means the header row plus four areas.
				assertEquals(4, sheet.getLastRowNum());
				assertEquals("NORTH", sheet.getRow(1).getCell(0).getStringCellValue());
			}

			Page pdf = click(browser.getPage(base + "/pages/customer/salesArea.xhtml"), "salesAreaForm:exportPdf");
			assertEquals("application/pdf", pdf.getWebResponse().getContentType());
			// ISO-8859-1 maps each byte to one character, so the PDF signature can be read at the
			// start of the body.
			assertTrue(pdf.getWebResponse().getContentAsString(StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		}
	}

	/**
	 * An unknown page first leads to login. Once logged in, it answers with status 404 and its own
	 * title, and the access-denied and error pages can be opened directly without going back to
	 * login.
	 */
	@Test
	public void errorPages() throws Exception {
		try (WebClient browser = browser()) {
			HtmlPage page = browser.getPage(base + "/no/such/page.xhtml");
			assertTrue("first the login", path(page).endsWith("/login.xhtml"));
			logIn(browser, "ADMIN", "admin", "HC", "WS1");
			page = browser.getPage(base + "/no/such/page.xhtml");
			assertEquals(404, page.getWebResponse().getStatusCode());
			assertEquals("Page not found", page.getHtmlElementById("title").asNormalizedText());
			page = browser.getPage(base + "/error/access-denied.xhtml");
			assertEquals("Access denied", page.getHtmlElementById("title").asNormalizedText());
			page = browser.getPage(base + "/error/error.xhtml");
			assertEquals("Error", page.getHtmlElementById("title").asNormalizedText());
			assertFalse(path(page).endsWith("/login.xhtml"));
		}
	}
}
