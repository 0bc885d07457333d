package obvatia.util;

/**
 * Helpers for smart barcodes: barcodes that do not identify one unique item but a combination of customer, wearer,
 * product and size. When such a barcode is scanned (for example in the route returns) and it matches more than one
 * combination, the user narrows the match down in a number of selection steps.
 */
public final class SmartBarcodeUtils {

	/**
	 * The steps in which the user selects what a scanned smart barcode stands for, in the order they are taken.
	 */
	public enum SelectionSteps {
		/** Select the customer the item belongs to. */
		SELECT_CUSTOMER,
		/** Select the department of the customer. */
		SELECT_DEPARTMENT,
		/** Select the wearer the item belongs to. */
		SELECT_WEARER,
		/** Select the product of the item. */
		SELECT_PRODUCT,
		/** Select the size of the item. */
		SELECT_SIZE,
		/** Everything is selected: the item can be processed. */
		SELECTION_COMPLETE
	}

	private SmartBarcodeUtils() {
	}

}
