package obvatia.x.util;

public class SearchMenuItem {

	private String title;

	public void setTitle(String text) {
		this.title = text;
	}

	public String getTitle() {
		return title;
	}

}
