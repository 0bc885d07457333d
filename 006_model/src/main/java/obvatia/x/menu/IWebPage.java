package obvatia.x.menu;

/**
 * A page (xhtml view) of an x web application. The name is the view id without extension, for example
 * <code>/pages/customer/salesArea</code>.
 */
public interface IWebPage {

	/**
	 * @return the view id of the page without extension
	 */
	public String getName();

	/**
	 * @return the JSF outcome that navigates to the page with a redirect
	 */
	public String getNameRedirect();

}
