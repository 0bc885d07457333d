package obvatia.webportal.model.garment;

import obvatia.webportal.model.AbstractBean;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the scans per wearer report: the wearer and the period
 * of the scans.
 */
@Named
@ViewScoped
public class RptScansPerWearerForm extends AbstractBean {

	private long wearerID = -1L;
	private Date fromDate;
	private Date toDate;

	/**
	 * Proposes today as period.
	 */
	@PostConstruct
	public void init() {
		fromDate = new Date(System.currentTimeMillis());
		toDate = new Date(System.currentTimeMillis());
	}

	public long getWearerID() {
		return wearerID;
	}

	public void setWearerID(long wearerID) {
		this.wearerID = wearerID;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

}
