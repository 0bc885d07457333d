package obvatia.bl.contract;

import obvatia.bl.garment.EmblemTemplate;

public class ContractEmbTemp extends EmblemTemplate
{
	// Static fields
	public final static String CONTRACT = "CONTRACT";
	public final static String FILTERFORCONTRACTCUSTOMERBRAND = "FILTERFORCONTRACTCUSTOMERBRAND";

	// Members
	private long contractID;
	private int compliancyRule;
	private boolean existAvailableCustomers;

	public ContractEmbTemp()
	{
		this(-1);
	}

	public ContractEmbTemp(long id)
	{
		super(id);
		this.fillDefaultValues();
	}
	
	public void fillDefaultValues()
	{
		super.fillDefaultValues();
		contractID = -1;
	}

	/**
	 * @return contractID
	 */
	public long getContractID() {
		return contractID;
	}

	/**
	 * @param contractID the contractID to set
	 */
	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	/**
	 * @return compliancyRule
	 */
	public int getCompliancyRule() {
		return compliancyRule;
	}

	/**
	 * @param compliancyRule the compliancyRule to set
	 */
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}

	/**
	 * @return existAvailableCustomers
	 */
	public boolean isExistAvailableCustomers() {
		return existAvailableCustomers;
	}

	/**
	 * @param existAvailableCustomers the existAvailableCustomers to set
	 */
	public void setExistAvailableCustomers(boolean existAvailableCustomers) {
		this.existAvailableCustomers = existAvailableCustomers;
	}





}
