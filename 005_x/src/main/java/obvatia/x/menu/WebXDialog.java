/*
 * Enumerates web dialogs, each pairing a string code, returned through IWebDialog.getCode, with a
 * WebXPage and an optional icon.
 */
package obvatia.x.menu;

public enum WebXDialog implements IWebDialog {

	RouteCheckIn("RouteCheckIn", WebXPage.ROUTE_CHECK_IN),
	SalesArea("SalesArea", WebXPage.SALES_AREA),

	Full_Access_Dialog("FullAcessDialog", null);

	private String code;
	private WebXPage xhtmlPage;
	/**
	 * Stays null for every current constant, as none of them uses the three-argument constructor.
	 */
	private String icon;

	WebXDialog(final String aCode, final WebXPage aXhtmlPage) {
		this.code = aCode;
		this.xhtmlPage = aXhtmlPage;
	}

	WebXDialog(final String aCode, final WebXPage aXhtmlPage, final String icon) {
		this.code = aCode;
		this.xhtmlPage = aXhtmlPage;
		this.icon = icon;
	}

	@Override
	public String getCode() {
		return code;
	}

	public WebXPage getXhtmlPage() {
		return xhtmlPage;
	}

	public String getIcon() {
		return icon;
	}
}
