package obvatia.dto.ra;

import obvatia.bl.customer.GenericPrice;
import obvatia.bl.customer.PLPCBudgetProtection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "customerProductDTO")
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomerProductDTO implements Serializable {

	@XmlAttribute(name = "ID", required = false)
	private long plpc_id;
	
	@XmlAttribute(name = "CU", required = true)
	private long customer_id;
	
	@XmlAttribute(name = "PI", required = true)
	private long product_id;
	
	@XmlAttribute(name = "SI", required = true)
	private long size_id;
	
	@XmlAttribute(name = "FI", required = true)
	private long finMethod_id;
	
	@XmlAttribute(name = "DA", required = true)
	private long dateActive;

	@XmlAttribute(name = "DI", required = true)
	private long dateInactive;
	
	@XmlAttribute(name = "EI", required = true)
	private long emblemTemplate_id;

	@XmlAttribute(name = "CC", required = true)
	private String customCode;
	
	@XmlAttribute(name = "CD", required = true)
	private String customDescription;
	
	@XmlAttribute(name = "CP", required = false)
	private boolean confirmOnPDAYN;
	
	@XmlAttribute(name = "SR", required = false)
	private boolean straightEvenReturnYN;
	
	@XmlAttribute(name = "PQ", required = false)
	private boolean enterPickUpQtyYN;

	@XmlAttribute(name = "RP", required = false)
	private Double rentPrice;
	
	@XmlAttribute(name = "WP", required = false)
	private Double washPrice;

	@XmlAttribute(name = "SP", required = false)
	private Double salesPrice;
	
	@XmlAttribute(name = "EP", required = false)
	private Double replacementPrice;

	@XmlAttribute(name = "SRC", required = false)
	private Double src;
	
	@XmlAttribute(name = "MT", required = false)
	private int minimumTurnaroud;

	@XmlAttribute(name = "SB", required = false)
	private String sizeBillingGroup;
	
	@XmlAttribute(name = "BS", required = false)
	private int billingScreenID;

	@XmlAttribute(name = "DS", required = false)
	private int deliveryScreenID;
	
	@XmlAttribute(name = "MP", required = false)
	private boolean mountedProduct;
	
	@XmlAttribute(name = "RS", required = true)
	private int returnSchedule;
	
	@XmlAttribute(name = "IT", required = false)
	private int inventoryBillingType;
	
	@XmlAttribute(name = "MB", required = false)
	private boolean merchandiseBuyoutCharge;
	
	@XmlAttribute(name = "SN", required = false)
	private boolean shouldEnableIncreaseDecreaseBtn;
	
	@XmlAttribute(name = "DIS", required = true)
	private int damageInsurance;
	
	@XmlAttribute(name = "CR", required = false)
	private long contractProductId;
	
	@XmlAttribute(name = "DCT", required = true)
	private boolean damageChargeTax;

	@XmlAttribute(name = "LCT", required = true)
	private boolean lossChargeTax;
	
	@XmlAttribute(name = "PC", required = false)
	private long productConvertedID;
	
	private boolean changesPerWeek;
	
	private int typeOfMerchandise;
	
	private boolean rentPriceFrequency;
	
	private int billingMethod;

	private int delayedEvenExchange;
	
	private PLPCBudgetProtection budgetProtection;
	
	private int imageCare;
	
	private int garmentInsurance;
	
	private int insurancePriceType;
	
	private int priceUsage;
	
	private int materialMaintenanceProtection;
	
	@XmlElementWrapper(name = "cpcList")
	@XmlElement(name = "cpc")
	private List<CustomerProdChngDTO> customerProdChngList = new ArrayList<CustomerProdChngDTO>(); 
	
	@XmlElementWrapper(name = "cpdfList")
	@XmlElement(name = "cpdf")
	private List<CustomerProdDelFDTO> customerProdDelFList = new ArrayList<CustomerProdDelFDTO>(); 
	
	@XmlElementWrapper(name = "cpipList")
	@XmlElement(name = "cpip")
	private List<CustomerProdInsPDTO> customerProdInsPList = new ArrayList<CustomerProdInsPDTO>();
	
	
	
	
	public void setPlpc_id(long plpc_id) {
		this.plpc_id = plpc_id;
	}
	
	public long getPlpc_id(){
		return this.plpc_id;
	}
	
	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}
	
	public long getCustomer_id(){
		return this.customer_id;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}
	
	public long getProduct_id(){
		return this.product_id;
	}
	
	public void setSize_id(long size_id) {
		this.size_id = size_id;
	}
	
	public long getSize_id(){
		return this.size_id;
	}

	public void setFinMethod_id(long finMethod_id) {
		this.finMethod_id = finMethod_id;
	}
	
	public long getFinMethod_id(){
		return this.finMethod_id;
	}
	
	public void setDateActive(long dateActive) {
		this.dateActive = dateActive;
	}
	
	public long getDateActive(){
		return this.dateActive;
	}
	
	public void setDateInactive(long dateInactive) {
		this.dateInactive = dateInactive;
	}
	
	public long getDateInactive(){
		return this.dateInactive;
	}
	
	public void setEmblemTemplate_id(long emblemTemplate_id) {
		this.emblemTemplate_id = emblemTemplate_id;
	}
	
	public long getEmblemTemplate_id(){
		return this.emblemTemplate_id;
	}
	
	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}
	
	public String getCustomCode(){
		return this.customCode;
	}

	public void setCustomDescription(String customDescription) {
		this.customDescription = customDescription;
	}
	
	public String getCustomDescription(){
		return this.customDescription;
	}
	
	public void setConfirmOnPDAYN(boolean confirmOnPDAYN) {
		this.confirmOnPDAYN = confirmOnPDAYN;
	}
	
	public boolean getConfirmOnPDAYN(){
		return this.confirmOnPDAYN;
	}
	
	public void setStraightEvenReturnYN(boolean straightEvenReturnYN) {
		this.straightEvenReturnYN = straightEvenReturnYN;
	}
	
	public boolean getStraightEvenReturnYN(){
		return this.straightEvenReturnYN;
	}
	
	public void setEnterPickUpQtyYN(boolean enterPickUpQtyYN) {
		this.enterPickUpQtyYN = enterPickUpQtyYN;
	}
	
	public boolean getEnterPickUpQtyYN(){
		return this.enterPickUpQtyYN;
	}
	
	
	
	
	
	
	
	
	/**
	 * @return the customerProdChngList
	 */
	public List<CustomerProdChngDTO> getCustomerProdChngList() {
		return customerProdChngList;
	}

	/**
	 * @param customerProdChngList the customerProdChngList to set
	 */
	public void setCustomerProdChngList(
			List<CustomerProdChngDTO> customerProdChngList) {
		this.customerProdChngList = customerProdChngList;
	}

	/**
	 * @return the customerProdDelFList
	 */
	public List<CustomerProdDelFDTO> getCustomerProdDelFList() {
		return customerProdDelFList;
	}

	/**
	 * @param customerProdDelFList the customerProdDelFList to set
	 */
	public void setCustomerProdDelFList(
			List<CustomerProdDelFDTO> customerProdDelFList) {
		this.customerProdDelFList = customerProdDelFList;
	}

	/**
	 * @return the customerProdInsPList
	 */
	public List<CustomerProdInsPDTO> getCustomerProdInsPList() {
		return customerProdInsPList;
	}

	/**
	 * @param customerProdInsPList the customerProdInsPList to set
	 */
	public void setCustomerProdInsPList(
			List<CustomerProdInsPDTO> customerProdInsPList) {
		this.customerProdInsPList = customerProdInsPList;
	}

	/**
	 * @return the changesPerWeek
	 */
	public boolean isChangesPerWeek() {
		return changesPerWeek;
	}

	/**
	 * @param changesPerWeek the changesPerWeek to set
	 */
	public void setChangesPerWeek(boolean changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}

	/**
	 * @return the typeOfMerchandise
	 */
	public int getTypeOfMerchandise() {
		return typeOfMerchandise;
	}

	/**
	 * @param typeOfMerchandise the typeOfMerchandise to set
	 */
	public void setTypeOfMerchandise(int typeOfMerchandise) {
		this.typeOfMerchandise = typeOfMerchandise;
	}

	/**
	 * @return the rentPriceFrequency
	 */
	public boolean isRentPriceFrequency() {
		return rentPriceFrequency;
	}

	/**
	 * @param rentPriceFrequency the rentPriceFrequency to set
	 */
	public void setRentPriceFrequency(boolean rentPriceFrequency) {
		this.rentPriceFrequency = rentPriceFrequency;
	}

	/**
	 * @return the billingMethod
	 */
	public int getBillingMethod() {
		return billingMethod;
	}

	/**
	 * @param billingMethod the billingMethod to set
	 */
	public void setBillingMethod(int billingMethod) {
		this.billingMethod = billingMethod;
	}

	/**
	 * @return the rentPrice
	 */
	public Double getRentPrice() {
		return rentPrice;
	}

	/**
	 * @param rentPrice the rentPrice to set
	 */
	public void setRentPrice(GenericPrice rentPrice) {
		if(rentPrice != null){
			this.rentPrice = rentPrice.getPrice();
		}
	}

	/**
	 * @return the washPrice
	 */
	public Double getWashPrice() {
		return washPrice;
	}

	/**
	 * @param washPrice the washPrice to set
	 */
	public void setWashPrice(GenericPrice washPrice) {
		if(washPrice != null){
			this.washPrice = washPrice.getPrice();
		}
	}

	/**
	 * @return the salesPrice
	 */
	public Double getSalesPrice() {
		return salesPrice;
	}

	/**
	 * @param salesPrice the salesPrice to set
	 */
	public void setSalesPrice(GenericPrice salesPrice) {
		if(salesPrice != null){
			this.salesPrice = salesPrice.getPrice();
		}
	}

	/**
	 * @return the replacementPrice
	 */
	public Double getReplacementPrice() {
		return replacementPrice;
	}

	/**
	 * @param replacementPrice the replacementPrice to set
	 */
	public void setReplacementPrice(GenericPrice replacementPrice) {
		if(replacementPrice != null){
			this.replacementPrice = replacementPrice.getPrice();
		}
	}

	/**
	 * @return the sRC
	 */
	public Double getSrc() {
		return src;
	}

	/**
	 * @param sRC the sRC to set
	 */
	public void setSrc(Double sRC) {
		src = sRC;
	}

	/**
	 * @return the minimumTurnaroud
	 */
	public int getMinimumTurnaroud() {
		return minimumTurnaroud;
	}

	/**
	 * @param minimumTurnaroud the minimumTurnaroud to set
	 */
	public void setMinimumTurnaroud(int minimumTurnaroud) {
		this.minimumTurnaroud = minimumTurnaroud;
	}

	/**
	 * @return the sizeBillingGroup
	 */
	public String getSizeBillingGroup() {
		return sizeBillingGroup;
	}

	/**
	 * @param sizeBillingGroup the sizeBillingGroup to set
	 */
	public void setSizeBillingGroup(String sizeBillingGroup) {
		this.sizeBillingGroup = sizeBillingGroup;
	}

	/**
	 * @return the billingScreenID
	 */
	public int getBillingScreenID() {
		return billingScreenID;
	}

	/**
	 * @param billingScreenID the billingScreenID to set
	 */
	public void setBillingScreenID(int billingScreenID) {
		this.billingScreenID = billingScreenID;
	}

	/**
	 * @return the deliveryScreenID
	 */
	public int getDeliveryScreenID() {
		return deliveryScreenID;
	}

	/**
	 * @param deliveryScreenID the deliveryScreenID to set
	 */
	public void setDeliveryScreenID(int deliveryScreenID) {
		this.deliveryScreenID = deliveryScreenID;
	}

	/**
	 * @return the mountedProduct
	 */
	public boolean isMountedProduct() {
		return mountedProduct;
	}

	/**
	 * @param mountedProduct the mountedProduct to set
	 */
	public void setMountedProduct(boolean mountedProduct) {
		this.mountedProduct = mountedProduct;
	}

	/**
	 * @return the returnSchedule
	 */
	public int getReturnSchedule() {
		return returnSchedule;
	}

	/**
	 * @param returnSchedule the returnSchedule to set
	 */
	public void setReturnSchedule(int returnSchedule) {
		this.returnSchedule = returnSchedule;
	}

	/**
	 * @return the inventoryBillingType
	 */
	public int getInventoryBillingType() {
		return inventoryBillingType;
	}

	/**
	 * @param inventoryBillingType the inventoryBillingType to set
	 */
	public void setInventoryBillingType(int inventoryBillingType) {
		this.inventoryBillingType = inventoryBillingType;
	}

	/**
	 * @return the delayedEvenExchange
	 */
	public int getDelayedEvenExchange() {
		return delayedEvenExchange;
	}

	/**
	 * @param delayedEvenExchange the delayedEvenExchange to set
	 */
	public void setDelayedEvenExchange(int delayedEvenExchange) {
		this.delayedEvenExchange = delayedEvenExchange;
	}

	/**
	 * @return the budgetProtection
	 */
	public PLPCBudgetProtection getBudgetProtection() {
		return budgetProtection;
	}

	/**
	 * @param budgetProtection the budgetProtection to set
	 */
	public void setBudgetProtection(PLPCBudgetProtection budgetProtection) {
		this.budgetProtection = budgetProtection;
	}

	/**
	 * @return the imageCare
	 */
	public int getImageCare() {
		return imageCare;
	}

	/**
	 * @param imageCare the imageCare to set
	 */
	public void setImageCare(int imageCare) {
		this.imageCare = imageCare;
	}

	/**
	 * @return the garmentInsurance
	 */
	public int getGarmentInsurance() {
		return garmentInsurance;
	}

	/**
	 * @param garmentInsurance the garmentInsurance to set
	 */
	public void setGarmentInsurance(int garmentInsurance) {
		this.garmentInsurance = garmentInsurance;
	}

	/**
	 * @return the insurancePriceType
	 */
	public int getInsurancePriceType() {
		return insurancePriceType;
	}

	/**
	 * @param insurancePriceType the insurancePriceType to set
	 */
	public void setInsurancePriceType(int insurancePriceType) {
		this.insurancePriceType = insurancePriceType;
	}

	/**
	 * @return the priceUsage
	 */
	public int getPriceUsage() {
		return priceUsage;
	}

	/**
	 * @param priceUsage the priceUsage to set
	 */
	public void setPriceUsage(int priceUsage) {
		this.priceUsage = priceUsage;
	}

	/**
	 * @return the materialMaintenanceProtection
	 */
	public int getMaterialMaintenanceProtection() {
		return materialMaintenanceProtection;
	}

	/**
	 * @param maintenanceProtectionType the materialMaintenanceProtection to set
	 */
	public void setMaterialMaintenanceProtection(int maintenanceProtectionType) {
		this.materialMaintenanceProtection = maintenanceProtectionType;
	}

	/**
	 * @return the merchandiseBuyoutCharge
	 */
	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}

	/**
	 * @param merchandiseBuyoutCharge the merchandiseBuyoutCharge to set
	 */
	public void setMerchandiseBuyoutCharge(boolean merchandiseBuyoutCharge) {
		this.merchandiseBuyoutCharge = merchandiseBuyoutCharge;
	}

	/**
	 * @return the shouldEnableIncreaseDecreaseBtn
	 */
	public boolean isShouldEnableIncreaseDecreaseBtn() {
		return shouldEnableIncreaseDecreaseBtn;
	}

	/**
	 * @param shouldEnableIncreaseDecreaseBtn the shouldEnableIncreaseDecreaseBtn to set
	 */
	public void setShouldEnableIncreaseDecreaseBtn(
			boolean shouldEnableIncreaseDecreaseBtn) {
		this.shouldEnableIncreaseDecreaseBtn = shouldEnableIncreaseDecreaseBtn;
	}

	/**
	 * @return the damageInsurance
	 */
	public int getDamageInsurance() {
		return damageInsurance;
	}

	/**
	 * @param damageInsurance the damageInsurance to set
	 */
	public void setDamageInsurance(int damageInsurance) {
		this.damageInsurance = damageInsurance;
	}

	/**
	 * @return the contractProductId
	 */
	public long getContractProductId() {
		return contractProductId;
	}

	/**
	 * @param contractProductId the contractProductId to set
	 */
	public void setContractProductId(long contractProductId) {
		this.contractProductId = contractProductId;
	}

	/**
	 * @return the damageChargeTax
	 */
	public boolean isDamageChargeTax() {
		return damageChargeTax;
	}

	/**
	 * @param damageChargeTax the damageChargeTax to set
	 */
	public void setDamageChargeTax(boolean damageChargeTax) {
		this.damageChargeTax = damageChargeTax;
	}

	/**
	 * @return the lossChargeTax
	 */
	public boolean isLossChargeTax() {
		return lossChargeTax;
	}

	/**
	 * @param lossChargeTax the lossChargeTax to set
	 */
	public void setLossChargeTax(boolean lossChargeTax) {
		this.lossChargeTax = lossChargeTax;
	}

	/**
	 * @return the productConvertedID
	 */
	public long getProductConvertedID() {
		return productConvertedID;
	}

	/**
	 * @param productConvertedID the productConvertedID to set
	 */
	public void setProductConvertedID(long productConvertedID) {
		this.productConvertedID = productConvertedID;
	} 
	
}
