package obvatia.webportal.util;

public class HighlightedAbsSelectItem {

	public HighlightedAbsSelectItem(String text, long id, Long long2, String text3) {
	}

}
