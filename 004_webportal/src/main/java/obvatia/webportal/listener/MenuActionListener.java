/*
 * Records a menu click. It stores the webMenuDialogId and webMenuDialogCode request parameters in
 * the session as the last dialog, logs a SELECT_FROM_MENU event, and passes the id to the next
 * request via flash scope. A missing parameter is stored and logged as null.
 */
package obvatia.webportal.listener;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

public class MenuActionListener implements ActionListener {

	public void processAction(ActionEvent event) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();

		String dialogId = (String)context.getRequestParameterMap().get("webMenuDialogId");
		String dialogCode = (String)context.getRequestParameterMap().get("webMenuDialogCode");
		session.setAttribute("lastWebUserDialogId", dialogId);
		session.setAttribute("lastWebUserDialogCode", dialogCode);
		Utils.logWebUserAction(WebEventType.SELECT_FROM_MENU, null);
		Faces.setFlashAttribute("webMenuDialogId", dialogId);
		Logger.log(session.getId() + " menu item: id = " + dialogId + ", code = " + dialogCode);
	}
}
