/*
 * Backs the page that shows one residential client, organised in tabs: garments, client details,
 * contact persons, labels, delivery notes, and, depending on customer settings, invoices and
 * delayed pieces. loadLists runs once when the view is built. It reads the client id and tab from
 * flash attributes, fills the select lists, works out which numbers the optional tabs get, and
 * loads only the data of the opening tab. Later tab switches go through setTabIndex, which loads
 * that tab's data on demand. Other actions edit or quit the client, maintain contact persons, and
 * print or reprint labels. Label output is encoded into bytes and left in the HTTP session under
 * "labelsAsBytes".
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.DescriptionObject;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerProdSizeFM;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientBillingInfo;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.controller.billing.PrintInvoiceReport;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.model.pwbresidential.AssignLabelsForm;
import obvatia.webportal.model.pwbresidential.ClientDelayedPiecesForm;
import obvatia.webportal.model.pwbresidential.ClientDeliveryNotesForm;
import obvatia.webportal.model.pwbresidential.ClientGarmentsForm;
import obvatia.webportal.model.pwbresidential.ClientInvoicesForm;
import obvatia.webportal.model.pwbresidential.MoveClientForm;
import obvatia.webportal.model.pwbresidential.ResidentialItemProductComparator;
import obvatia.webportal.model.pwbresidential.ViewClientForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.EmailValidator;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;
import org.primefaces.PrimeFaces;
import org.primefaces.event.SelectEvent;

/**
 * View scoped, so one instance lives while the user stays on this view. tabIndex, the dynamic tab
 * numbers and the loaded lists therefore carry across ajax requests until the user navigates away.
 */
@Named
@ViewScoped
@AbsMainPage(value = "/pages/pwbresidential/client/client")
public class ViewClientAction extends AbstractController {

	/**
	 * Flash key whose message, when present and non-empty, loadLists shows once as an info message
	 * in the "viewClientActionGrowlMessage" component.
	 */
	public static final String PARAM_PREVIOUS_MOVE_CLIENT_ITEM_MESSAGE = "viewClientAction.previous.move.client";
	/**
	 * Currently selected tab. It can take a fixed TAB_ value, or indexInvoicesTab or
	 * indexDelayedPiecesTab once those are set.
	 */
	private int tabIndex;

	public static final int TAB_GARMENT = 0;
	public static final int TAB_CLIENT_DETAILS = 1;
	public static final int TAB_CONTACT_PERSONS = 2;
	public static final int TAB_LABELS = 3;
	public static final int TAB_DELIVERY_NOTES = 4;
	/**
	 * Tab number of the invoices tab, or -1 when the tab is not present. Set by
	 * initDynamicTabIndexes.
	 */
	private int indexInvoicesTab;
	/**
	 * Tab number of the delayed pieces tab, or -1 when the tab is not present. Its value depends
	 * on whether the invoices tab exists.
	 */
	private int indexDelayedPiecesTab;
	private String messMoveClientWarning = "";

	@Inject
	private ViewClientForm form;

	@Inject
	private MoveClientForm moveClientForm;

	@Inject
	private MoveClientAction moveClientAction;

	@Inject
	private AssignLabelsForm labelsForm;

	@Inject
	private ClientDeliveryNotesForm clientDeliveryNotesForm;

	@Inject
	private ClientInvoicesForm clientInvoicesForm;

	@Inject
	private ClientDelayedPiecesForm clientDelayedPiecesForm;

	@Inject
	private ClientGarmentsForm clientGarmentsForm;

	@Inject
	private AddClientAction addClientAction;

	/**
	 * Contact persons last loaded by loadContactList. The same list is also pushed into the form's
	 * client.
	 */
	private List<ClientContactPerson> contactsList;
	private ClientContactPerson selectedContactPerson;
	private boolean showAddContactPersonPage;
	private boolean showAssignLabelsPage;
	/**
	 * Flags in load order. getFlagsList hands out a sorted copy, while quitClientAction searches
	 * this stored list by value.
	 */
	private ArrayList<SelectItem> flagsList;

	private Boolean editDetails = false;
	private List<SelectItem> sendInvoiceToList = new ArrayList<>();
	private List<SelectItem> departmentList;
	/**
	 * Filled in loadLists only when a client id came in through the flash.
	 */
	private boolean clientHasInvoices;
	/**
	 * Set to true by onRowSelect. Only the setter clears it again.
	 */
	private boolean assignedRowSelected = false;

	@PostConstruct
	public void loadLists() {
		// Flash attributes last for one following request only, so the client and tab have to be
		// read here, when the view is first built.
		Long clientID = (Long) Faces.getFlashAttribute("client");
		Integer tabID = (Integer) Faces.getFlashAttribute("client.tab");
		try {
			// A missing id or a negative id leaves the form's client unchanged. The later loaders
			// skip their queries when the client is null.
			if (clientID != null && clientID > -1) {
				form.setClient((ClientResident) ProxyAppServer.getInstance().getPWBMgr().getClient(clientID));
			}
		} catch (ServerArchipelException e) {
			WEBUtilities.handleException("Error in loading client", e, FacesContext.getCurrentInstance());
		}

		if (tabID != null) {
			tabIndex = tabID.intValue();
		}

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");
		Customer customer = (Customer) request.getSession().getAttribute("customer");
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		// The session attributes "webuser" and "customer" must be present. Their methods are
		// called without a null check.
		loadFlags(webUser.getLanguage().getID());
		loadSendInvoiceTolist();
		loadDepartmentList(customer.getID());
		// Invoices are loaded before initDynamicTabIndexes, which asks
		// clientInvoicesForm.hasInvoices() to decide whether the invoices tab exists.
		loadClientInvoices(proxyAppServer);

		initDynamicTabIndexes(customer);

		// Loads only the opening tab. The tab data not loaded here is fetched by setTabIndex when
		// the user switches tabs.
		loadDataForTab(tabIndex);

		if (clientID != null && clientID > -1) {
			setClientHasInvoices(clientHasInvoices(clientID));
		}

		String previousMessage = (String) Faces.getFlashAttribute(PARAM_PREVIOUS_MOVE_CLIENT_ITEM_MESSAGE);
		if (previousMessage != null && !previousMessage.isEmpty()) {
			FacesContext.getCurrentInstance().addMessage("viewClientActionGrowlMessage",
					new FacesMessage(FacesMessage.SEVERITY_INFO, previousMessage, null));
		}
	}

	public void moveClient() {
		moveClientAction.move();
	}

	/**
	 * Limits the label form to this one client. The client list gets a single entry labelled with
	 * the client number and name, and that entry is preselected.
	 */
	public void initFromClient() {
		labelsForm.setShowFromClientScreen(true);
		ArrayList<SelectItem> clientsList = new ArrayList<>();
		clientsList.add(new SelectItem(form.getClient().getID(),
				form.getClient().getClientNumber() + " " + form.getClient().getName()));
		labelsForm.setClients(clientsList);
		labelsForm.setSelectedClientID(form.getClient().getID());
	}

	/**
	 * The optional tabs take the numbers after the fixed tabs 0 to 4. With invoices present and
	 * delayed pieces enabled, invoices get 5 and delayed pieces get 6. Without invoices but with
	 * delayed pieces enabled, delayed pieces get 5 and invoices get -1. When the setting is not 1,
	 * delayed pieces get -1.
	 */
	private void initDynamicTabIndexes(Customer customer) {

		indexInvoicesTab = clientInvoicesForm.hasInvoices() ? 5 : -1;
		indexDelayedPiecesTab = customer.getCustomerResidentialSettings().getWebPortalDelayedPieces() == 1
				? (clientInvoicesForm.hasInvoices() ? 6 : 5)
				: -1;
	}

