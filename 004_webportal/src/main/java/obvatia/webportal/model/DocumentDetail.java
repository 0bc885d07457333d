package obvatia.webportal.model;

import java.util.Date;

public class DocumentDetail {

	public static final int ALL_SUPPORTED_FILE_TYPES = 1;

	private String documentName;
	private boolean expand;
	private String documentType;
	private String documentPath;
	private Date documentDate;

	public void setDocumentName(String text) {
		this.documentName = text;
	}

	public void setExpand(boolean flag) {
		this.expand = flag;
	}

	public static String extractType(String text) {
		throw new UnsupportedOperationException("extractType");
	}

	public void setDocumentType(String text) {
		this.documentType = text;
	}

	public void setDocumentPath(String text) {
		this.documentPath = text;
	}

	public void setDocumentDate(Date date) {
		this.documentDate = date;
	}

}
