package obvatia.bl.product;

/**
 * A finishing method as it is offered for one product.
 */
public class ProductFinishingMethod extends FinishingMethod {

	public ProductFinishingMethod() {
		this(-1);
	}

	public ProductFinishingMethod(long ID) {
		super(ID);
	}

}
