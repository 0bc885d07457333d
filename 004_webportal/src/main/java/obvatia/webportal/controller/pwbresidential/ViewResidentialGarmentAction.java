/*
 * A view-scoped JSF bean backs a page for one residential garment, showing its details, flags and
 * scan history in tabs. At construction it reads the garment, back-page target and client ID that
 * the previous page placed in flash attributes, loads the client, and fills the flags controller
 * and scans form when a garment is present. The form's garment must be set before loadFlags or
 * loadScans run, since both read its ID. Leaving the page passes either the client ID or the
 * current tab index back through flash attributes.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.customer.WEBUser;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.pwb.DTOResidentialItemScan;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.pwbresidential.ViewResidentialGarmentForm;
import obvatia.webportal.model.pwbresidential.ViewResidentialGarmentScansForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;
import org.primefaces.event.timeline.TimelineSelectEvent;

@Named
@ViewScoped
@AbsMainPage("/pages/pwbresidential/residentialGarments")
public class ViewResidentialGarmentAction extends AbstractController {

  public static final String PARAM_BACK_PAGE = "viewResidentialGarment.backPage";
  private int tabIndex;

  private static final int TAB_GARMENT = 0;
  private static final int TAB_FLAGS = 1;
  private static final int TAB_SCANS = 2;

  @Inject
  private ViewResidentialGarmentForm form;

  @Inject
  private ViewResidentialGarmentScansForm scansForm;

  @Inject
  private ResidentialFlagsController flagsController;

  protected String backPage;

  protected ClientResident client;

  /**
   * Whem a page is displayed we load all lists and other data that we need
   */
  @PostConstruct
  public void loadLists() {
    // get garment sent by parent page
    form.setGarment((DTOUniqueResidentialItemWeb) Utils.getToSetFlashAttribute("ClientGarmentsForm.garment"));
    backPage = (String) Utils.getToSetFlashAttribute(PARAM_BACK_PAGE);

    // get client from previous page
    Long clientID = (Long) Utils.getToSetFlashAttribute("client");
    try {
      // A null ID or any value below zero leaves client null, which later makes
      // navigateToPreviousPage skip passing the client ID back.
      if (clientID != null && clientID > -1)
        client = (ClientResident) ProxyAppServer.getInstance().getPWBMgr().getClient(clientID.longValue());
    } catch (ServerArchipelException e) {
      // On failure the error is reported and client stays null; the garment's flags and scans
      // still load below.
      WEBUtilities.handleException("Error in loading client", e, FacesContext.getCurrentInstance());
    }

    // Both loaders dereference the garment, so this guard avoids a NullPointerException when the
    // previous page passed no garment.
    if (form.getGarment() != null) {
      loadFlags();
      loadScans();
    }
  }

  public void onTimelineSelect(TimelineSelectEvent e) {
    // The cast requires every timeline event to carry a DTOResidentialItemScan as its data;
    // anything else throws ClassCastException.
    DTOResidentialItemScan scan = (DTOResidentialItemScan) e.getTimelineEvent().getData();
    scansForm.setSelectedScan(scan);
  }

  public void loadFlags() {
    // The flags controller gets both the garment's ID and its primary ID.
    flagsController.initialize(form.getGarment().getID(), form.getGarment().getPrimaryID());
  }

  public void loadScans() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    ServletContext servletContext = (ServletContext) context.getContext();
    // If the application attribute is absent this is null, and the resulting NullPointerException
    // inside the try below goes to the generic handler.
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
    FacesContext facesContext = FacesContext.getCurrentInstance();

    try {
      ArrayList<DTOResidentialItemScan> scanHistoryItems = proxyAppServer.getPWBMgr().getScansForUniqueItem(form.getGarment().getID());
      scansForm.setScans(scanHistoryItems);              
      
      // The timeline is rebuilt only after the new list is stored, so it reflects these scans
      // rather than the previous ones.
      scansForm.updateTimeline();
    } catch (Exception e) {
      WEBUtilities.handleException("Error loading scans list", e, facesContext);
    }
  }

  public ViewResidentialGarmentForm getForm() {
    return form;
  }

  public void setForm(ViewResidentialGarmentForm form) {
    this.form = form;
  }

  public int getTabIndex() {
    return tabIndex;
  }

  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
  }

  /**
   * These getters expose the fixed tab positions so the page can compare them with tabIndex.
   */
  public int getTabGarment() {
    return TAB_GARMENT;
  }

  public int getTabFlags() {
    return TAB_FLAGS;
  }

  public int getTabScans() {
    return TAB_SCANS;
  }

  @Override
  public String getPageTitle() {
    return Utils.translate("contextMenu.searchclient.viewgarm"); //$NON-NLS-1$  
  }

  @Override
  public boolean isBackButtonVisible() {
    return true;
  }

  @Override
  public void navigateToPreviousPage() {
    // The client ID is handed back only when a client was loaded in loadLists.
    if (client != null) {
      Faces.setFlashAttribute("client", client.getID());
      Utils.getToSetFlashAttribute("client.tab");
    }
    UtilsController.navigateFromPage(backPage);
  }

  public ViewResidentialGarmentScansForm getScansForm() {
    return scansForm;
  }

  public void setScansForm(ViewResidentialGarmentScansForm scansForm) {
    this.scansForm = scansForm;
  }

  public ResidentialFlagsController getFlagsController() {
    return flagsController;
  }

  public void setFlagsController(ResidentialFlagsController flagsController) {
    this.flagsController = flagsController;
  }

  /**
   * Reloads the current garment and refreshes its flags and scans.
   */
  public void updatePageViewResidentialGarment() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    ServletContext servletContext = (ServletContext) context.getContext();
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
    FacesContext facesContext = FacesContext.getCurrentInstance();  
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    // A missing session user makes the call below throw, which the catch reports like any server
    // error.
    WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    
    try {
      // Reloads by the current garment's ID, scoped to the session user's plant, so the form must
      // already hold a garment.
      DTOUniqueResidentialItemWeb garment = proxyAppServer.getPWBMgr().loadUniqueResidentialItemForWeb(form.getGarment().getID(), -1, webUser.getPlant().getID());
      // The fresh garment is stored before the loaders run because both read it from the form.
      form.setGarment(garment);
      loadFlags();
      loadScans();
    } catch (Exception e) {
      WEBUtilities.handleException("Error updateing page viewResidentialGarment", e, facesContext);
    }
  }
  
  public void forwardToResidentialGarmentsPage() {
    // The selected tab index travels to the back page under "client.tab" for that page to read.
    Faces.setFlashAttribute("client.tab", tabIndex);
    UtilsController.navigateFromPage(backPage);
  }
}
