package obvatia.x.controller;

public class LanguageController {

	private String language;

	public void setLanguage(String text) {
		this.language = text;
	}

}
