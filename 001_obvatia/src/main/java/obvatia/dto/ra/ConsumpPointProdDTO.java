package obvatia.dto.ra;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "consumpPointProdDTO")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConsumpPointProdDTO implements Serializable {

	@XmlAttribute(name="ID", required = true)
	private long consumptionPoint_id;
	@XmlAttribute(name="PI", required = true)
	private long customerProduct_id;
	@XmlAttribute(name="PL", required = true)
	private long plpd_id;
	@XmlAttribute(name="CI", required = false)
	private int circulatingInventory;
	@XmlAttribute(name="BQ", required = false)
	private int billingQuantity;
	@XmlAttribute(name="FCI", required = false)
	private boolean futureCIChange;
	@XmlAttribute(name="FBQ", required = false)
	private boolean futureBQChange;
	@XmlAttribute(name="DF", required = false)
	private int deliveryFrequency;
	
	@XmlAttribute(name="MCI", required = false)
	private int maxCircInventory;
	
	@XmlElementWrapper(name="cppdList")
	@XmlElement(name="cppd")
	private List<ConsumpPointProdDelDTO> consumpPointProdDelList = new ArrayList<ConsumpPointProdDelDTO>(); 
	
	
	public ConsumpPointProdDTO(){}

	/**
	 * @return the consumptionPoint_id
	 */
	public long getConsumptionPoint_id() {
		return consumptionPoint_id;
	}

	/**
	 * @param consumptionPoint_id the consumptionPoint_id to set
	 */
	public void setConsumptionPoint_id(long consumptionPoint_id) {
		this.consumptionPoint_id = consumptionPoint_id;
	}

	/**
	 * @return the customerProduct_id
	 */
	public long getCustomerProduct_id() {
		return customerProduct_id;
	}

	/**
	 * @param customerProduct_id the customerProduct_id to set
	 */
	public void setCustomerProduct_id(long customerProduct_id) {
		this.customerProduct_id = customerProduct_id;
	}

	/**
	 * @return the plpd_id
	 */
	public long getPlpd_id() {
		return plpd_id;
	}

	/**
	 * @param plpd_id the plpd_id to set
	 */
	public void setPlpd_id(long plpd_id) {
		this.plpd_id = plpd_id;
	}

	/**
	 * @return the circulatingInventory
	 */
	public int getCirculatingInventory() {
		return circulatingInventory;
	}

	/**
	 * @param circulatingInventory the circulatingInventory to set
	 */
	public void setCirculatingInventory(int circulatingInventory) {
		this.circulatingInventory = circulatingInventory;
	}

	/**
	 * @return the billingQuantity
	 */
	public int getBillingQuantity() {
		return billingQuantity;
	}

	/**
	 * @param billingQuantity the billingQuantity to set
	 */
	public void setBillingQuantity(int billingQuantity) {
		this.billingQuantity = billingQuantity;
	}

	/**
	 * @return the futureCIChange
	 */
	public boolean isFutureCIChange() {
		return futureCIChange;
	}

	/**
	 * @param futureCIChange the futureCIChange to set
	 */
	public void setFutureCIChange(boolean futureCIChange) {
		this.futureCIChange = futureCIChange;
	}

	/**
	 * @return the futureBQChange
	 */
	public boolean isFutureBQChange() {
		return futureBQChange;
	}

	/**
	 * @param futureBQChange the futureBQChange to set
	 */
	public void setFutureBQChange(boolean futureBQChange) {
		this.futureBQChange = futureBQChange;
	}

	/**
	 * @return the deliveryFrequency
	 */
	public int getDeliveryFrequency() {
		return deliveryFrequency;
	}

	/**
	 * @param deliveryFrequency the deliveryFrequency to set
	 */
	public void setDeliveryFrequency(int deliveryFrequency) {
		this.deliveryFrequency = deliveryFrequency;
	}

	/**
	 * @return the consumpPointProdDelList
	 */
	public List<ConsumpPointProdDelDTO> getConsumpPointProdDelList() {
		return consumpPointProdDelList;
	}

	/**
	 * @param consumpPointProdDelList the consumpPointProdDelList to set
	 */
	public void setConsumpPointProdDelList(
			List<ConsumpPointProdDelDTO> consumpPointProdDelList) {
		this.consumpPointProdDelList = consumpPointProdDelList;
	}

	/**
	 * @return the maxCircInventory
	 */
	public int getMaxCircInventory() {
		return maxCircInventory;
	}

	/**
	 * @param maxCircInventory the maxCircInventory to set
	 */
	public void setMaxCircInventory(int maxCircInventory) {
		this.maxCircInventory = maxCircInventory;
	}
	
	
	
}
