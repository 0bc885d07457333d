/*
 * Backs a view-scoped table form of SalesArea rows on the shared GenericTableForm base, adding
 * only a fixed export file name and title, a title read from the general resource bundle and the
 * SalesArea license dialog code.
 */
package obvatia.x.model.customer;

import obvatia.bl.customer.SalesArea;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class SalesAreaForm extends GenericTableForm<SalesArea> {

	public void initForm() {
		setExportFileName("SalesArea");
		setExportFileTitle("SalesArea");
	}
	
	@Override
	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_General_Res", "dialog.salesAreas.title");
	}
	
	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.SalesArea;
	}
	
}
