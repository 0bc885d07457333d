package obvatia.webportal.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * A file or folder of the customer's documents as the document tree shows it.
 */
public class DocumentDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The extensions of the files the portal shows with their own icon; other files are of type "document". */
	public static final String[] ALL_SUPPORTED_FILE_TYPES = { "pdf", "doc", "docx", "xls", "xlsx", "csv", "txt",
			"ppt", "pptx", "jpg", "jpeg", "png", "gif", "zip" };

	/** The node type of a file whose extension is not among the supported ones. */
	public static final String TYPE_DOCUMENT = "document";

	private String documentName;
	private boolean expand;
	private String documentType;
	private String documentPath;
	private Date documentDate;

	/**
	 * The tree node type of a file: its extension in lower case when it is one of
	 * {@link #ALL_SUPPORTED_FILE_TYPES}, else {@link #TYPE_DOCUMENT}.
	 *
	 * @param fileName the name of the file
	 * @return the node type
	 */
	public static String extractType(String fileName) {
		if (fileName != null) {
			int dot = fileName.lastIndexOf('.');
			if (dot >= 0 && dot < fileName.length() - 1) {
				String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
				if (Arrays.asList(ALL_SUPPORTED_FILE_TYPES).contains(extension)) {
					return extension;
				}
			}
		}
		return TYPE_DOCUMENT;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocumentPath() {
		return documentPath;
	}

	public void setDocumentPath(String documentPath) {
		this.documentPath = documentPath;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

}
