package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Image;

public class Product extends PersistentObject {

	private String code;
	private String description;
	private Color color;
	private int typeOfMerchandise;
	private String strDescription;
	private Image image;
	private String firstDescription;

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

	public void fillDefaultValues() {
		code = "";
		description = "";
		strDescription = "";
		firstDescription = "";
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public Color getColor() {
		return color;
	}

	public int getTypeOfMerchandise() {
		return typeOfMerchandise;
	}

	public String getStrDescription() {
		return strDescription;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public Object getDescriptionBestCasePossible(boolean flag, Language language) {
		throw new UnsupportedOperationException("getDescriptionBestCasePossible");
	}

	public String getFirstDescription() {
		return firstDescription;
	}

}
