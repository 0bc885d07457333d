package obvatia.x.menu;

/**
 * A dialog (menu entry) of an x web application: the dialog code the licence and the user rights refer to, and the
 * page that shows it.
 */
public interface IWebDialog {

	public String getCode();

	/**
	 * @return the page of the dialog, <code>null</code> when the dialog has no page of its own
	 */
	public IWebPage getXhtmlPage();

}
