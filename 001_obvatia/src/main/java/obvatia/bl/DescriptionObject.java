package obvatia.bl;

import obvatia.bl.customer.Language;

/**
 * The description of a business object in one language.
 */
public class DescriptionObject extends PersistentObject {

	private Language language;
	private String description;

	public DescriptionObject() {
		this(-1);
	}

	public DescriptionObject(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * Creates a description.
	 *
	 * @param dbFlag the database action for it ('I', 'U', 'D', or 'X' for a description that is only shown)
	 * @param language the language of the description
	 * @param description the text
	 */
	public DescriptionObject(char dbFlag, Language language, String description) {
		this(-1);
		setDbFlag(dbFlag);
		this.language = language;
		this.description = description;
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public String getDescription() {
		return description;
	}

	public void fillDefaultValues() {
		description = "";
	}
}
