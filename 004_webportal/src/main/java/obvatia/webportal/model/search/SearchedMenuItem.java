package obvatia.webportal.model.search;

public class SearchedMenuItem {

	private long webMenuDialogId;
	private String action;
	private String webMenuDialogCode;
	private String urlBI;

	public long getWebMenuDialogId() {
		return webMenuDialogId;
	}

	public String getAction() {
		return action;
	}

	public String getWebMenuDialogCode() {
		return webMenuDialogCode;
	}

	public String getUrlBI() {
		return urlBI;
	}

}
