package obvatia.webportal.controller;

public class AbstractController {

	private String pageTitle;
	private boolean backButtonVisible;
	private String currentPage;

	public String getPageTitle() {
		return pageTitle;
	}

	public void navigateToPreviousPage() {
		// TODO
	}

	public boolean isBackButtonVisible() {
		return backButtonVisible;
	}

	public String getCurrentPage() {
		return currentPage;
	}

}
