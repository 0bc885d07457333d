package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Image;

public class Product extends PersistentObjectDesc {

	private String code;
	private String description;
	private Color color;
	private int typeOfMerchandise;
	private Image image;
	private int maxQtyToDeliver;

	public Product() {
		this(-1);
	}

	public Product(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
		description = "";
	}

	public Color getColor() {
		return color;
	}

	public int getTypeOfMerchandise() {
		return typeOfMerchandise;
	}

	/**
	 * @return the most that may be delivered of the product per order (the default quantity of an order line)
	 */
	public int getMaxQtyToDeliver() {
		return maxQtyToDeliver;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Returns the best description there is: the one in the given language, else the first non-empty one.
	 *
	 * @param codeIfNoDescription whether to return the code when the product has no (non-empty) description at all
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
