package obvatia.webportal.controller;

public class AbstractSearchController {

	private String currentPage;

	public void navigateToPreviousPage() {
		// TODO
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public Boolean searchAction() {
		throw new UnsupportedOperationException("searchAction");
	}

}
