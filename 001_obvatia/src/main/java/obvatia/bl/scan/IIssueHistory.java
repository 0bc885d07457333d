/*
 * Contract for an issue-history record: an int issue status, an invoice header ID, and a byte
 * status paired with a double price for each of the special-size and exchange charges. Every value
 * except the invoice header ID has a setter.
 */
package obvatia.bl.scan;

public interface IIssueHistory {

	public int getIssueStatus();

	public void setIssueStatus(int issueStatus);

	public long getInvoiceHeaderID();

	public byte getSpecialSizeChargeStatus();

	public void setSpecialSizeChargeStatus(byte specialSizeChargeStatus);

	public double getSpecialSizeChargePrice();

	public void setSpecialSizeChargePrice(double specialSizeChargePrice);

	public byte getExchangeChargeStatus();

	public void setExchangeChargeStatus(byte exchangeChargeStatus);

	public double getExchangeChargePrice();

	public void setExchangeChargePrice(double exchangeChargePrice);

}