	/**
	 * Compares the tab with each tab getter in turn and calls at most one loader. The details tab
	 * has no branch, so no data is loaded for it. A -1 returned by an absent optional tab cannot
	 * match a tab number of 0 or more.
	 */
	private void loadDataForTab(int tab) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();

		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		// lazy loading by tab
		if (tab == getTabContactPersons()) {
			loadContactList(proxyAppServer);
		}else
			if (tab == getTabLabels()) {
				loadLabels(proxyAppServer);
		}else
			if (tab == getTabDeliveryNotes()) {
				loadClientDeliveryNotes(proxyAppServer);
		}else
			if (tab == getTabInvoices()) {
			loadClientInvoices(proxyAppServer);
		}else
			if (tab == getTabDelayedPieces()) {
			loadDelayedPieces(proxyAppServer);
		}else
			if (tab == getTabGarments()) {
			loadGarmentsPerClient(proxyAppServer);
		}
	}

	/**
	 * Builds flag select items. Each label is the flag's description in the current web user's
	 * language, or the flag code when no such description exists. A null result from the manager
	 * leaves flagsList null.
	 */
	private void loadFlags(long webUserLanguageId) {
		try {
			ArrayList<Flag> list = ProxyAppServer.getInstance().getGarmentMgr().getAllFlagsForWeb(4,
					webUserLanguageId, false);
			if (list == null) {
				setFlagsList(null);
			} else {
				ArrayList<SelectItem> flags = new ArrayList<>();
				DescriptionObject flagDescrObject = null;
				for (Flag f : list) {
					flagDescrObject = f.getDescription(Utils.getCurrentWebUser().getLanguage());
					flags.add(new SelectItem(f.getID(), flagDescrObject != null ? flagDescrObject.getDescription() : f.getCode()));
				}
				setFlagsList(flags);
			}
		} catch (ServerArchipelException e) {
			WEBUtilities.handleException("Error loading flags list", e, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Does nothing when no client is loaded. Any exception is reported to the page, and the
	 * previous contactsList is kept.
	 */
	public void loadContactList(ProxyAppServer proxyAppServer) {

		try {
			if (form.getClient() != null) {
				contactsList = proxyAppServer.getPWBMgr().getAllClientContactPersons(form.getClient().getID());
				form.getClient().setAllContactPersons(contactsList);
			}
		} catch (Exception e) {
			WEBUtilities.handleException("Error loading contacts list", e, FacesContext.getCurrentInstance());
		}
	}

	@SuppressWarnings("unchecked")
	public void loadLabels(ProxyAppServer proxyAppServer) {
		try {
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			HttpServletRequest request = (HttpServletRequest) context.getRequest();

			HttpSession session = request.getSession();
			WEBUser webUser = (WEBUser) session.getAttribute("webuser");

			if (form.getClient() != null) {
				ArrayList<CustomerProdSizeFM> list = proxyAppServer.getPWBMgr()
						.getProductsInfoPerClient(form.getClient().getID(), webUser.getLanguage().getID());

				// The row without a product carries the count of labels not yet assigned to any
				// product. It is taken out of the grid and its quantity is shown on its own.
				Optional<CustomerProdSizeFM> optional = list.stream().filter(s -> s.getProduct() == null).findFirst();
				CustomerProdSizeFM unassignedLabels = optional.isPresent() ? optional.get() : null;

				if (unassignedLabels != null) {
					labelsForm.setUnassignedLabels(unassignedLabels.getQty());
				} else {
					labelsForm.setUnassignedLabels(0);
				}
				// Example: rows [no product, qty 7], [Shirt], [Apron] give 7 unassigned labels and
				// a grid of [Apron, Shirt] after sorting by first description. With no
				// product-less row, the unassigned count is 0.
				list.removeIf(s -> s.getProduct() == null);

				labelsForm.setGridProducts(list);
				Collections.sort(labelsForm.getGridProducts(), new LabelComparator());
			}
		} catch (Exception e) {
			WEBUtilities.handleException("Error loading labels list", e, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * The list is cleared first, so a missing client or a failed query never leaves the previous
	 * data on screen. The same pattern is used in the invoice and garment loaders.
	 */
	public void loadClientDeliveryNotes(ProxyAppServer proxyAppServer) {
		clientDeliveryNotesForm.setList(new ArrayList<>());
		try {
			if (form.getClient() != null) {
				clientDeliveryNotesForm
						.setList(proxyAppServer.getPWBMgr().getClientDeliveryNotes(form.getClient().getID()));
			}
		} catch (Exception e) {
			WEBUtilities.handleException("Error loading Client Delivery Notes", e,
					FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Returns the manager's answer. If the call throws, the error is reported and true is
	 * returned, so the page behaves as if the client has invoices.
	 */
	public boolean clientHasInvoices(long clientID) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		try {
			
			return proxyAppServer.getPWBMgr().clientHasInvoices(clientID);
		} catch (Exception ex) {
			WEBUtilities.handleException("Error checking if client has invoices", ex,
					FacesContext.getCurrentInstance());
		}
		return true;
	}

	public void loadClientInvoices(ProxyAppServer proxyAppServer) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");

		clientInvoicesForm.setList(new ArrayList<InvoiceHeader>());
		try {
			if (form.getClient() != null) {
				ArrayList<InvoiceHeader> list = proxyAppServer.getPWBMgr().getClientInvoices(form.getClient().getID());
				if (list != null) {
					for (InvoiceHeader inv : list) {
						// Stores the difference between the pay amount and the amount excluding
						// VAT, rounded to the customer currency's decimals. Example: pay 121.00,
						// excluding VAT 100.00, decimals 2 gives 21.00.
						inv.setDummyDouble(ABSUtil.round(inv.getPayThisAmount() - inv.getTotalAmountExclVAT(),
								customer.getCurrency().getDecimals()));
					}
				}
				// A null result from the manager replaces the empty list set above with null.
				clientInvoicesForm.setList(list);
			}
		} catch (Exception e) {
			WEBUtilities.handleException("Error loading Client Invoices", e, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Prints the invoice selected in the invoices grid. Returning null keeps JSF on the current
	 * view, and failures are logged and reported.
	 */
	public String printInvoice() {
		try {
			InvoiceHeader inv = clientInvoicesForm.getSelectedObject();
			PrintInvoiceReport.printInvoice(inv.getID(), inv.getInvoiceNumber(), -1, -1, false, false);
		} catch (Exception t) {
			MainServlet.logStackTrace(t);
			WEBUtilities.handleException("Error printing invoice report", t, FacesContext.getCurrentInstance());
		}
		return null;
	}

	/**
	 * Prints the delivery note selected in the delivery notes grid and stays on the view. Failures
	 * are logged and reported.
	 */
	public String printClientDeliveryNote() {
		try {

			PrintClientDeliveryNoteReport.printClientDeliveryNote(clientDeliveryNotesForm.getSelectedObject().getID());

		} catch (Exception t) {
			MainServlet.logStackTrace(t);
			WEBUtilities.handleException("Error printing client delivery note report", t,
					FacesContext.getCurrentInstance());
		}
		return null;
	}

	/**
	 * Uses the same manager call as loadGarmentsPerClient but passes true for the boolean. The
	 * results are sorted with ResidentialItemProductComparator.
	 */
	public void loadDelayedPieces(ProxyAppServer proxyAppServer) {
		clientDelayedPiecesForm.setList(new ArrayList<>());
		try {
			if (form.getClient() != null) {
				long languageID = Utils.currentWebUserLanguage().getID();
				// DelayedPiecesTab
				clientDelayedPiecesForm.setList(proxyAppServer.getPWBMgr()
						.getGarmentsPerClient(form.getClient().getID(), true, languageID));
				Collections.sort(clientDelayedPiecesForm.getList(), new ResidentialItemProductComparator());
			}
		} catch (Exception t) {
			WEBUtilities.handleException("Error loading delayed pieces", t, FacesContext.getCurrentInstance());
		}

	}

	public void loadGarmentsPerClient(ProxyAppServer proxyAppServer) {
		clientGarmentsForm.setList(new ArrayList<>());
		// The client and the report icon flag are set before the client check, so they are set
		// even when no client is loaded.
		clientGarmentsForm.setClient(form.getClient());
		clientGarmentsForm.setPrintReportIcon(true);
		try {
			if (form.getClient() != null) {
				long languageID = Utils.currentWebUserLanguage().getID();
				// GarmentsTab
				clientGarmentsForm.setList(proxyAppServer.getPWBMgr()
						.getGarmentsPerClient(form.getClient().getID(), false, languageID));
				Collections.sort(clientGarmentsForm.getList(), new ResidentialItemProductComparator());
			}
		} catch (Exception t) {
			WEBUtilities.handleException("Error loading garments per client", t, FacesContext.getCurrentInstance());
		}

	}

	public ViewClientForm getForm() {
		return form;
	}

	public void setForm(ViewClientForm form) {
		this.form = form;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	/**
	 * Puts the client id back into the flash so a following view build, whose loadLists reads that
	 * key, finds the same client. Throws when no client is loaded, because getClient() is
	 * dereferenced.
	 */
	public void setTabIndex(int tabIndex) {
		Faces.setFlashAttribute("client", form.getClient().getID());
		this.tabIndex = tabIndex;
		loadDataForTab(tabIndex);
	}

	public int getTabGarments() {
		return TAB_GARMENT;
	}

	public int getTabClientDetails() {
		return TAB_CLIENT_DETAILS;
	}

	public int getTabContactPersons() {
		return TAB_CONTACT_PERSONS;
	}

	public int getTabLabels() {
		return TAB_LABELS;
	}

	public int getTabDeliveryNotes() {
		return TAB_DELIVERY_NOTES;
	}

	/**
	 * Returns -1 when the delayed pieces tab is not shown, otherwise 5 or 6 as set by
	 * initDynamicTabIndexes.
	 */
	public int getTabDelayedPieces() {

		return indexDelayedPiecesTab;
	}

	public int getTabInvoices() {
		return indexInvoicesTab;
	}

	@Override
	public void navigateToPreviousPage() {
		UtilsController.navigateFromPage("/pages/pwbresidential/client/client");
	}

	public List<ClientContactPerson> getContactsList() {
		return contactsList;
	}

	public void setContactsList(List<ClientContactPerson> contactsList) {
		this.contactsList = contactsList;
	}

	public ClientContactPerson getSelectedContactPerson() {
		return selectedContactPerson;
	}

	public void setSelectedContactPerson(ClientContactPerson selectedContactPerson) {
		this.selectedContactPerson = selectedContactPerson;
	}

	public boolean isShowAddContactPersonPage() {
		return showAddContactPersonPage;
	}

	public void setShowAddContactPersonPage(boolean showAddContactPersonPage) {
		this.showAddContactPersonPage = showAddContactPersonPage;
	}

	public MoveClientForm getMoveClientForm() {
		return moveClientForm;
	}

	public void setMoveClientForm(MoveClientForm moveClientForm) {
		this.moveClientForm = moveClientForm;
	}

	/**
	 * Closes or opens the add contact person form and always reloads the contact list, so saved
	 * changes show up in the list.
	 */
	public void setShowAddContactPersonPageAndReload(boolean showAddContactPersonPage) {
		setShowAddContactPersonPage(showAddContactPersonPage);
		ServletContext servletContext = (ServletContext) FacesContext.getCurrentInstance().getExternalContext()
				.getContext();
		loadContactList((ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER"));
	}

	/**
	 * True only when the customer's residential setting for web portal billing equals 1.
	 */
	public boolean isWebPortalBilling() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");

		return customer.getCustomerResidentialSettings().getWebPortalBilling() == 1;
	}

	public AssignLabelsForm getLabelsForm() {
		return labelsForm;
	}

	public void setLabelsForm(AssignLabelsForm labelsForm) {
		this.labelsForm = labelsForm;
	}

	public boolean isShowAssignLabelsPage() {
		return showAssignLabelsPage;
	}

	/**
	 * Also selects the current client in the label form. The form's client must be loaded.
	 */
	public void setShowAssignLabelsPage(boolean showAssignLabelsPage) {
		this.showAssignLabelsPage = showAssignLabelsPage;
		this.labelsForm.setSelectedClientID(form.getClient().getID());
	}

	/**
	 * When the customer's residential settings have customerClients equal to 1, the client counts
	 * as active while not inactive by date. Otherwise the deceased date decides. A failed settings
	 * load is reported and gives false, which disables moving.
	 */
	private boolean isClientActiveForMove(Customer customer) {
		try {
			CustomerResidentialSettings crs = (CustomerResidentialSettings) ProxyAppServer.getInstance().getPWBMgr().genericLoad(customer.getID(), CustomerResidentialSettings.class);
			if (crs.getCustomerClients() == 1) {
				return !isClientInactive();
			} else {
				return isResidentActive();
			}
		} catch (Exception t) {
			WEBUtilities.handleException("Error loading CustomerResidentialSettings", t, FacesContext.getCurrentInstance());
		}

		return false;
	}

	/**
	 * Active when there is no deceased date or the deceased date compares after today.
	 */
	private boolean isResidentActive() {
		return (form.getClient().getDeceseadDate() == null
				|| ABSUtil.compareSQLDates(form.getClient().getDeceseadDate(),
						new java.sql.Date(System.currentTimeMillis())) > 0);
	}

	@SuppressWarnings("rawtypes")
	private class LabelComparator implements Comparator {

		public int compare(Object obj1, Object obj2) {
			DescriptionObject obj1Desc = ((CustomerProdSizeFM)obj1).getProduct() == null ? 
					null : ((CustomerProdSizeFM)obj1).getProduct().getFirstDescription();
			
			String objDesc1 = obj1Desc != null
					? obj1Desc.getDescription() : null;
					
			DescriptionObject obj2Desc = ((CustomerProdSizeFM)obj2).getProduct() == null ? 
					null : ((CustomerProdSizeFM)obj2).getProduct().getFirstDescription();
			String objDesc2 = obj2Desc != null
					? obj2Desc.getDescription() : null;
			if (objDesc1 == null && objDesc2 != null) {
				return -1;
			} else if (objDesc1 != null && objDesc2 == null) {
				return 1;
			} else if (objDesc1 != null && objDesc2 != null) {
				return objDesc1.compareTo(objDesc2);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Adds a global message, with a null client id, and marks the request as failed validation.
	 */
	private void displayMessage(String mess) {
		FacesMessage message = new FacesMessage(mess);
		FacesContext.getCurrentInstance().addMessage(null, message);
		FacesContext.getCurrentInstance().validationFailed();
	}

	/**
	 * Asks the server to reprint the label with the given primary id. It then logs the action and
	 * reloads the labels tab. The finally block prepares the printer bytes only after a successful
	 * call.
	 */
	public void reprintLabel(String primaryID) {
		Logger.debug("Reprint Label: "+primaryID);
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		boolean ok = false;
		PrintQueueResidentialItem item = null;
		try {
			// Without a configured label printer the method stops here. The finally block still
			// runs, but ok is false, so no bytes are prepared.
			if (customer.getCustomerResidentialSettings().getLabelPrinter() == null) {
				displayMessage(Utils.getMessageResourceString(
						FacesContext.getCurrentInstance().getApplication().getMessageBundle(),
						"error.printLabels.labelprinter", null,
						FacesContext.getCurrentInstance().getViewRoot().getLocale()));
				return;
			}
			// The product is null when no grid row is current. The server call receives that null
			// unchanged.
			Product product = (labelsForm.getCurrentProduct() != null ? labelsForm.getCurrentProduct().getProduct() : null);

			// Login names longer than 12 characters are cut to their first 12. Example:
			// "maintenance_user01" becomes "maintenance_".
			String userName = (webUser.getLoginName().length() <= 12 ? webUser.getLoginName()
					: webUser.getLoginName().substring(0, 12));

			item = proxyAppServer.getPWBMgr().reprintLabelForUniqueResidentialItemWEB(primaryID, customer, product, userName);
			// events logging
			Utils.logWebUserAction(WebEventType.PRINT_LABELS, ((form.getClient().getClientNumber() + " ")
					+ ((labelsForm.getCurrentProduct() != null && labelsForm.getCurrentProduct().getProduct() != null)
							? labelsForm.getCurrentProduct().getProduct().getCode() : "")));
			// end events logging
			
			loadLabels(proxyAppServer);
			ok = true;

		} catch (Exception t) {
			MainServlet.logStackTrace(t);

			// Any failure is shown with the exception's own message, which may be null.
			FacesMessage message = new FacesMessage(t.getMessage());
			FacesContext.getCurrentInstance().addMessage(null, message);
		} finally {
			// prepare the label bytes only when the reprint succeeded
			try {
				if (ok && (item != null)) {
					ArrayList<IPrintQueue> labelsToPrint = new ArrayList<>();
					labelsToPrint.add(item);
					createBytesForPrintLabelServlet(labelsToPrint);
				}
			} catch (Exception ioe) {
				MainServlet.logStackTrace(ioe);
			}
		}
	}

	/**
	 * Creates new labels for the client from a template item and the chosen quantity. It checks
	 * the printer and the unique id configurations first, and only then builds and sends the
	 * template. The label bytes are produced in the finally block after success.
	 */
	public void printLabels() {
		Logger.debug("Print Labels");
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// Both values come from separate clock reads. They are set as status-change, stay and
		// change dates on the template.
		final Timestamp todayTimestamp = new Timestamp(System.currentTimeMillis());
		final java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());

		boolean ok = false;

		ArrayList<IPrintQueue> posToPrint = null;
		try {
			if (customer.getCustomerResidentialSettings().getLabelPrinter() == null) {
				FacesMessage message = new FacesMessage(Utils.getMessageResourceString(
						FacesContext.getCurrentInstance().getApplication().getMessageBundle(),
						"error.printLabels.labelprinter", null,
						FacesContext.getCurrentInstance().getViewRoot().getLocale()));
				FacesContext.getCurrentInstance().addMessage(null, message);
				FacesContext.getCurrentInstance().validationFailed();
				return;
			}

			Product product = (labelsForm.getCurrentProduct() != null && labelsForm.getCurrentProduct().getProduct() != null) ? labelsForm.getCurrentProduct().getProduct()
					:null;
			// gather unique id information
			BusinessUnit buForPrintingLabels = proxyAppServer.getPWBMgr().calculateBusinessUnitForPrintingLabels(customer, product);
			ArrayList<UniqueIdConfiguration> list = null;
			SelectionCriteria scUIG = new SelectionCriteria();
			scUIG.addCondition("packageType", 1, 5, 9);
			scUIG.addCondition("businessUnit", 1, buForPrintingLabels.getID(), 9);

			scUIG.addCondition("generateIDCodes", 1, Boolean.TRUE, 9);

			list = proxyAppServer.getConfigurationMgr().getAllUniqueIdConfigurations(scUIG);
			// Labels cannot be numbered without at least one configuration that generates id codes
			// for that business unit. The user gets an error and nothing is created.
			if (list == null || list.isEmpty()) {
				FacesMessage message = new FacesMessage(Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(),
						"error.printLabels.configs", null,
						FacesContext.getCurrentInstance().getViewRoot().getLocale()));
				FacesContext.getCurrentInstance().addMessage(null, message);
				FacesContext.getCurrentInstance().validationFailed();
				return;
			}

			// The two statuses are fetched up front, and the choice below decides which one the
			// new items get.
			Status inCirculationStatus = (Status) ProxyAppServer.getInstance().getDeliveryMgr().getStatus("UR", "10");
			Status unassignedStatus = (Status) ProxyAppServer.getInstance().getDeliveryMgr().getStatus("UR", "20");

			SelectionCriteria sc = new SelectionCriteria();

			// default stay value
			sc.addCondition("stayType", 1, 5, 9);
			sc.addCondition("stayNr", 1, 20, 9);
			@SuppressWarnings("rawtypes")
			ArrayList data = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, Stay.class);
			// Takes the first matching stay. An empty result makes get(0) throw, which ends in the
			// catch below and shows the exception message.
			Stay atCustomerStay = (Stay) data.get(0);

			// The criteria object is reused, so its conditions must be cleared. Otherwise the
			// second query would carry both stayNr conditions.
			sc.resetConditions();
			// default stay value
			sc.addCondition("stayType", 1, 5, 9);
			sc.addCondition("stayNr", 1, 90, 9);
			data = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, Stay.class);
			Stay notScannedStay = (Stay) data.get(0);
			UniqueResidentialItemProduct urip = new UniqueResidentialItemProduct();
			urip.setSequenceNumber(1);
			urip.setClient(form.getClient());

			urip.setPrintDate(todayDate);
			// "Assign later", or no current grid row, yields items with no product in the
			// unassigned status and the stay fetched as notScannedStay. Otherwise the items get
			// the status fetched as inCirculationStatus and the stay fetched as atCustomerStay.
			if (labelsForm.isPrintLabelsAssignLater() 
					|| labelsForm.getCurrentProduct() == null) {
				// unassigned, not scanned yet
				urip.setStatus(unassignedStatus);
				urip.setStay(notScannedStay);

			} else {
				// assigned, in circulation at the customer
				urip.setStatus(inCirculationStatus);
				urip.setStay(atCustomerStay);
			}
			urip.setStatusChangeDate(todayTimestamp);
			urip.setLastStatus(null);
			urip.setLastStayDate(todayTimestamp);
			urip.setLastStay(null);
			urip.setLastChangeDate(todayDate);

			// explicitly assigned to a product ?
			if (!labelsForm.isPrintLabelsAssignLater() && labelsForm.getCurrentProduct() != null && labelsForm.getCurrentProduct().getProduct() != null) {
				urip.setProduct(labelsForm.getCurrentProduct().getProduct());
				// sizeDef?
				long plpcSize = proxyAppServer.getProductMgr().getFirstSizeNotStar(customer.getID(),
						labelsForm.getCurrentProduct().getID(),
						labelsForm.getCurrentProduct().getFinishingMethod().getID());
				// -1 means the customer has no usable size for this product and finishing method.
				// The product's first size is used instead, and otherwise a SizeDefinition is made
				// from the returned id.
				if (plpcSize == -1) {
					SizeDefinition size = proxyAppServer.getProductMgr()
							.getFirstSize(labelsForm.getCurrentProduct().getProduct().getID());
					urip.setSizeDefinition(size);
				} else {
					urip.setSizeDefinition(new SizeDefinition(plpcSize));
				}

				urip.setFinishingMethod(labelsForm.getCurrentProduct().getFinishingMethod());
				urip.setSpecificColor(null);
				urip.setSpecificWashingProcess(null);
				urip.setAssignDate(todayDate);
				Color color = null;
				// Ids of 0 or less mean nothing was chosen, so the specific color and washing
				// process stay null.
				if (labelsForm.getColorID() > 0) {
					color = new Color(labelsForm.getColorID());
				}
				WashingProcess wp = null;
				if (labelsForm.getWashingProcessID() > 0) {
					wp = new WashingProcess(labelsForm.getWashingProcessID());
				}
				urip.setSpecificColor(color);
				urip.setSpecificWashingProcess(wp);
				urip.setPrice(labelsForm.getPrice());
				urip.setRemark(labelsForm.getRemark());
			}

			// business unit used to create the unique ids
			urip.setBusinessunit(buForPrintingLabels);
			String userName = (webUser.getLoginName().length() <= 12 ? webUser.getLoginName() : webUser.getLoginName().substring(0, 12));
			// A missing label layout is passed as -1. The printer id is read without a check here,
			// because its presence was checked at the start of the method.
			posToPrint = proxyAppServer.getPWBMgr().createUniqueResidentialItemsForWeb(urip,
					labelsForm.getPrintQuantity(), false,
					customer.getCustomerResidentialSettings().getLabelPrinter().getID(),
					(customer.getCustomerResidentialSettings().getLabelLayout() == null ? -1
							: customer.getCustomerResidentialSettings().getLabelLayout().getID()),
					userName);

			// events logging
			Utils.logWebUserAction(WebEventType.PRINT_LABELS, ((form.getClient().getClientNumber() + " ")
					+ ((labelsForm.getCurrentProduct() != null && labelsForm.getCurrentProduct().getProduct() != null)
							? labelsForm.getCurrentProduct().getProduct().getCode() : "")));
			// end events logging
			loadLabels(proxyAppServer);
			ok = true;

		} catch (Exception t) {
			MainServlet.logStackTrace(t);
			t.printStackTrace();

			FacesMessage message = new FacesMessage(t.getMessage());
			FacesContext.getCurrentInstance().addMessage(null, message);
		} finally {
			try {
				if (ok && (posToPrint != null)) {
					createBytesForPrintLabelServlet(posToPrint);
				}
			} catch (IOException ioe) {
				MainServlet.logStackTrace(ioe);
			}
		}
	}

	/**
	 * Joins the print buffers of all queued items, skipping null buffers, and encodes the text
	 * with the charset taken from the plant's EXPORTCHARSET setting. The bytes are stored in the
	 * session. Synchronized on this bean, so two label requests on the same view do not
	 * interleave.
	 */
	private synchronized void createBytesForPrintLabelServlet(ArrayList<IPrintQueue> posToPrint) throws IOException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = facesContext.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) externalContext.getResponse();

		HttpSession session = request.getSession();

		if ((posToPrint != null) && !posToPrint.isEmpty()) {
			try {
				// charset for the label output
				Plant plant = (Plant) session.getAttribute("plant");
				int chset = 0;
				try {
					chset = (Integer) ProxyAppServer.getInstance().getSettingValueNoMsg(plant, "EXPORTCHARSET");
				} catch (Exception ex) {
					MainServlet.logStackTrace(ex);
					// When the setting lookup fails, 0 is passed to
					// ABSUtil.getCharsetForSystemSetting.
					chset = 0;
				}

				String charsetName = ABSUtil.getCharsetForSystemSetting(chset);
				Charset asciiCharset = Charset.forName(charsetName);

				Iterator<IPrintQueue> it = posToPrint.iterator();

				// convert
				StringBuffer all = new StringBuffer();
				StringBuffer sb = null;
				while (it.hasNext()) {
					sb = it.next().getStringBufferToPrint();
					if (sb != null) {
						all.append(sb);
					}
				}

				byte[] bytes = all.toString().getBytes(asciiCharset);
				// Replaces any earlier label bytes in the session. If encoding fails, the catch
				// only logs, and the earlier value stays.
				session.setAttribute("labelsAsBytes", bytes);
			} catch (Exception e) {
				MainServlet.logStackTrace(e);
			}
		} else {
			// An empty or null queue produces an HTTP 404 instead of session bytes.
			response.sendError(404, "Error generating label file!");
			return;
		}
	}

	public ClientDeliveryNotesForm getClientDeliveryNotesForm() {
		return clientDeliveryNotesForm;
	}

	public void setClientDeliveryNotesForm(ClientDeliveryNotesForm clientDeliveryNotesForm) {
		this.clientDeliveryNotesForm = clientDeliveryNotesForm;
	}

	public ClientInvoicesForm getClientInvoicesForm() {
		return clientInvoicesForm;
	}

	public void setClientInvoicesForm(ClientInvoicesForm clientInvoicesForm) {
		this.clientInvoicesForm = clientInvoicesForm;
	}

	public ClientDelayedPiecesForm getClientDelayedPiecesForm() {
		return clientDelayedPiecesForm;
	}

	public void setClientDelayedPiecesForm(ClientDelayedPiecesForm clientDelayedPiecesForm) {
		this.clientDelayedPiecesForm = clientDelayedPiecesForm;
	}

	public ClientGarmentsForm getClientGarmentsForm() {
		return clientGarmentsForm;
	}

	public void setClientGarmentsForm(ClientGarmentsForm clientGarmentsForm) {
		this.clientGarmentsForm = clientGarmentsForm;
	}

	/**
	 * Opens the selected garment's page. The client name and number are copied into the DTO, and
	 * the back page, client id and current tab go into the flash. On return, loadLists restores
	 * the same client and tab.
	 */
	public void forwardToViewResidentialGarment(GenericForm<PersistentObject> obj) {

		DTOUniqueResidentialItemWeb garment = (DTOUniqueResidentialItemWeb) obj.getSelectedObject();
		garment.setClientName(form.getClient().getName());
		garment.setClientNumber(form.getClient().getClientNumber());
		// set the garment
		Faces.setFlashAttribute("ClientGarmentsForm.garment", garment);
		// back link pointing to the client page
		Faces.setFlashAttribute("viewResidentialGarment.backPage", "/pages/pwbresidential/client/viewClient");
		// keep the same client and tab for when the user comes back
		Faces.setFlashAttribute("client", form.getClient().getID());
		Faces.setFlashAttribute("client.tab", tabIndex);

		UtilsController.navigateFromPage("/pages/pwbresidential/viewResidentialGarmentClient");
	}

	public ArrayList<SelectItem> getFlagsList() {
			
		// Returns a new list sorted by label on every call. The stored list keeps its load order,
		// and changes to the returned copy are not written back.
		return flagsList == null ? null : flagsList.stream().sorted((e1, e2) -> e1.getLabel().compareTo(e2.getLabel()))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	public void setFlagsList(ArrayList<SelectItem> flagsList) {
		this.flagsList = flagsList;
	}

	public void moveClientAction() {
	}

	/**
	 * Sets the client's inactive date, the derived deceased date and an optional flag, then saves.
	 * The save only happens when the active date does not come after the chosen inactive date.
	 */
	public void quitClientAction() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		WEBUser webUser = (WEBUser) request.getSession().getAttribute("webuser");
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");

		// Stops with an error on the details messages when compareSQLDates ranks the active date
		// above the inactive date.
		if (ABSUtil.compareSQLDates(form.getClient().getDateActive(), form.getClientInactiveDate()) > 0) {
			FacesContext.getCurrentInstance().validationFailed();
			FacesMessage messages = Utils.getMessageFromResourceFile("prompt.clientForm.dateInactiveBigger");
			messages.setSeverity(FacesMessage.SEVERITY_ERROR);
			FacesContext.getCurrentInstance().addMessage("messagesDetails", messages);
			return;
		} else {

			try {
				if (form.getClientInactiveDate() != null) {
					java.sql.Date date = new java.sql.Date(form.getClientInactiveDate().getTime());
					form.getClient().setDateInactive(date);

					// An inactive date equal to ABSUtil's max date is treated as no end. Otherwise
					// the deceased date becomes the inactive date plus the customer's inactive
					// client service days, for example day D plus 30.
					if (date != null && 0 != ABSUtil.compareSQLDates(ABSUtil.getABSMaxDate(), date)) {
						form.getClient().setDeceseadDate(ABSUtil.getDatePlusDays(date,
								customer.getCustomerResidentialSettings().getInactiveClientsServiceDays()));
					}
				}
				// Flag ids of 0 or less mean no flag was chosen, and the client's flag is left
				// untouched.
				if (form.getFlagID() > 0) {

					Optional<SelectItem> flagSI = flagsList.stream()
							.filter(o -> Long.valueOf(o.getValue().toString()).equals(form.getFlagID())).findFirst();

					// When the id is not in flagsList, an empty Flag is still set on the client.
					Flag f = new Flag();
					if (flagSI.isPresent()) {
						f = new Flag(Long.parseLong(flagSI.get().getValue().toString()));
						f.setDescription(flagSI.get().getLabel());
						f.setAllDescriptions(webUser.getLanguage(), flagSI.get().getLabel());
					}

					form.getClient().setFlag(f);

					// The flag starts on the inactive date when there is a real one. Otherwise,
					// when the date is null or equal to the max date, it starts today.
					if (form.getClient() != null && form.getClient().getDateInactive() != null
							&& 0 != ABSUtil.compareSQLDates(ABSUtil.getABSMaxDate(),
									form.getClient().getDateInactive())) {
						form.getClient().setFlagStartDate(form.getClient().getDateInactive());
					} else {
						form.getClient().setFlagStartDate(new java.sql.Date(System.currentTimeMillis()));
					}
				}
				proxyAppServer.getPWBMgr().updateClientResidentInfoForWeb(form.getClient());
				// events logging
				Utils.logWebUserAction(WebEventType.CLIENT_RESIDENT_QUIT, (form.getClient().getClientNumber() + " ")
						+ form.getClient().getSearchName());
				// end events logging

			} catch (ServerArchipelException e) {
				WEBUtilities.handleException("Error in Quit Client dialog", e, FacesContext.getCurrentInstance());
			}
		}
	}

	public Boolean isEditDetails() {
		return editDetails;
	}

	public void setEditDetails(Boolean editDetails) {
		this.editDetails = editDetails;
	}

	/**
	 * Validates the e-mail address and, when enabled, the CPR number. It then derives the deceased
	 * date, applies the department and room selections, saves, and reloads the update information.
	 */
	public void updateClient() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		boolean fixedPublicServiceNoValidation = false;

		int publicServiceNoValidation = 0;
		boolean isInactiveClientDates = ProxyAppServer.getInstance().getIntegerSettingValue("INACTIVECLIENTDATES") != 0;

		// validate email address
		if (!EmailValidator.isValidEmailAddress(form.getClient().getEmail())) {
			FacesContext.getCurrentInstance().addMessage("messages",
					new FacesMessage(Utils.translate("error.emailValidator.emailAddress.invalid")));
			FacesContext.getCurrentInstance().validationFailed();
			return;
		}

		// validate CPR number
		try {
			// A failed settings lookup keeps both defaults, so CPR validation is skipped.
			publicServiceNoValidation = proxyAppServer.getIntegerSettingValue("PUBLICSERVICENOVALIDATION");
			// whether the setting is explicitly configured instead of used as default
			fixedPublicServiceNoValidation = !ProxyAppServer.getInstance().isSettingUsedAsDefault("PUBLICSERVICENOVALIDATION");

		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Error retrieving system setting: PUBLICSERVICENOVALIDATION");
		}
		if (publicServiceNoValidation > 0) {
			boolean isOkValidated = true;
			if (form.getClient().getPublicServiceNumber() != null) {
				isOkValidated = AddClientAction.isCorrectDanishCpr(form.getClient().getPublicServiceNumber()) == AddClientAction.CPR_CORRECT;
				
				// An invalid number blocks the save only when the setting is explicitly
				// configured. When only the default applies, the client is saved anyway.
				if (!isOkValidated && fixedPublicServiceNoValidation) {
					FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(
							Utils.translate("prompt.clientForm.wrongPublicServiceNumberWarning")));
					FacesContext.getCurrentInstance().validationFailed();
					return;
				}
			}
		}

		try {
			form.getClient().setCustomer(customer);
			form.getClient().setSystemUserID(webUser.getSystemUserID());
			java.sql.Date deceasedDate = null;
			// A deceased date is derived only when the inactive date is a real date and the
			// INACTIVECLIENTDATES setting is non-zero. In every other case the deceased date is
			// cleared to null.
			if (ABSUtil.compareSQLDates(form.getClient().getDateInactive(), ABSUtil.getABSMaxDate()) != 0
					&& isInactiveClientDates) {

				if (form.getClient().getCustomer().getCustomerResidentialSettings() != null) {
					deceasedDate = ABSUtil.getDatePlusDays(form.getClient().getDateInactive(), form.getClient().getCustomer()
							.getCustomerResidentialSettings().getInactiveClientsServiceDays());
				}
			}
			form.getClient().setDeceseadDate(deceasedDate);
			// departments and rooms
			form.getClient().getDepartmentRoom().getDepartment().setID(form.getSelectedDepartmentId());
			form.getClient().getDepartmentRoom().setID(form.getSelectedRoomId());
			// update

			form.setClient(proxyAppServer.getPWBMgr().updateClientResidentForWeb(form.getClient()));
			// refresh timestamps from the database
			refreshSystemUserAndTimestamp();

			// the details tab must be reloaded, if the changes are to be seen in the screen
			setTabIndex(getTabClientDetails());
			setEditDetails(false);

		} catch (Exception t) {
			WEBUtilities.handleException("Edit Client", t, FacesContext.getCurrentInstance(),
					Utils.translate("prompt.clients.client"));
		}
		// events logging
		Utils.logWebUserAction(WebEventType.CLIENT_RESIDENT_EDIT,
				(form.getClient().getClientNumber() + " ") + form.getClient().getSearchName());
		// end events logging
	}

	/**
	 * Reads the last user and timestamp stored for the client. When billing info exists, it also
	 * reads them for the billing row, looked up by its CLIENT_ID.
	 */
	private void refreshSystemUserAndTimestamp() throws ServerArchipelException {
		POUpdateInfo po = ProxyAppServer.getInstance().getConfigurationMgr().getPOUpdateInfo("CLIENT",
				form.getClient().getID());
		form.getClient().setSystemUserID(po.getSystemUserID());
		form.getClient().setTimestamp(po.getTimestamp());

		if (form.getClient().getBillingInfo() != null) {
			POUpdateInfo poCBI = ProxyAppServer.getInstance().getConfigurationMgr().getPOUpdateInfo("CLIENTBILLINGINFO",
					"CLIENT_ID", form.getClient().getID());
			form.getClient().getBillingInfo().setSystemUserID(poCBI.getSystemUserID());
			form.getClient().getBillingInfo().setTimestamp(poCBI.getTimestamp());
		}
	}

	/**
	 * Three fixed choices in this order: client, contact person, customer. Each label is
	 * translated.
	 */
	private void loadSendInvoiceTolist() {
		ArrayList<SelectItem> sendInvTo = new ArrayList<>(3);
		sendInvTo.add(new SelectItem(ClientBillingInfo.SEND_INVOICE_TO_CLIENT, Utils.translate("option.clientForm.sendInvTo1")));
		sendInvTo.add(new SelectItem(ClientBillingInfo.SEND_INVOICE_TO_CONTACT_PERSON, Utils.translate("option.clientForm.sendInvTo2")));
		sendInvTo.add(new SelectItem(ClientBillingInfo.SEND_INVOICE_TO_CUSTOMER, Utils.translate("option.clientForm.sendInvTo3")));
		setSendInvoiceToList(sendInvTo);
	}

	public List<SelectItem> getSendInvoiceToList() {
		return sendInvoiceToList;
	}

	public void setSendInvoiceToList(List<SelectItem> sendInvoiceToList) {
		this.sendInvoiceToList = sendInvoiceToList;
	}

	/**
	 * Reads the customer's residential settings on every call, so a settings change in the session
	 * shows at once.
	 */
	public boolean isInvoiceByMailVisible() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();

		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		return customer.getCustomerResidentialSettings().isAllowClientInvoiceEmailing();
	}

	public List<SelectItem> getDepartmentList() {
		return departmentList;
	}

	public void setDepartmentList(List<SelectItem> departmentList) {
		this.departmentList = departmentList;
	}

	/**
	 * The first entry has a null value and the "search only" label. Each department is listed as
	 * its number passed through ABSUtil.rightPadAndTrim with width 12 and space fill, then its
	 * description. On failure the previous list is kept.
	 */
	private void loadDepartmentList(long customerID) {
		List<SelectItem> depts;
		try {
			List<Department> departments = ProxyAppServer.getInstance().getCustomerMgr()
					.getDepartmentsWithActiveRooms(customerID, true);
			depts = new ArrayList<>();
			depts.add(new SelectItem(null, Utils.translate("prompt.searchonly")));
			for (int i = 0; i < departments.size(); i++) {
				Department dep = departments.get(i);
				depts.add(new SelectItem(dep.getID(), ABSUtil.rightPadAndTrim(String.valueOf(dep.getNumber()), 12, ' ') + " " + dep.getDescription()));
			}
			setDepartmentList(depts);
		} catch (Exception e) {
			WEBUtilities.handleException("Error loading contacts list", e, FacesContext.getCurrentInstance());
		}

	}

	/**
	 * False when the customer has no residential settings. Otherwise true only when the web portal
	 * labels setting equals 1.
	 */
	public boolean showPrintLabels() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		return (customer.getCustomerResidentialSettings() != null && customer.getCustomerResidentialSettings().getWebPortalLabels() == 1);
	}

	/**
	 * Prepares the print dialog for one label of the selected grid row, assigned at once, and
	 * opens the dialog by its widget name. Does nothing when label printing is off.
	 */
	public void processPrintLabelFromGrid() {
		if (showPrintLabels()) {
			labelsForm.setPrintQuantity(1);
			labelsForm.setPrintLabelsAssignLater(false);
			// pull the selected grid row
			labelsForm.setCurrentProduct(labelsForm.getSelectedObject());
			
			PrimeFaces.current().executeScript("PF('printLabelsDetailDlg').show()");
		}
	}

	public boolean isClientHasInvoices() {
		return clientHasInvoices;
	}

	public void setClientHasInvoices(boolean clientHasInvoices) {
		this.clientHasInvoices = clientHasInvoices;
	}

	/**
	 * Flagging a contact as the invoice contact person, when the contact was not flagged at the
	 * start of editing, opens a warning dialog instead of saving. Every other case saves at once.
	 */
	public void validateOrUpdateContactPerson() {

		if (addClientAction.getContactForm().getContact().isInvoiceContactPerson()
				&& !addClientAction.getContactForm().isInvoiceContactPersonInitialValue()  	
				) {
			// Means it was not flagged contact person
			PrimeFaces.current().executeScript("PF('warningPersonInvoiceUpdateDlg').show()");
		} else {
			updateContactPerson();
		}
	}

	/**
	 * The invoice contact cannot be removed while invoices go to the contact person, so an error
	 * dialog is shown. Otherwise a warning dialog asks for confirmation.
	 */
	public void validateRemoveContact() {
		if (addClientAction.getContactForm().getContact().isInvoiceContactPerson()
				&& addClientAction.isInvoiceToContactPerson()) {
			PrimeFaces.current().executeScript("PF('errorNoRemoveContactPersonDlg').show()");
		} else {
			PrimeFaces.current().executeScript("PF('warningRemoveContactPersonDlg').show()");
		}
	}

	/**
	 * Saves the contact person edited in addClientAction's form. It then closes the form, reloads
	 * the contacts and logs the edit, and a failed save is reported.
	 */
	public void updateContactPerson() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		try {

			// if address contains only dummy data, we replace it with a null object
			if (isAddressADummyObject(addClientAction.getContactForm().getContact().getAddress())) {
				addClientAction.getContactForm().getContact().setAddress(null);
			}

			proxyAppServer.getPWBMgr().genericUpdate(addClientAction.getContactForm().getContact());

			setShowAddContactPersonPageAndReload(false);
			// events logging
			Utils.logWebUserAction(WebEventType.CONTACT_PERSON_EDIT,
					(form.getClient().getClientNumber() + " ") + addClientAction.getContactForm().getContact().getNumber());
			// end events logging
			
		} catch (Exception ex) {
			WEBUtilities.handleException("AddContactPerson action", ex, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * True when all five address fields are empty strings. Every field must be non-null, because
	 * each one is dereferenced.
	 */
	private boolean isAddressADummyObject(Address address) {
		return (address.getCity().isEmpty()
				&& address.getStreet().isEmpty()
				&& address.getZipCode().isEmpty()
				&& address.getState().isEmpty()
				&& address.getStreet2().isEmpty());
	}

	@Override
	public boolean isBackButtonVisible() {
		// Shows the back button only when the current page is the view-client page.
		return getCurrentPage().equals("/pages/pwbresidential/client/viewClient");
	}

	@Override
	public String getPageTitle() {
		return Utils.translate("prompt.clients.client");
	}

	/**
	 * Inactive clients cannot get new contact persons. A warning dialog opens, and the add form
	 * stays hidden.
	 */
	public void validateAndShowAddContactPersonPage() {
		boolean showAddContactPersPage = true;
		if (isClientInactive()) {
			PrimeFaces.current().executeScript("PF('warningInactiveClientContactPersonDlg').show()");
			showAddContactPersPage = false;
		}
		setShowAddContactPersonPage(showAddContactPersPage);
	}

	/**
	 * Inactive when the inactive date is a real date, not ABSUtil's max date, that compares before
	 * today. Example: yesterday means inactive. Tomorrow or the max date means active.
	 */
	public boolean isClientInactive() {

		return (ABSUtil.compareSQLDates(form.getClient().getDateInactive(),
				ABSUtil.getABSMaxDate()) != 0)
				&& ABSUtil.compareSQLDates(form.getClient().getDateInactive(),
						new java.sql.Date(System.currentTimeMillis())) < 0;
	}

	// show the Move Button only if the web user may move clients and has more than one customer
	public boolean isMoveButtonVisible() {
		// Loads the user's customer links on every call. On failure it reports the error and
		// returns false.
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		try {
			List<WEBUserCustomer> customers = ProxyAppServer.getInstance().getPWBMgr().genericLoadAll(webUser.getID(), WEBUserCustomer.class);
			return webUser.getAllowMoveClient() == 1 && customers.size() > 1;
		} catch (Exception t) {
			WEBUtilities.handleException("Error loading WEBUserCustomer", t, FacesContext.getCurrentInstance());
		}
		return false;
	}
	
	public boolean isMoveButtonEnabled() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// Missing session data, or a read-only web user, disables the button before any server
		// call is made.
		if (webUser == null || customer == null) {
			return false;
		}

		return !webUser.isReadOnly() && isClientActiveForMove(customer);
	}
	
	public boolean isAssignedRowSelected() {
		return assignedRowSelected;
	}

	public void setAssignedRowSelected(boolean assignedRowSelected) {
		this.assignedRowSelected = assignedRowSelected;
	}
	
	/**
	 * Makes the clicked row current, copies its product and finishing method ids into the label
	 * form, and marks that an assigned row is selected. The row must have a product and a
	 * finishing method.
	 */
	public void onRowSelect(SelectEvent event) {
		assignedRowSelected = true;
		labelsForm.setCurrentProduct(labelsForm.getSelectedObject());
		labelsForm.setSelectedProductID(labelsForm.getSelectedObject().getProduct().getID());
		labelsForm.setFinishingMethodID(labelsForm.getSelectedObject().getFinishingMethod().getID());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void refreshObjects() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

	
		try {
			ArrayList<Client> clients = ProxyAppServer.getInstance().getPWBMgr().getAllClientsForCustomer(customer.getID());
			ArrayList<SelectItem> clientsList = new ArrayList<>();
			for (Client cl : clients) {
				clientsList.add(new SelectItem(cl.getID(), (cl.getClientNumber() + " ") + cl.getName()));
			}
			labelsForm.setClients(clientsList);
			// Reads the client id that this request has set for the flash, such as the one put
			// there by setTabIndex. The client is preselected only when that id is 0 or more.
			Long clientID = (Long) Utils.getToSetFlashAttribute("client");
			if (clientID != null && clientID > -1) {
				labelsForm.setSelectedClientID(clientID);
			}
			// prod
			ArrayList<Product> originalProductList = ProxyAppServer.getInstance().getWebPortalMgr()
					.getResidentialItemsForWeb(customer.getID(), webUser.getLanguage().getID());
			labelsForm.setOriginalProductList(originalProductList);

			if (originalProductList == null) {
				labelsForm.setProducts(null);
			} else {
				ArrayList<SelectItem> prod = new ArrayList<>();
				for (int i = 0; i < originalProductList.size(); i++) {
					Product p = originalProductList.get(i);
					// Users with the description-only option see just the description. Others see
					// the code followed by the description.
					prod.add(new SelectItem(p.getID(), webUser.isProductDescriptionOnly() ? p.getStrDescription() : p.getCode() + " " + p.getStrDescription()));
				}
				labelsForm.setProducts(prod);
			}
			// finishing methods
			ArrayList<FinishingMethod> list = (ArrayList) proxyAppServer.getProductMgr()
					.getFinishingMethodsPerProductForClientFilter(customer.getID(), labelsForm.getSelectedProductID(),
							webUser.getLanguage().getID(), labelsForm.getSelectedClientID());
			if (list == null) {
				labelsForm.setFinishingMethods(null);
			} else {
				ArrayList<SelectItem> finMeths = new ArrayList<>();
				for (FinishingMethod p : list) {
					// Exactly one finishing method means it is selected automatically.
					if (list.size() == 1) {
						labelsForm.setFinishingMethodID(p.getID());
					}
					finMeths.add(new SelectItem(p.getID(), p.getFirstDescription().getDescription()));
				}
				labelsForm.setFinishingMethods(finMeths);
			}
			ArrayList<WashingProcess> washProcess = proxyAppServer.getProductMgr().getAllWashingProcesForWeb(
					webUser.getLanguage().getID(), labelsForm.getSelectedProductID());
			if (washProcess == null) {
				labelsForm.setWashingProcess(null);
			} else {
				ArrayList<SelectItem> washPro = new ArrayList<>();
				for (WashingProcess p : washProcess) {
					DescriptionObject o = p.getFirstDescription();
					// Falls back to the washing process code when it has no description.
					String description = (o == null) ? p.getCode() : o.getDescription();
					washPro.add(new SelectItem(p.getID(), description));
				}
				labelsForm.setWashingProcess(washPro);
			}

			// colors
			ArrayList<Color> colors = ProxyAppServer.getInstance().getProductMgr().getAllColorsForWeb(webUser.getLanguage().getID(), true);
			if (colors == null) {
				labelsForm.setColors(null);
			} else {
				ArrayList<SelectItem> color = new ArrayList<>();
				for (int i = 0; i < colors.size(); i++) {
					Color p = colors.get(i);
					color.add(new SelectItem(p.getID(), p.getFirstDescription().getDescription()));
				}
				labelsForm.setColors(color);
			}
		} catch (Exception t) {
			WEBUtilities.handleException("Action refresh finishing methods", t, FacesContext.getCurrentInstance());
		}
	}
	
	
	public void resetScanId() {
		this.labelsForm.setScanID(null);
	}
	
	/**
	 * Clears the target customer id and the other move inputs, so the next move dialog starts
	 * empty.
	 */
	public void resetMoveClientInputValues() {
		this.moveClientForm.setSelectedCustomerToId(0);
		this.moveClientForm.resetInputValues();
	}

	public String getMessMoveClientWarning() {
		return messMoveClientWarning;
	}

	public void setMessMoveClientWarning(String messMoveClientWarning) {
		this.messMoveClientWarning = messMoveClientWarning;
	}
	
	
}
