package obvatia.webportal.model.garment;

import java.util.ArrayList;
import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.webportal.model.costinfo.SelectItem;

public class AddWearerConfirmOrderForm {

	private boolean showDeliveryTerms;
	private Object replaceData;
	private ArrayList<javax.faces.model.SelectItem> reasons;
	private boolean validEmail;
	private boolean sendEmail;
	private long requestedDeliveryDate;
	private Date initialDeliveryDate;
	private long selectedReasonID;
	private Object referenceStr;
	private String remark;
	private int requiredBudget;
	private boolean showSaveWorkOrderQuestion;
	private String productDescription;
	private boolean phasedDelivery;
	private PersistentObject productForGeneratingWorkOrder;
	private Object sizeForGeneratingWorkOrder;
	private boolean disabledPhaseDelivery;

	public void setShowDeliveryTerms(boolean flag) {
		this.showDeliveryTerms = flag;
	}

	public Object getReplaceData() {
		return replaceData;
	}

	public void setReasons(ArrayList<SelectItem> arrayList) {
		this.reasons = arrayList;
	}

	public ArrayList<javax.faces.model.SelectItem> getReasons() {
		return reasons;
	}

	public void setValidEmail(boolean flag) {
		this.validEmail = flag;
	}

	public void setSendEmail(boolean flag) {
		this.sendEmail = flag;
	}

	public void setRequestedDeliveryDate(Date date) {
		this.requestedDeliveryDate = date;
	}

	public void setInitialDeliveryDate(Date date) {
		this.initialDeliveryDate = date;
	}

	public void setSelectedReasonID(long id) {
		this.selectedReasonID = id;
	}

	public void setReferenceStr(String text) {
		this.referenceStr = text;
	}

	public void setRemark(String text) {
		this.remark = text;
	}

	public void setRequiredBudget(int number) {
		this.requiredBudget = number;
	}

	public void setShowSaveWorkOrderQuestion(boolean flag) {
		this.showSaveWorkOrderQuestion = flag;
	}

	public void setProductDescription(ArrayList<String> arrayList) {
		this.productDescription = arrayList;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public int getRequiredBudget() {
		return requiredBudget;
	}

	public long getRequestedDeliveryDate() {
		return requestedDeliveryDate;
	}

	public Object getReferenceStr() {
		return referenceStr;
	}

	public long getSelectedReasonID() {
		return selectedReasonID;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setReplaceData(Object object) {
		this.replaceData = object;
	}

	public boolean isPhasedDelivery() {
		return phasedDelivery;
	}

	public PersistentObject getProductForGeneratingWorkOrder() {
		return productForGeneratingWorkOrder;
	}

	public void setProductForGeneratingWorkOrder(Object object) {
		this.productForGeneratingWorkOrder = object;
	}

	public void setSizeForGeneratingWorkOrder(Object object) {
		this.sizeForGeneratingWorkOrder = object;
	}

	public boolean isShowSaveWorkOrderQuestion() {
		return showSaveWorkOrderQuestion;
	}

	public void setDisabledPhaseDelivery(boolean flag) {
		this.disabledPhaseDelivery = flag;
	}

}
