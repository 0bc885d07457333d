package obvatia.dto.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ProductListPerCustomer;

public class DTOSoilCount extends PersistentObject {

	private ProductListPerCustomer productListPerCustomer;
	private PersistentObject soilTicketLine;
	private boolean statusChanged;
	private Object count;
	private Object ruin;
	private Object loss;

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

	public PersistentObject getSoilTicketLine() {
		return soilTicketLine;
	}

	public void setStatusChanged(boolean flag) {
		this.statusChanged = flag;
	}

	public void setCount(Object object) {
		this.count = object;
	}

	public void setRuin(Object object) {
		this.ruin = object;
	}

	public void setLoss(Object object) {
		this.loss = object;
	}

	public Object getCount() {
		return count;
	}

	public Object getRuin() {
		return ruin;
	}

	public Object getLoss() {
		return loss;
	}

}
