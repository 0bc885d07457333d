/*
 * Details form for a single SalesArea record that only supplies the license dialog code and leaves
 * all other behavior to GenericForm.
 */
package obvatia.x.model.customer;

import obvatia.bl.customer.SalesArea;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class SalesAreaDetailsForm extends GenericForm<SalesArea> {

	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.SalesArea;
	}
}
