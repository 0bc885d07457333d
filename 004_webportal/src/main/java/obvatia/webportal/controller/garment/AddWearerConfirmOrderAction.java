/*
 * Prepares and submits the confirmation step of a garment order for one wearer employment in a JSF
 * view-scoped controller. loadCreateWorkOrderLists reads the wearer's inventory lines into
 * wearerInventoryList and fills the shared form with reason codes, a piece summary, the email
 * option, the delivery-terms flag, a proposed delivery date and the required budget. searchAction
 * later reads that form. It checks the budget and then either renews a replacement, when
 * buildReplaceData has filled the replace data, or generates work orders from a DTO. It then
 * reloads the inventory into the inventory form and refreshes the wearer's order list.
 * setWearerEmployment must be called before loading, and loading must come before submitting,
 * because the required budget and the delivery date are only set there.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderNotCompleteException;
import obvatia.dto.garment.DTOWoGenerationWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.controller.CustomInformationAction;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.model.garment.AddWearerConfirmOrderForm;
import obvatia.webportal.model.garment.ViewWearerInventoryForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

/**
 * Controller bean for the order confirmation page; its main page for navigation is the wearer
 * search page.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class AddWearerConfirmOrderAction extends AbstractSearchController {

	@Inject
	private AddWearerConfirmOrderForm addWearerConfirmOrderForm;
	/**
	 * Receives the re-read inventory lines after a successful submit, so the inventory view shows
	 * the updated to-be-ordered counts.
	 */
	@Inject
	private ViewWearerInventoryForm inventoryForm;
	/**
	 * Its order list is rebuilt for the wearer employment after each successful submit.
	 */
	@Inject
	private WearerOrdersAction wearerOrdersAction;

	private Wearer wearer;
	private WearerEmployment wearerEmployment;
	/**
	 * Inventory lines of the current wearer employment; loading, summary, date, replacement and
	 * budget logic all read this one list.
	 */
	private ArrayList<WearerInventory> wearerInventoryList;

	/**
	 * Reads the session flag; a missing attribute fails on the unboxing cast rather than yielding
	 * false.
	 */
	public boolean isWearerGarmentBudget(){
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest httpservletrequest = (HttpServletRequest) externalContext.getRequest();
		HttpSession session = httpservletrequest.getSession();
		return ((Boolean) session.getAttribute("wearerGarmentsBudget")).booleanValue();
	}

	/**
	 * True only when the session budget flag is set and the logged-in user's budget-transaction
	 * permission equals 1.
	 */
	public boolean isAllowWearerGarmentBudgetTrans(){
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest httpservletrequest = (HttpServletRequest) externalContext.getRequest();
		HttpSession session = httpservletrequest.getSession();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		if ( ( (Boolean) session.getAttribute("wearerGarmentsBudget")).booleanValue() && (webUser.getAllowCreateBudgetTransactions() == 1))
			return true;
		else
			return false;
	}

	public void loadCreateWorkOrderLists(){

		FacesContext fc = FacesContext.getCurrentInstance();

		ProxyAppServer prox = ProxyAppServer.getInstance();
		WEBUser webuser =  (WEBUser) WEBUtilities.getSessionAttribute("webuser");
		Customer customer = (Customer) WEBUtilities.getSessionAttribute("customer");

		try {
			// The list is loaded first because buildProductDescription, getFutureDate and the
			// budget loop below all read this field.
			wearerInventoryList = prox.getGarmentMgr().getAllWearerInventoriesForWEB( customer.getID(),
					getWearerEmployment().getID(), webuser.getLanguage().getID());

			// The returned map is only used further down to check whether any line has pieces to
			// order.
			HashMap<String, Integer> map = buildProductDescription();
			boolean isValid;
			boolean isSendEmail;
			long deliveryDate;
			Date deliveryDateSql;

			addWearerConfirmOrderForm.setShowDeliveryTerms(false);

			// Disable the Phase Delivery if needed
			addWearerConfirmOrderForm.setDisabledPhaseDelivery(customer.getPhasedDeliveryWO() == 2);


			// The last argument tells the reason lookup whether this is a replacement, which is
			// the case when buildReplaceData has already set the replace data.
			ArrayList<ReasonCode> reasons = prox.getWebPortalMgr().getAllReasonCodesForWEB( webuser.getLanguage().getID(),
					webuser.isAllowSales(),addWearerConfirmOrderForm.getReplaceData() != null);
			addWearerConfirmOrderForm.setReasons(new ArrayList<SelectItem>());
			ReasonCode reason;
			for ( int i=0; i<reasons.size(); i++) {
				reason = (ReasonCode) reasons.get(i);
				// Reasons without a description in the user's language are left out of the
				// drop-down.
				if ( reason.getStrDescription() != null)
					addWearerConfirmOrderForm.getReasons().add( new SelectItem(Long.valueOf(reason.getID()),reason.getStrDescription()));
			}

			// Email sending is offered only when the user's address is valid and at least one
			// email setting matches the condition below; both form flags get the same combined
			// value.
			isValid = ABSUtil.isValidEmail(webuser.getEmailAddress());
			isSendEmail = false;
			if ( isValid ) {
				SelectionCriteria sc = new SelectionCriteria();
				sc.addCondition("documentType", 1, Long.valueOf(5), 9);
				ArrayList<EmailSetting> list = (ArrayList<EmailSetting>) ProxyAppServer.getInstance().getWebPortalMgr().genericGetAll(sc, EmailSetting.class);
				isSendEmail = (list == null || list.isEmpty()) ? false : true;
			}
			addWearerConfirmOrderForm.setValidEmail(isValid && isSendEmail);
			addWearerConfirmOrderForm.setSendEmail(isValid && isSendEmail);

			// The delivery-terms link is shown only if this PDF exists in the generic document
			// folder; downloadDeliveryTermsFile serves the same path.
			String path = CustomInformationAction.getGenericFolderPath( ServletInitParams.getInstance().getDocumentFilePath()) + "GarmentDeliveryTerms.pdf";
			File deliveryTermsFile = new File(path);
			if (deliveryTermsFile.exists()) {
				addWearerConfirmOrderForm.setShowDeliveryTerms(true);
				deliveryTermsFile = null;
			}

			// The delivery manager derives the earliest possible delivery date from the nearest
			// future activation date, which may be null when no line starts later than today.
			deliveryDate = prox.getDeliveryMgr().getNeededDateForWOrkOrderGeneration(
					ABSUtil.fromDateToLong(getFutureDate()),customer.getID(),-1L,
					2,true,-1L,-1L,-1);
			deliveryDateSql =ABSUtil.fromLongToDate(deliveryDate);
			addWearerConfirmOrderForm.setRequestedDeliveryDate(deliveryDateSql);
			// A separate copy of the proposed date is kept as the initial date, so later edits to
			// the requested date do not change it.
			addWearerConfirmOrderForm.setInitialDeliveryDate(new java.util.Date(deliveryDateSql.getTime()));


			addWearerConfirmOrderForm.setSelectedReasonID(0L);
			addWearerConfirmOrderForm.setReferenceStr("");
			addWearerConfirmOrderForm.setRemark("");

			// Required budget is the sum of unit budget times pieces to order; for example lines
			// of 12 by 2 and 5 by 1 give 29, which searchAction compares with the available
			// budget.
			int budget = 0;
			if(wearerInventoryList != null && !wearerInventoryList.isEmpty()) {
				WearerInventory wi = null;
				for(int i = 0; i < wearerInventoryList.size(); i++){
					wi = wearerInventoryList.get(i);
					budget += wi.getActualBudgetFromPLPC() * wi.getToBeOrdered();
				}
			}
			addWearerConfirmOrderForm.setRequiredBudget(budget);

			int totalIncreasedWearerInventoryLines = 0;
			if(wearerInventoryList != null && !wearerInventoryList.isEmpty() && !map.isEmpty()) {
				// count the still active lines that have something to be ordered
				Date today = new Date(System.currentTimeMillis());
				for(WearerInventory wi : wearerInventoryList) {
					// A line counts when it has pieces to order and today still compares before
					// its inactive date.
					if(wi.getToBeOrdered() > 0 && ABSUtil.compareSQLDates(today, wi.getDateInActive()) < 0) {
						totalIncreasedWearerInventoryLines++;
					}
				}

				// if there are more than one work order, then ask the user if he wants to save all the work orders
				if(totalIncreasedWearerInventoryLines > 1)
					addWearerConfirmOrderForm.setShowSaveWorkOrderQuestion(true);
			}
		} catch (Exception t) {
			MainServlet.logStackTrace(t);
			WEBUtilities.handleException("Show Add Wearer Workorder Form",t, fc);
		}

	}

	/**
	 * Groups the lines with pieces to order by product and size description and sums their counts;
	 * two lines of the same product and size with 2 and 3 pieces give one entry of 5.
	 */
	public HashMap<String, Integer> buildProductDescription() {

		WEBUser webuser =  (WEBUser) WEBUtilities.getSessionAttribute("webuser");
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for(WearerInventory wi : getWearerInventoryList() ) {
			String desc = wi.getProduct().getDescriptionBestCasePossible(true, webuser.getLanguage()) + " " +
					wi.getSizeDefinition().getDescriptionBestCasePossible(true, webuser.getLanguage());
			// Lines with nothing to order are skipped, so the map can be empty even if the
			// inventory is not.
			if (wi.getToBeOrdered() > 0) {
				if (!map.containsKey(desc)) {
					map.put(desc, wi.getToBeOrdered());
				} else {
					Integer numberOfProds = map.get(desc);
					map.put(desc, numberOfProds + wi.getToBeOrdered());
				}
			}
		}

		addWearerConfirmOrderForm.setProductDescription(new ArrayList<String>());
		// The summary order follows HashMap iteration, so it is not fixed from one load to the
		// next.
		for (String  desc : map.keySet()) {
			Integer val = map.get(desc);
			addWearerConfirmOrderForm.getProductDescription().add(val + " " + Utils.translate("prompt.workorder.pieces") + " " + desc);
		}
		return map;
	}

	/**
	 * Returns the earliest activation date that is strictly after today's truncated date, or null
	 * when there is none or no list; for lines starting on days 5, 20 and 15 with today on day 10,
	 * it returns day 15.
	 */
	public Date getFutureDate() {
		Date today = ABSUtil.getTruncSysdate();
		Date date = null;
		WearerInventory wearerInv;
		if ( wearerInventoryList != null) {
			for (int i=0; i<wearerInventoryList.size(); i++) {
				wearerInv =  wearerInventoryList.get(i);
				if (ABSUtil.compareSQLDates(wearerInv.getDateActive(), today) > 0) {
					if(date == null)
						date = wearerInv.getDateActive();
					else {
						if (ABSUtil.compareSQLDates(wearerInv.getDateActive(), date) < 0)
							date = wearerInv.getDateActive();
					}
				}
			}
		}
		return date;

	}

	/**
	 * Streams the delivery-terms PDF for download; when the file cannot be opened the error is
	 * logged and null is returned.
	 */
	public StreamedContent downloadDeliveryTermsFile(){

		String documentPath = CustomInformationAction.getGenericFolderPath( ServletInitParams.getInstance().getDocumentFilePath() ) + "GarmentDeliveryTerms.pdf";
		StreamedContent file = null;
		Logger.debug("intialize StreamedContent for " + documentPath);
		Path path = Paths.get(documentPath);
		// This default is used only when content-type probing throws an IOException.
		String contentType = "application/octet-stream";
		try {
			contentType = Files.probeContentType(path);
		} catch (IOException e) {
			Logger.log("Unable to get content type for path "+path, e);
		}
		try {
			InputStream stream = new FileInputStream(new File(documentPath));
			file = new DefaultStreamedContent(stream, contentType, path.getFileName().toString());
		} catch (FileNotFoundException | NullPointerException e) {
			Logger.log("", e);
		}
		Logger.debug("\treturns " + file);
		return file;
	}

	public void navigateToWearersPage(){
		UtilsController.navigateFromPage("/pages/garment/searchWearer");
	}

	@Override
	public void navigateToPreviousPage() {
		// Only the add-wearer page leads back to the wearer search; from any other page this does
		// nothing.
		if(getCurrentPage().equals("/pages/garment/addWearer"))
			UtilsController.navigateFromPage("/pages/garment/searchWearer");
	}

	@Override
	public Boolean searchAction() {

		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest httpservletrequest = (HttpServletRequest) externalContext.getRequest();
		HttpSession session = httpservletrequest.getSession();

		FacesContext fc = FacesContext.getCurrentInstance();
		ProxyAppServer wm = ProxyAppServer.getInstance();

		WEBUser webuser =  (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		try {
			WearerEmployment wEmp = this.wearerEmployment;
			long id = -1;
			boolean sent = false;
			String message = null;

			//________Lets make sure there is enough budget for this wearer______
			int requiredBudget = 0;
			// This value was computed in loadCreateWorkOrderLists; submitting without that load
			// leaves it at the form's default.
			requiredBudget = addWearerConfirmOrderForm.getRequiredBudget();

			// Stops before anything is created when the remaining budget would go negative; for
			// example an available 20 against a required 29 gives -9 and a message quoting 29 and
			// 20.
			if ( (wEmp.getActualBudget() - requiredBudget) < 0) {
				MainServlet.logInfo(" The needed budget exceeds the available budget, Please amend the entry!");

				// translate all the messages
				String messageText = "";
				String resources = FacesContext.getCurrentInstance().getApplication().getMessageBundle();

				messageText = Utils.getMessageResourceString(resources, "error.wearerInventory.budgetExcedeed1", null, FacesContext.getCurrentInstance().getViewRoot().getLocale());
				messageText += ( " " + addWearerConfirmOrderForm.getRequiredBudget() + " " );
				messageText += Utils.getMessageResourceString(resources, "error.wearerInventory.budgetExcedeed2", null, FacesContext.getCurrentInstance().getViewRoot().getLocale());
				messageText += ( " " + wEmp.getActualBudget() + " " );
				messageText += Utils.getMessageResourceString(resources, "error.wearerInventory.budgetExcedeed3", null, FacesContext.getCurrentInstance().getViewRoot().getLocale());

				// Add a message to the user specifying that the needed budget exceeds the available budget
				FacesMessage messageObj = new FacesMessage(FacesMessage.SEVERITY_FATAL, messageText, null);
				FacesContext.getCurrentInstance().addMessage("wearerWorkOrderMess", messageObj);
				return false;

			}

			try {
				Date requestedDeliveryDate = new Date(addWearerConfirmOrderForm.getRequestedDeliveryDate().getTime());
				Object[] results;
				// Replace data present means a replacement renewal of one inventory line;
				// otherwise work orders are generated for the whole inventory from a DTO.
				if(addWearerConfirmOrderForm.getReplaceData() != null) {
					results = wm.getGarmentMgr().replacementRenewalforWEB(customer.getID(),
							wEmp.getWearer().getID(), addWearerConfirmOrderForm.getReplaceData(), addWearerConfirmOrderForm.getReferenceStr(),ABSUtil.fromDateToLong(requestedDeliveryDate),
							addWearerConfirmOrderForm.getSelectedReasonID(), addWearerConfirmOrderForm.getRemark(), webuser.getLoginName(), webuser.getID(), addWearerConfirmOrderForm.isSendEmail(),
							customer.getDefaultBU());
				} else {

					// make the DTO and start the process of generating the workorder
					DTOWoGenerationWeb dto = fillDTOForWoGenerationWeb(customer, webuser);
					results = wm.getGarmentMgr().generateWorkOrderFromWEBAndSendEmail(dto);
				}
				// Both back-end calls are expected to return three elements: the list of created
				// work order ids, whether sending by email succeeded, and a message text.
				if (results.length != 3) {
					MainServlet.logInfo("AddWorkOrder : workOrder id :" + id);
					FacesMessage messageObj = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.translate("error.garmentorder.inventorynotchanged"), null);
					FacesContext.getCurrentInstance().addMessage("wearerWorkOrderMess", messageObj);
					return false;
				} else {
					@SuppressWarnings({ "unchecked", "rawtypes" })
					ArrayList ids = (ArrayList)results[0];
					sent = ((Boolean)results[1]).booleanValue();
					message = (String)results[2];
					try {
						for(int i = 0; i < ids.size(); i++){
							id = (Long) ids.get(i);
							// A non-positive id means generation failed; the back-end message is
							// appended to the error, and any ids handled before it have already
							// been logged.
							if(id <= 0) {
								FacesMessage messageObj = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.translate("error.generateworkorders.general") + message, null);
								FacesContext.getCurrentInstance().addMessage("wearerWorkOrderMess", messageObj);
								return false;
							}
							long customerId = customer.getID();
							// Each created work order is read back only to log its wearer number
							// and order number as a user action.
							WorkOrder wo = wm.getGarmentMgr().getWorkOrderForWEB(customerId,id, webuser.getLanguage().getID());
							Utils.logWebUserAction(WebEventType.WORKORDER_CREATE, wo.getWearerEmployment().getWearer().getWearerNumber() + " " + wo.getWorkOrderNumber());
						}
					} catch (Exception e) {
						MainServlet.logStackTrace(e);
					}

					// reset the replacement data
					addWearerConfirmOrderForm.setReplaceData(null);
				}
			} catch ( WorkOrderNotCompleteException woe) {
				MainServlet.logStackTrace(woe);
				woe.printStackTrace();
				FacesMessage messageObj = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.translate("error.workorder.inventoryincomplete"), null);
				FacesContext.getCurrentInstance().addMessage("wearerWorkOrderMess", messageObj);
				return false;
			} catch ( Exception thr) {
				MainServlet.logStackTrace(thr);
				thr.printStackTrace();
				WEBUtilities.handleException("Generate Work Order",thr, fc,null, "workorderform:woSubmitButton",FacesMessage.SEVERITY_FATAL	);
				return false;
			}

			// reset the delivery module
			session.removeAttribute("SWINGSUITDELIVERY");


			// re-read the wearer inventory so the to be ordered are correct
			try {
				ArrayList<WearerInventory> inventories = ProxyAppServer.getInstance().getGarmentMgr().getAllWearerInventoriesForWEB(
						customer.getID(),
						this.getWearerEmployment().getID(),
						webuser.getLanguage().getID());
				this.inventoryForm.setInventories(inventories);
			} catch (Exception e) {
				WEBUtilities.handleException("Error loading wearer inventory", e, FacesContext.getCurrentInstance());
			}

			// if all these workorders aren't sent then give a message to the user
			if(!sent && addWearerConfirmOrderForm.isSendEmail()) {
				FacesMessage messageObj = new FacesMessage(FacesMessage.SEVERITY_INFO, Utils.translate("error.workorder.sendemail"), null);
				FacesContext.getCurrentInstance().addMessage(null, messageObj);
			}
			this.wearerOrdersAction.initializeOrders(wEmp.getID());

		} catch (Exception t) {
			MainServlet.logStackTrace(t);
			WEBUtilities.handleException("Save Workorder",t, fc);
			return false;
		}
		return true;
	}

	/**
	 * Collects the form choices and session settings the back end needs to generate work orders
	 * for the current wearer employment.
	 */
	private DTOWoGenerationWeb fillDTOForWoGenerationWeb(Customer customer, WEBUser webuser) {
		DTOWoGenerationWeb dto = new DTOWoGenerationWeb();
		dto.setWearerEmpID(wearerEmployment.getID());
		dto.setReasonCodeID(addWearerConfirmOrderForm.getSelectedReasonID());
		dto.setRequestedDate(new Date(addWearerConfirmOrderForm.getRequestedDeliveryDate().getTime()));
		dto.setReference(addWearerConfirmOrderForm.getReferenceStr());
		dto.setAllowPhasedDelivery(addWearerConfirmOrderForm.isPhasedDelivery());
		// Garment functions are mandatory only when the customer uses them and this session value
		// is 0.
		int ssWEARERFUNCTIONWEBPORTAL = ((Integer) WEBUtilities.getSessionAttribute("WEARERFUNCTIONWEBPORTAL")).intValue();
		dto.setGarmentFunctionObligated(customer.getCustomerInternetOptions().isGarmentsUseFunctions() && ssWEARERFUNCTIONWEBPORTAL == 0);

		dto.setWebUserLoginName(webuser.getLoginName());
		dto.setWebUserID(webuser.getID());
		dto.setSendWorkOrdersViaEMail(addWearerConfirmOrderForm.isSendEmail());
		dto.setRemark(addWearerConfirmOrderForm.getRemark());
		// -1 means no single product was chosen, so the whole inventory is considered;
		// buildReplaceData sets the product when a replacement is prepared.
		dto.setProductIDOnly(addWearerConfirmOrderForm.getProductForGeneratingWorkOrder() != null ? addWearerConfirmOrderForm.getProductForGeneratingWorkOrder().getID() : -1L);
		// Like the other session flags read here, a missing attribute makes the cast or the
		// unboxing fail.
		boolean hasModuleWearerWeb = ((Boolean)WEBUtilities.getSessionAttribute("wearerWeb")).booleanValue();
		dto.setHasModuleWearerWeb(hasModuleWearerWeb);
		dto.setStartedFromWearerPortal(true);
		return dto;
	}

	/**
	 * Builds the different values needed for replacements from the first two wearer inventory lines.
	 */
	public void buildReplaceData() {
		// Fewer than two lines leaves the replace data untouched, so submission stays on the
		// normal generation path.
		if(wearerInventoryList != null && wearerInventoryList.size() > 1) {

			// get the inventory to replace and its replacement
			WearerInventory wi = wearerInventoryList.get(0);
			// The first line is the one being replaced and the second describes its replacement;
			// the order of the list therefore matters.
			WearerInventory replaceWi = wearerInventoryList.get(1);
			// The list holds 17 positional entries: nine for the old line (id, product, size,
			// finishing, maximum inventory, changes per week, emblem, modification list,
			// activation date) and eight for the new one (the same without the id); the renewal
			// call relies on this order.
			ArrayList<Object> replaceObjects = new ArrayList<Object>();

			replaceObjects.add(Long.valueOf(wi.getID()));
			// -1 stands for a missing reference here and in every other optional entry below.
			replaceObjects.add(wi.getProduct() != null ? Long.valueOf(wi.getProduct().getID()) : Long.valueOf(-1L));
			replaceObjects.add(wi.getSizeDefinition() != null ? Long.valueOf(wi.getSizeDefinition().getID()) : Long.valueOf(-1L));
			replaceObjects.add(wi.getFinishingMethod() != null ? Long.valueOf(wi.getFinishingMethod().getID()) : Long.valueOf(-1L));
			replaceObjects.add(Long.valueOf(wi.getMaxInventory()));
			replaceObjects.add(Long.valueOf(wi.getChangesPerWeek()));
			replaceObjects.add(wi.getEmblemTemplate() != null ? Long.valueOf(wi.getEmblemTemplate().getID()) : Long.valueOf(-1L));

			// Modification slots 1 to 3 are always written in slot order, with -1 for an empty
			// slot, so the list always has three entries.
			ArrayList<Long> modifs = new ArrayList<Long>(3);
			WearerInventoryModification m1 = wi.getModification((short) 1);
			WearerInventoryModification m2 = wi.getModification((short) 2);
			WearerInventoryModification m3 = wi.getModification((short) 3);
			modifs.add(m1 != null ? Long.valueOf(m1.getID()) : Long.valueOf(-1L));
			modifs.add(m2 != null ? Long.valueOf(m2.getID()) : Long.valueOf(-1L));
			modifs.add(m3 != null ? Long.valueOf(m3.getID()) : Long.valueOf(-1L));
			replaceObjects.add(modifs);

			replaceObjects.add(Long.valueOf(ABSUtil.fromDateToLong(wi.getDateActive())));
			replaceObjects.add(replaceWi.getProduct() != null ? Long.valueOf(replaceWi.getProduct().getID()) : Long.valueOf(-1L));
			replaceObjects.add(replaceWi.getSizeDefinition() != null ? Long.valueOf(replaceWi.getSizeDefinition().getID()) : Long.valueOf(-1L));
			replaceObjects.add(replaceWi.getFinishingMethod() != null ? Long.valueOf(replaceWi.getFinishingMethod().getID()) : Long.valueOf(-1L));

			replaceObjects.add(Long.valueOf(replaceWi.getMaxInventory()));
			replaceObjects.add(Long.valueOf(replaceWi.getChangesPerWeek()));
			replaceObjects.add(replaceWi.getEmblemTemplate() != null ? Long.valueOf(replaceWi.getEmblemTemplate().getID()) : Long.valueOf(-1L));

			ArrayList<Long> replaceModifs = new ArrayList<Long>(3);
			WearerInventoryModification rm1 = replaceWi.getModification((short) 1);
			WearerInventoryModification rm2 = replaceWi.getModification((short) 2);
			WearerInventoryModification rm3 = replaceWi.getModification((short) 3);
			replaceModifs.add(rm1 != null ? Long.valueOf(rm1.getID()) : Long.valueOf(-1L));
			replaceModifs.add(rm2 != null ? Long.valueOf(rm2.getID()) : Long.valueOf(-1L));
			replaceModifs.add(rm3 != null ? Long.valueOf(rm3.getID()) : Long.valueOf(-1L));
			replaceObjects.add(replaceModifs);

			replaceObjects.add(Long.valueOf(ABSUtil.fromDateToLong(replaceWi.getDateActive())));

			// set the replace data
			addWearerConfirmOrderForm.setReplaceData(replaceObjects);

			// set the product to generate the options
			addWearerConfirmOrderForm.setProductForGeneratingWorkOrder(replaceWi.getProduct() != null ? replaceWi.getProduct() : null);
			// The chosen product also drives the DTO's product-only id and the option lists
			// offered for the work order.
			addWearerConfirmOrderForm.setSizeForGeneratingWorkOrder(replaceWi.getSizeDefinition() != null ? replaceWi.getSizeDefinition() : null);
		}
	}

	public AddWearerConfirmOrderForm getAddWearerConfirmOrderForm() {
		return addWearerConfirmOrderForm;
	}

	public void setAddWearerConfirmOrderForm(AddWearerConfirmOrderForm addWearerConfirmOrderForm) {
		this.addWearerConfirmOrderForm = addWearerConfirmOrderForm;
	}

	public ArrayList<WearerInventory> getWearerInventoryList() {
		return wearerInventoryList;
	}

	public void setWearerInventoryList(ArrayList<WearerInventory> wearerInventoryList) {
		this.wearerInventoryList = wearerInventoryList;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	/**
	 * Must be set before loadCreateWorkOrderLists, which passes its id to the inventory lookup;
	 * searchAction also uses it for the budget check.
	 */
	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
	}

}
