package obvatia.x.util;

/**
 * An entry of the menu search field: the title of the menu item the user looks for.
 */
public class SearchMenuItem {

	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}
