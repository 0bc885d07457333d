package obvatia.bl.billing;

import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Wearer;

public class RouteTransaction extends PersistentObject {

	private RouteTransactionType routeTransactionType;
	private InvoiceLineVarious invoiceLine;
	private double numberValue1;
	private long systemUserID;
	private Date dateValue1;
	private Object numberValue3;
	private Object numberValue2;
	private Wearer wearer;
	private int approvalStatus;
	private Stop stop;

	public RouteTransaction() {
		this(-1);
	}

	public RouteTransaction(long ID) {
		super(ID);
	}

	public RouteTransactionType getRouteTransactionType() {
		return routeTransactionType;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public InvoiceLineVarious getInvoiceLine() {
		return invoiceLine;
	}

	public double getNumberValue1() {
		return numberValue1;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public Date getDateValue1() {
		return dateValue1;
	}

	public Object getNumberValue3() {
		return numberValue3;
	}

	public Object getNumberValue2() {
		return numberValue2;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(int number) {
		this.approvalStatus = number;
	}

	public Stop getStop() {
		return stop;
	}

	public void setDateValue1(Date date) {
		this.dateValue1 = date;
	}

}
