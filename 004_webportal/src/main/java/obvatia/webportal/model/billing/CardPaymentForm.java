/*
 * Holds the values of one card payment for a JSF page: transaction and reference identifiers, the
 * authorized amount, the total paid, a message and a currency symbol, through plain accessors with
 * no logic.
 */
package obvatia.webportal.model.billing;

import obvatia.webportal.model.AbstractBean;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class CardPaymentForm extends AbstractBean {
	
	private String eBizArTransId;
	private String tranRefNum;
	/**
	 * Kept as text, separate from the numeric totalPaidAmount; nothing here converts one into the
	 * other.
	 */
	private String authAmount;
	private double totalPaidAmount;
	private String plantMessage;
	
  private String currencySymbol;
  
	
	public double getTotalPaidAmount() {
		return totalPaidAmount;
	}
	public void setTotalPaidAmount(double totalPaidAmount) {
		this.totalPaidAmount = totalPaidAmount;
	}
	public String getPlantMessage() {
		return plantMessage;
	}
	public void setPlantMessage(String plantMessage) {
		this.plantMessage = plantMessage;
	}
	public String geteBizArTransId() {
		return eBizArTransId;
	}
	public void seteBizArTransId(String eBizArTransId) {
		this.eBizArTransId = eBizArTransId;
	}
	public String getTranRefNum() {
		return tranRefNum;
	}
	public void setTranRefNum(String tranRefNum) {
		this.tranRefNum = tranRefNum;
	}
	public String getAuthAmount() {
		return authAmount;
	}
	public void setAuthAmount(String authAmount) {
		this.authAmount = authAmount;
	}
	public String getCurrencySymbol() {
		return currencySymbol;
	}
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
}
