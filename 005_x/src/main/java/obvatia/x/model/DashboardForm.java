/*
 * View-scoped named form bean with no data of its own that only points the page at the full-access
 * dialog.
 */
package obvatia.x.model;

import obvatia.bl.PersistentObject;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class DashboardForm extends GenericForm<PersistentObject> {

	public DashboardForm() {
		super();
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.Full_Access_Dialog;
	}
}
