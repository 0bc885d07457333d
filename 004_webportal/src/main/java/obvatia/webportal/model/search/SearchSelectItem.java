package obvatia.webportal.model.search;

public class SearchSelectItem {

	public SearchSelectItem(int number, String text, int number2) {
	}

}
