package obvatia.bl.product;

/**
 * A size as it is offered for one product, telling whether it is the standard length.
 */
public class ProductSize extends SizeDefinition {

	private boolean standardLength;

	public ProductSize() {
		this(-1);
	}

	public ProductSize(long ID) {
		super(ID);
	}

	public boolean isStandardLength() {
		return standardLength;
	}

}
