/*
 * Drives a JSF page that moves one scanned residential item to another client of the same
 * customer, optionally adding a flag and reprinting its label. A scan is checked by verifyIDCode,
 * which reads the item ID left in the session under FOUND_UNIQUEITEM_ID, fills the form with the
 * item's current client, product and finishing method, and loads the client and flag choices.
 * moveItemToClient then performs the move on the app server, clears the session keys and encodes
 * the returned label into the session before printLabel starts the download. Form state lives in
 * the injected form bean, while validIdCodeState drives the OK and error images.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Flag;
import obvatia.bl.plant.Plant;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.pwbresidential.MoveItemToClientForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;
import obvatia.webportal.validator.IDCodeResidentialValidator;

import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Date;
import java.util.ArrayList;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.Inheritance;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;
import org.primefaces.PrimeFaces;

@Named
@RequestScoped
@Inheritance
@AbsMainPage("/pages/pwbresidential/moveItemToClient")
public class MoveItemToClientAction extends AbstractMenuItemController {

	/**
	 * Holds every value the page shows and submits; the methods here read and write it rather than
	 * keeping their own copies.
	 */
	@Inject
	private MoveItemToClientForm form;
	/**
	 * Scan result for the OK and error images; it starts at NOT_SCANNED, so neither image shows
	 * until a verification runs on this request-scoped instance.
	 */
	private int validIdCodeState = VALIDATION_STATE_NOT_SCANNED;
	private static final int VALIDATION_STATE_NOT_SCANNED = 0;
	private static final int VALIDATION_STATE_OK = 1;
	private static final int VALIDATION_STATE_CANCEL = 2;

	/**
	 * control for scanned id
	 */
	public void verifyGivenIDCode(String clientStr, String productCode, String productDesc, String finishingMethodStr) {
		// Disabling the field first makes resetFields do nothing, so the values set here survive a
		// failed check in verifyIDCode; the field is re-enabled only on success.
		form.setDisabledScannedIDField(true);
		form.setTakeOutClientName(clientStr);
		if (productDesc != null) {
			// For users with product description only, the code prefix is dropped: code 12 and
			// description Shirt give Shirt instead of 12 Shirt.
			form.setTakeOutProductDesc(isProductDescriptionOnly() ? productDesc : productCode + " " + productDesc);
			form.setTakeOutFinishingMethod(finishingMethodStr);
		} else {
			form.setTakeOutProductDesc(Utils.translate("residentialgarment.detail.unassigned"));
			form.setTakeOutFinishingMethod(Utils.translate("residentialgarment.detail.unassigned"));
		}
		verifyIDCode(null);
	}

	/**
	 * Only an ID that passes the format validator goes on to a lookup, and the item is loaded from
	 * the ID stored in the session, not parsed from scannedID. A missing ID or a null DTO cancels
	 * the scan with an error under scanMessage, and a thrown exception cancels it with the
	 * exception's message as a fatal entry.
	 */
	public void verifyIDCode(ActionEvent e) {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();

		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		String scannedID = form.getScannedID();
		// if correct format
		if (IDCodeResidentialValidator.validate(FacesContext.getCurrentInstance(), scannedID, customer.getDefaultBU().getID(), 3)) {
			DTOUniqueResidentialItemWeb uri;
			try {
				// The stored value must be a Long, because the long cast below unboxes it; any
				// other type throws and ends in the catch block.
				Object verifResult = session.getAttribute("FOUND_UNIQUEITEM_ID");
				uri = null;

				if (null != verifResult) {
					uri = proxyAppServer.getPWBMgr().loadUniqueResidentialItemForWeb((long) verifResult, Utils.getCurrentWebUser().getLanguage().getID(),
							webUser.getPlant().getID());
					// ok
					if (uri != null) {
						if (!uri.getClientName().isEmpty()) {
							form.setTakeOutClientName(uri.getClientName());
						} else {
							form.setTakeOutClientName("");
						}
						if (uri.getFinishingMethodDesc() != null) {
							form.setTakeOutFinishingMethod(uri.getFinishingMethodDesc());
						} else {
							form.setTakeOutFinishingMethod(Utils.translate("moveitemtoclient.unnasignedlabel"));
						}

						if (uri.getProductDesc() != null) {
							form.setTakeOutProductDesc(isProductDescriptionOnly() ? uri.getProductDesc() : uri.getProductCode() + " " + uri.getProductDesc());
						} else {
							form.setTakeOutProductDesc(Utils.translate("moveitemtoclient.unnasignedlabel"));
						}

						form.setTakeOutClientID(uri.getClientID());
						// Resetting the selection to the placeholder value 0 makes
						// refreshButtonsEnable disable save-and-next until a new destination is
						// chosen.
						form.setSelectedClientID(0);
						refreshButtonsEnable();
						// prepareClients builds its criteria from the takeOutClientID set just
						// above, so that assignment must come first.
						prepareClients();
						prepareAddFlag();

						setValidIdCodeState(VALIDATION_STATE_OK);

						// Marks the session as holding a verified scan; moveItemToClient removes
						// this key again after a successful move.
						session.setAttribute("scanOK", true);
						
						// Re-enabling the field lets later cancels and resets clear the form
						// again.
						form.setDisabledScannedIDField(false);

					}
				}

				// Also reached when the load returned null, so each failed lookup ends with a
				// cancelled state and a cleared ID.
				if ((verifResult == null) || (uri == null)) {
					setValidIdCodeState(VALIDATION_STATE_CANCEL);
					FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR,
							Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.errorUINotExists",
									null, FacesContext.getCurrentInstance().getViewRoot().getLocale()),
							null);
					facesContext.addMessage("scanMessage", messages);
					// Cleared here because the reset triggered by the cancel state skips every
					// field while the scanned ID field is disabled.
					form.setScannedID("");
				}

			} catch (Exception t) {
				setValidIdCodeState(VALIDATION_STATE_CANCEL);
				Logger.log("", t);

				form.setScannedID("");
				FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, t.getMessage(), null);
				facesContext.addMessage("scanMessage", messages);
			}

		} else {
			// A bad format cancels the scan, which already resets through setValidIdCodeState;
			// both resets keep the prefilled values while the field is disabled.
			setValidIdCodeState(VALIDATION_STATE_CANCEL);
			if (!form.isDisabledScannedIDField()) {
				resetFields();
			}

		}
	}

	public boolean isProductDescriptionOnly() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser user = (WEBUser) session.getAttribute("webuser");
		// False when no WEB user is in the session.
		return user != null && user.isProductDescriptionOnly();
	}

	/**
	 * The item ID is looked up again by scanned code, customer and plant; if that lookup throws,
	 * the ID stays -1 and the move is still attempted with it. Label bytes are built in the
	 * finally block whether the move succeeds or not.
	 */
	public void moveItemToClient(Boolean calledFromResidentialGarmentDialog) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		long uniqueItemID = -1;
		try {
			uniqueItemID = proxyAppServer.getPWBMgr().existsUniqueResidentialItemForIDcode(form.getScannedID(), customer.getID(), false,
                    webUser.getPlant().getID()).getID();
		} catch (NumberFormatException e) {
			ExceptionHandler.handle(e);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		// build the flags
		long flagID = form.getSelectedFlagID();
		ArrayList<UniqueResidentialItemFlag> flagsToChange = new ArrayList<UniqueResidentialItemFlag>();
		// Only a chosen flag (ID above 0, the placeholder being 0) becomes a new item flag: ID -1,
		// today's start date, and the type, descriptions and code of the matching flagsList entry,
		// marked 'I'.
		if (flagID > 0) {
			UniqueResidentialItemFlag uriFlag = new UniqueResidentialItemFlag(-1);
			uriFlag.setUniqueResidentialItemID(uniqueItemID);
			uriFlag.setStartDate(new Date(System.currentTimeMillis()));
			Flag flag = getFlagFormList(flagID);
			uriFlag.setFlagType(flag.getFlagType());
			uriFlag.setAllDescriptions(flag.getAllDescriptions());
			uriFlag.setCode(flag.getCode());
			uriFlag.setDbFlag('I');
			flagsToChange.add(uriFlag);
		}
		IPrintQueue labelToPrint = null;

		try {
			// The move returns the print queue for the label; flagID is passed both on its own and
			// inside flagsToChange.
			labelToPrint = proxyAppServer.getPWBMgr().moveUniqueResidentialItemFromWeb(form.getSelectedClientID(), uniqueItemID, flagID, flagsToChange,
					webUser.getLoginName(), form.isReprintLabel());

			// Removing both keys means the next move needs a fresh scan and lookup.
			session.removeAttribute("FOUND_UNIQUEITEM_ID");
			session.removeAttribute("scanOK");

			String destinationClient = "";
			// Finds the chosen client's label for the message; values are Longs as prepareClients
			// builds them, and if none matches the name stays empty.
			for (SelectItem si : form.getClients()) {
				if (((Long) si.getValue()).longValue() == form.getSelectedClientID()) {
					destinationClient = si.getLabel();
				}
			}

			String message = Utils.translate("message.moveItemToClient1") + " " + form.getScannedID() + " "
					+ Utils.translate("message.moveItemToClient2") + " " + destinationClient + ".";

			// From the client dialog, the message and the item's previous client go as flash
			// attributes to the next view with client.tab set to 0; otherwise the message is shown
			// on this page.
			if (calledFromResidentialGarmentDialog) {
				Faces.setFlashAttribute("client", form.getTakeOutClientID());
				Faces.setFlashAttribute("client.tab", 0);
				Faces.setFlashAttribute("viewClientAction.previous.move.client", message);
			} else {
				FacesContext.getCurrentInstance().addMessage("scanMessage", new FacesMessage(FacesMessage.SEVERITY_INFO, message, null));
			}

			Utils.logWebUserAction(WebEventType.MOVE_ITEM_TO_CLIENT, form.getScannedID());
			form.setSaveAndMoveNextEnabled(false);
		} catch (Exception t) {
			MainServlet.logStackTrace(t);
			WEBUtilities.handleException("Update residential garment flags", t, FacesContext.getCurrentInstance());
		} finally {
			// Runs after success and failure alike; with no print queue it throws, so a failed
			// move also shows the label error message.
			try {
				createBytesForPrintLabelServlet(labelToPrint);
			} catch (Exception ioe) {
				FacesContext.getCurrentInstance().addMessage("scanMessage", new FacesMessage(FacesMessage.SEVERITY_ERROR, ioe.getMessage(), null));
				MainServlet.logStackTrace(ioe);
				ioe.printStackTrace();
			}
		}

	}

	public void printLabel() {
		// The label download script runs only if the reprint option is both visible and checked;
		// navigation to the client view happens either way.
		if (form.isReprintLabelVisible() && form.isReprintLabel()) {
			PrimeFaces.current().executeScript(
					"downloadLabel('" + FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath() + "/printLabels');");
		}
		UtilsController.navigateFromPage("/pages/pwbresidential/client/viewClient");
	}

	/**
	 * Create the bytes needed for the request printLabel on servlet. The label is printed at the client side.
	 * 
	 * @param posToPrint
	 * @throws IOException
	 */
	private synchronized void createBytesForPrintLabelServlet(IPrintQueue posToPrint) throws IOException {
		// Encodes the label text in the plant's export charset and stores the bytes in the session
		// under labelsAsBytes. A null queue throws with a translated message, while any later
		// failure is only logged and this method leaves that attribute unset.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = facesContext.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		HttpSession session = request.getSession();

		if (posToPrint == null) {
			throw new IOException(Utils.translate("error.generatelabelfile"));
		}

		try {
			Plant plant = (Plant) session.getAttribute("plant");
			int chset = 0;
			try {
				// A missing or failing EXPORTCHARSET setting falls back to 0, which ABSUtil then
				// maps to a charset name.
				chset = (Integer) ProxyAppServer.getInstance().getSettingValueNoMsg(plant, "EXPORTCHARSET");
			} catch (Exception ex) {
				MainServlet.logStackTrace(ex);
				ex.printStackTrace();
				chset = 0;
			}
			String charsetName = ABSUtil.getCharsetForSystemSetting(chset);
			Charset asciiCharset = Charset.forName(charsetName);
			StringBuffer sb = null;
			sb = posToPrint.getStringBufferToPrint();
			byte[] bytes = sb.toString().getBytes(asciiCharset);
			session.setAttribute("labelsAsBytes", bytes);
		} catch (Exception e) {
			MainServlet.logStackTrace(e);
		}
	}

	/**
	 * Moves without the dialog flow, so the result message shows on this page, then clears the
	 * form for the next scan unless the scanned ID field is disabled.
	 */
	public void moveItemToClientAndMoveNext() {
		moveItemToClient(false);
		resetFields();
	}

	/**
	 * Builds the destination dropdown from residents found by criteria on the customer and the
	 * item's current client, with Long IDs as values and labels of the form number, name. The
	 * first entry is a placeholder with value 0, which refreshButtonsEnable treats as no choice.
	 * If takeOutClientID is -1 the list is left as it was; if loading fails only the placeholder
	 * remains.
	 */
	public void prepareClients() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		Customer customer = (Customer) session.getAttribute("customer");
		long clientID = form.getTakeOutClientID();

		if (clientID != -1) {

			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer", 1, customer.getID(), 9);
			sc.addCondition("client_ID", 2, clientID, 9);
			sc.addCondition("calledForMoveClientItem", 1, "Y", 9);
			sc.addCondition("clientType", 2, 1, 9);

			form.setClients(new ArrayList<SelectItem>());
			form.getClients().add(new SelectItem(Long.valueOf(0), Utils.translate("option.pleaseSelect")));

			ArrayList<ClientResident> clientResidents = null;
			try {
				clientResidents = proxyAppServer.getPWBMgr().getAllResidentsForWeb(sc, null, false);
				if (clientResidents != null) {
					for (ClientResident cr : clientResidents) {
						form.getClients().add(new SelectItem(Long.valueOf(cr.getID()), cr.getClientNumber() + ", " + cr.getName()));
					}
				}
			} catch (Exception t) {
				Logger.log("", t);
				MainServlet.logStackTrace(t);
			}
		}
	}

	/**
	 * Linear search of flagsList by ID; returns null when the ID is absent, as for the placeholder
	 * 0.
	 */
	public Flag getFlagFormList(long flagID) {
		for (Flag flag : form.getFlagsList()) {
			if (flag.getID() == flagID) {
				return flag;
			}
		}
		return null;
	}

	/**
	 * Refills the flag dropdown and flagsList together, so each ID offered in the dropdown can be
	 * resolved by getFlagFormList.
	 */
	public void prepareAddFlag() {

		form.setFlags(new ArrayList<SelectItem>());
		form.getFlags().add(new SelectItem(Integer.valueOf(0), Utils.translate("option.pleaseSelect")));

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("flagType", 1, 4L, 9);
		sc.addCondition("useinwebapplication", 1, Boolean.TRUE, 9);

		try {
			Plant plant = ProxyAppServer.getInstance().getWebPortalMgr().genericLoad(webUser.getPlant().getID(), Plant.class);
			ArrayList<Flag> uniflags = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, Flag.class);
			// Descriptions are resolved using the user's language with the plant's language also
			// passed, then sorted by strDescription.
			WEBUtilities.prepareMLCollection(uniflags, webUser.getLanguage(), plant.getLanguage(), null);
			WEBUtilities.sortCollection(uniflags, "strDescription");

			ArrayList<Flag> flagsToAdd = new ArrayList<Flag>();
			for (int i = 0; i < uniflags.size(); i++) {
				Flag flg = uniflags.get(i);
				// Keeps flags that are not automatic, plus automatic ones that are also
				// auto-not-selectable, exactly as the condition reads.
				if (!flg.isAutoFlag() || flg.isAutoNotSelectableFlag()) {
					String desc = flg.getStrDescription();
					// A flag without a description is still offered, labelled by its code.
					if (desc != null) {
						// Item values are String IDs, while the placeholder value is Integer 0.
						form.getFlags().add(new SelectItem(String.valueOf(flg.getID()), desc));
						flagsToAdd.add(flg);
					} else {
						MainServlet.logInfo("Residential Garment Detail Action : Garment Flag Description NULL");
						form.getFlags().add(new SelectItem(String.valueOf(flg.getID()), flg.getCode()));
						flagsToAdd.add(flg);
					}
				}
			}

			// Set only after the loop, so if loading throws, flagsList keeps its old content while
			// the dropdown holds just the placeholder.
			form.setFlagsList(flagsToAdd);

		} catch (Exception t) {
			Logger.log("", t);
			MainServlet.logStackTrace(t);
		}
	}

	public void refreshButtonsEnable() {
		// Save-and-next is enabled only when a real client, with an ID above 0, is selected.
		form.setSaveAndMoveNextEnabled(form.getSelectedClientID() > 0 ? true : false);
	}

	/**
	 * Clears the scan results and both dropdowns, but does nothing while the scanned ID field is
	 * disabled; verifyGivenIDCode relies on this to keep its prefilled values.
	 */
	private void resetFields() {
		
		if (!form.isDisabledScannedIDField()) {
			form.setSaveAndMoveNextEnabled(false);
			form.setScannedID("");
			form.setTakeOutClientName("");
			form.setTakeOutFinishingMethod("");
			form.setTakeOutProductDesc("");
			form.setClients(new ArrayList<SelectItem>());
			form.setFlags(new ArrayList<SelectItem>());
		}
	}

	public int getValidIdCodeState() {
		return validIdCodeState;
	}

	/**
	 * Setting CANCEL clears the form first, subject to the disabled field; other states only store
	 * the value.
	 */
	public void setValidIdCodeState(int validIdCodeState) {
		if (validIdCodeState == VALIDATION_STATE_CANCEL) {
			resetFields();
		}
		this.validIdCodeState = validIdCodeState;
	}

	public MoveItemToClientForm getForm() {
		return form;
	}

	public void setForm(MoveItemToClientForm form) {
		this.form = form;
	}

	public boolean isOkImageVisible() {
		return getValidIdCodeState() == VALIDATION_STATE_OK;
	}

	public boolean isErrorImageVisible() {
		return getValidIdCodeState() == VALIDATION_STATE_CANCEL;
	}
}
