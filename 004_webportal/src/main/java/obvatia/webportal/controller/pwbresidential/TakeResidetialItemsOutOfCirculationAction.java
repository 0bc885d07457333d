/*
 * Backs a page that lets a web user take a scanned residential item out of circulation.
 * verifyIDCode checks the scanned code, loads the item by the id in the session attribute
 * FOUND_UNIQUEITEM_ID, fills the form's client, product and finishing fields, and records OK or
 * CANCEL in validIdCodeState. takeOutOfCirculation verifies again and acts only on OK. The icon
 * getters read that state. The session carries the web user, the customer, the item id and the
 * scanOK flag.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.model.pwbresidential.TakeResidetialItemsOutOfCirculationForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;
import obvatia.webportal.validator.IDCodeResidentialValidator;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.Inheritance;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@RequestScoped
@Inheritance
@AbsMainPage("/pages/pwbresidential/takeResidetialItemsOutOfCirculation")
public class TakeResidetialItemsOutOfCirculationAction extends AbstractMenuItemController {
  @Inject
  private TakeResidetialItemsOutOfCirculationForm form;

  /**
   * Request scoped, so every request starts as not scanned, and the scan state is kept only within
   * that request.
   */
  private int validIdCodeState = VALIDATION_STATE_NOT_SCANNED;

  private static final int VALIDATION_STATE_NOT_SCANNED = 0;
  private static final int VALIDATION_STATE_OK = 1;
  private static final int VALIDATION_STATE_CANCEL = 2;

  /**
   * Pre-fills the item details from values the caller passes in, then runs the normal check.
   * Disabling the scanned ID field first makes resetFields do nothing, so a failed check keeps
   * these values on screen.
   */
  public void verifyGivenIDCode(String clientStr, String productCode, String productDesc, String finishingMethodStr) {
    form.setDisabledScannedIDField(true);
    form.setTakeOutClientName(clientStr);
    if (productDesc != null) {
      // For code "A12" and description "Shirt", this shows "Shirt" for users who want the
      // description only, and "A12 Shirt" otherwise.
      form.setTakeOutProductDesc(isProductDescriptionOnly() ? productDesc : productCode + " " + productDesc);
      form.setTakeOutFinishingMethod(finishingMethodStr);
    } else {
      form.setTakeOutProductDesc(Utils.translate("residentialgarment.detail.unassigned"));
      form.setTakeOutFinishingMethod(Utils.translate("residentialgarment.detail.unassigned"));
    }
    // The action event is never read, so null is enough.
    verifyIDCode(null);
  }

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

    // The customer must be in the session; its default BU id goes to the validator along with the
    // scanned text.
    if (IDCodeResidentialValidator.validate(FacesContext.getCurrentInstance(), scannedID, customer.getDefaultBU().getID(), 2)) {
      try {
        // A missing session value fails to unbox and throws, so it ends in the catch below as
        // CANCEL.
        long idCode = (long) session.getAttribute("FOUND_UNIQUEITEM_ID");
        // The -1 and the user's plant id are passed through to the server lookup as they stand; a
        // null result means no such item and leads to the error branch.
        DTOUniqueResidentialItemWeb uri = proxyAppServer.getPWBMgr().loadUniqueResidentialItemForWeb(idCode, -1l, webUser.getPlant().getID());
        if (uri != null) {
          if (!uri.getClientName().isEmpty()) {
            form.setTakeOutClientName(uri.getClientName());
          } else {
            form.setTakeOutClientName("");
          }
          if (uri.getFinishingMethodDesc() != null) {
            form.setTakeOutFinishingMethod(uri.getFinishingMethodDesc());
          } else {
            form.setTakeOutFinishingMethod("");
          }
          if (uri.getProductDesc() != null) {
            form.setTakeOutProductDesc(isProductDescriptionOnly() ? uri.getProductDesc() : uri.getProductCode() + " " + uri.getProductDesc());
          } else {
            form.setTakeOutProductDesc("");
          }
          setValidIdCodeState(VALIDATION_STATE_OK);
          // The page can read scanOK from the session; takeOutOfCirculation sets it back to false.
          session.setAttribute("scanOK", true);
        } else {
          setValidIdCodeState(VALIDATION_STATE_CANCEL);
          FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(),
                  "error.errorUINotExists", null, FacesContext.getCurrentInstance().getViewRoot().getLocale()), null);
          facesContext.addMessage("scanMessage", messages);
          resetFields();
        }
      } catch (Exception t) {
        setValidIdCodeState(VALIDATION_STATE_CANCEL);
        resetFields();
        Logger.log("", t);
        FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, t.getMessage(), null);
        facesContext.addMessage("scanMessage", messages);
      }
    } else {
      setValidIdCodeState(VALIDATION_STATE_CANCEL);
      // When the field is disabled, the pre-filled details stay, so the user still sees what was
      // scanned.
      if (!form.isDisabledScannedIDField()) {
        resetFields();
      }
    }
  }

  public void takeOutOfCirculation() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    ServletContext servletContext = (ServletContext) context.getContext();
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    WEBUser user = (WEBUser) session.getAttribute("webuser");
    FacesContext facesContext = FacesContext.getCurrentInstance();

    // Checks the scan again within this request, so the action depends on the current scanned ID
    // and not on an earlier click.
    verifyIDCode(null);

    if (getValidIdCodeState() == VALIDATION_STATE_OK) {
      try {
        long idCode = (long) session.getAttribute("FOUND_UNIQUEITEM_ID");
        // Removed before the server call, so the id is gone even if that call throws.
        session.removeAttribute("FOUND_UNIQUEITEM_ID");
        String scanStation = null;
        if (user.getLoginName() != null) {
          // The login name is cut to 12 characters: "warehouse-operator01" becomes "warehouse-op".
          // A null login name passes a null station.
          scanStation = user.getLoginName().length() < 12 ? user.getLoginName() : user.getLoginName().substring(0, 12);
        }  // This is the identifier for the app requesting this.
        proxyAppServer.getPWBMgr().takeUniqueResidentialItemOutOfCirculationForWeb(idCode, scanStation);

        Utils.logWebUserAction(WebEventType.TAKE_OUT_OF_CIRCULATION, form.getScannedID());

        // The message is built from two translated parts around the scanned ID.
        String message = Utils.translate("message.takeoutofcirc1") + " " + form.getScannedID() + " " + Utils.translate("message.takeoutofcirc2");
        FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_INFO, message, null);
        facesContext.addMessage("scanMessage", messages);

        resetFields();
        // Sets the state back so neither the OK nor the error icon shows after a successful
        // take-out.
        setValidIdCodeState(VALIDATION_STATE_NOT_SCANNED);
      } catch (Exception t) {
        Logger.log("", t);
        // Failures are passed to the shared handler with this label, and the state stays OK.
        WEBUtilities.handleException("Update residential garment flags", t, FacesContext.getCurrentInstance());
      }
    }
    // Cleared whether or not the item was taken out.
    session.setAttribute("scanOK", false);
  }

  private void resetFields() {
    // Clears the fields only while the scanned ID field is enabled. After verifyGivenIDCode
    // disables it, every reset is skipped.
    if (!form.isDisabledScannedIDField()) {
      form.setScannedID("");
      form.setTakeOutClientName("");
      form.setTakeOutFinishingMethod("");
      form.setTakeOutProductDesc("");
    }
  }

  public int getValidIdCodeState() {
    return validIdCodeState;
  }

  public void setValidIdCodeState(int validIdCodeState) {
    this.validIdCodeState = validIdCodeState;
  }

  public TakeResidetialItemsOutOfCirculationForm getForm() {
    return form;
  }

  public void setForm(TakeResidetialItemsOutOfCirculationForm form) {
    this.form = form;
  }

  public boolean isOkImageVisible() {
    return getValidIdCodeState() == VALIDATION_STATE_OK;
  }

  public boolean isErrorImageVisible() {
    return getValidIdCodeState() == VALIDATION_STATE_CANCEL;
  }
  
  /**
   * Reads the flag from the session's web user each time it is called, and treats a missing user
   * as false.
   */
  public boolean isProductDescriptionOnly() {
  ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
  HttpServletRequest request = (HttpServletRequest) context.getRequest();
  HttpSession session = request.getSession();
  WEBUser user = (WEBUser) session.getAttribute("webuser");
  return user != null && user.isProductDescriptionOnly();
}
}
