package obvatia.webportal.model.garment;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;
import java.util.Date;

import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the confirmation of a garment order (work order) for
 * a wearer: the pieces to order, the requested delivery date, the reason, the
 * reference and the remark, and the data of a replacement or renewal.
 */
@Named
@ViewScoped
public class AddWearerConfirmOrderForm extends AbstractBean {

	private boolean showDeliveryTerms;
	private ArrayList<Object> replaceData;
	private ArrayList<SelectItem> reasons;
	private boolean validEmail;
	private boolean sendEmail;
	private Date requestedDeliveryDate;
	private Date initialDeliveryDate;
	private long selectedReasonID;
	private String referenceStr;
	private String remark;
	private int requiredBudget;
	private boolean showSaveWorkOrderQuestion;
	private ArrayList<String> productDescription;
	private boolean phasedDelivery;
	private boolean disabledPhaseDelivery;
	private Product productForGeneratingWorkOrder;
	private SizeDefinition sizeForGeneratingWorkOrder;

	public boolean isShowDeliveryTerms() {
		return showDeliveryTerms;
	}

	public void setShowDeliveryTerms(boolean showDeliveryTerms) {
		this.showDeliveryTerms = showDeliveryTerms;
	}

	/**
	 * Returns the data of the replacement or renewal to order: the wearer
	 * inventory line that is replaced with its product, size, finishing method,
	 * quantities, emblem, modifications and start date, followed by the same
	 * values of the replacing line.
	 *
	 * @return the replacement data, null when the order is no replacement.
	 */
	public ArrayList<Object> getReplaceData() {
		return replaceData;
	}

	public void setReplaceData(ArrayList<Object> replaceData) {
		this.replaceData = replaceData;
	}

	public ArrayList<SelectItem> getReasons() {
		return reasons;
	}

	public void setReasons(ArrayList<SelectItem> reasons) {
		this.reasons = reasons;
	}

	public boolean isValidEmail() {
		return validEmail;
	}

	public void setValidEmail(boolean validEmail) {
		this.validEmail = validEmail;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	public Date getRequestedDeliveryDate() {
		return requestedDeliveryDate;
	}

	public void setRequestedDeliveryDate(Date requestedDeliveryDate) {
		this.requestedDeliveryDate = requestedDeliveryDate;
	}

	public Date getInitialDeliveryDate() {
		return initialDeliveryDate;
	}

	public void setInitialDeliveryDate(Date initialDeliveryDate) {
		this.initialDeliveryDate = initialDeliveryDate;
	}

	public long getSelectedReasonID() {
		return selectedReasonID;
	}

	public void setSelectedReasonID(long selectedReasonID) {
		this.selectedReasonID = selectedReasonID;
	}

	public String getReferenceStr() {
		return referenceStr;
	}

	public void setReferenceStr(String referenceStr) {
		this.referenceStr = referenceStr;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getRequiredBudget() {
		return requiredBudget;
	}

	public void setRequiredBudget(int requiredBudget) {
		this.requiredBudget = requiredBudget;
	}

	public boolean isShowSaveWorkOrderQuestion() {
		return showSaveWorkOrderQuestion;
	}

	public void setShowSaveWorkOrderQuestion(boolean showSaveWorkOrderQuestion) {
		this.showSaveWorkOrderQuestion = showSaveWorkOrderQuestion;
	}

	public ArrayList<String> getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(ArrayList<String> productDescription) {
		this.productDescription = productDescription;
	}

	public boolean isPhasedDelivery() {
		return phasedDelivery;
	}

	public void setPhasedDelivery(boolean phasedDelivery) {
		this.phasedDelivery = phasedDelivery;
	}

	public boolean isDisabledPhaseDelivery() {
		return disabledPhaseDelivery;
	}

	public void setDisabledPhaseDelivery(boolean disabledPhaseDelivery) {
		this.disabledPhaseDelivery = disabledPhaseDelivery;
	}

	public Product getProductForGeneratingWorkOrder() {
		return productForGeneratingWorkOrder;
	}

	public void setProductForGeneratingWorkOrder(Product productForGeneratingWorkOrder) {
		this.productForGeneratingWorkOrder = productForGeneratingWorkOrder;
	}

	public SizeDefinition getSizeForGeneratingWorkOrder() {
		return sizeForGeneratingWorkOrder;
	}

	public void setSizeForGeneratingWorkOrder(SizeDefinition sizeForGeneratingWorkOrder) {
		this.sizeForGeneratingWorkOrder = sizeForGeneratingWorkOrder;
	}

}
