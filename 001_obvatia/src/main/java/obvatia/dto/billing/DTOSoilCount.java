package obvatia.dto.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.SoilTicketLine;
import obvatia.bl.customer.ProductListPerCustomer;

/**
 * The soil count of a product of a customer on a route driving, as the route check-in shows and edits it: the
 * counted, ruined and lost quantities (empty as long as not entered).
 */
public class DTOSoilCount extends PersistentObject {

	private ProductListPerCustomer productListPerCustomer;
	private SoilTicketLine soilTicketLine;
	private boolean statusChanged;
	private Integer count;
	private Integer ruin;
	private Integer loss;

	public DTOSoilCount() {
		this(-1);
	}

	public DTOSoilCount(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}

	public SoilTicketLine getSoilTicketLine() {
		return soilTicketLine;
	}

	public void setSoilTicketLine(SoilTicketLine soilTicketLine) {
		this.soilTicketLine = soilTicketLine;
	}

	/**
	 * @return <code>true</code> when the user changed a value of this count
	 */
	public boolean isStatusChanged() {
		return statusChanged;
	}

	public void setStatusChanged(boolean statusChanged) {
		this.statusChanged = statusChanged;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getRuin() {
		return ruin;
	}

	public void setRuin(Integer ruin) {
		this.ruin = ruin;
	}

	public Integer getLoss() {
		return loss;
	}

	public void setLoss(Integer loss) {
		this.loss = loss;
	}
}
