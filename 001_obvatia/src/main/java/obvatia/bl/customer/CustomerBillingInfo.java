package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.PaymentTerms;

/**
 * The billing settings of a customer.
 */
public class CustomerBillingInfo extends PersistentObject {

	private PaymentTerms paymentTerms;

	public CustomerBillingInfo() {
		this(-1);
	}

	public CustomerBillingInfo(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	/**
	 * @return the payment terms of the customer's invoices
	 */
	public PaymentTerms getPaymentTerms() {
		return paymentTerms;
	}

	public void setPaymentTerms(PaymentTerms paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

}
