package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

/**
 * A size of products. Its multi-language descriptions come from {@link PersistentObjectDesc};
 * <code>description</code> holds the text a client has chosen to show.
 */
public class SizeDefinition extends PersistentObjectDesc {

	private String code;
	private String description;

	public SizeDefinition() {
		this(-1);
	}

	public SizeDefinition(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the best description there is: the one in the given language, else the first non-empty one.
	 *
	 * @param codeIfNoDescription whether to return the code when the size has no (non-empty) description at all
	 * @param language the preferred language
	 * @return the description, the code or an empty string
	 */
	public String getDescriptionBestCasePossible(boolean codeIfNoDescription, Language language) {
		DescriptionObject inLanguage = getDescription(language);
		if (inLanguage != null && inLanguage.getDescription() != null && !inLanguage.getDescription().trim().isEmpty()) {
			return inLanguage.getDescription();
		}
		if (getAllDescriptions() != null) {
			for (DescriptionObject d : getAllDescriptions()) {
				if (d != null && d.getDescription() != null && !d.getDescription().trim().isEmpty()) {
					return d.getDescription();
				}
			}
		}
		if (description != null && !description.trim().isEmpty()) {
			return description;
		}
		return codeIfNoDescription && code != null ? code : "";
	}

}
