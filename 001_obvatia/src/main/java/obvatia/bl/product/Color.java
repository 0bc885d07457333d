package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

/**
 * A colour of products; its descriptions are kept per language.
 */
public class Color extends PersistentObjectDesc {

	public Color() {
		this(-1);
	}

	public Color(long ID) {
		super(ID);
	}

}
