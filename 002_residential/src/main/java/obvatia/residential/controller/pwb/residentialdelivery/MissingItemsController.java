/*
 * Fills the missing-items view when it is created. Customer and client fields are copied from the
 * delivery form's DTO. If a client delivery note is open, the business manager is then asked for
 * the items missing from the scanned notes, and the result becomes the table's list. Failures go
 * to the exception handler instead of being thrown, and a navigation action returns to the
 * delivery page.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.bl.pwb.DTOURIMissingItem;
import obvatia.residential.dto.DTOURIResidentialDelivery;
import obvatia.residential.menu.WebPageResidential;
import obvatia.residential.model.pwb.residentialdelivery.MissingItemsForm;
import obvatia.residential.model.pwb.residentialdelivery.ResidentialDeliveryForm;
import obvatia.x.controller.AbstractController;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class MissingItemsController extends AbstractController<DTOURIMissingItem, MissingItemsForm> {
	@Inject
	private MissingItemsForm form;
	@Inject
	private ResidentialDeliveryForm parentForm;

	@Override
	@PostConstruct
	public void init() {
		loadTableRecords();
	}

	public void loadTableRecords() {
		try {
			// fetch from PWBMgr missing items
			DTOURIResidentialDelivery dtoURI = parentForm.getDtoURI();

			form.setCustomerNumber(dtoURI.getCustomerNumber());
			form.setCustomerName(dtoURI.getCustomerName());
			form.setClientNumber(dtoURI.getClientNumber());
			form.setClientName(dtoURI.getClientName());

			// With no current note, the header fields are filled but the table list is never set.
			if (dtoURI.getClientDeliveryNote() == null) {
				return;
			}

			long currentNoteNr = dtoURI.getClientDeliveryNote().getNoteNumber();

			// The lookup combines the session's language, the ids of every note scanned so far and
			// the current note's number.
			Language language = (Language) Utils.getHttpSessionAttr("currentLanguage");
			List<DTOURIMissingItem> data = Utils.getProxy().getPWBMgr().getMissingItems(language.getID(),
					parentForm.getScannedCDNids(), currentNoteNr);
			form.setObjectsList(data);

		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	@Override
	public MissingItemsForm getForm() {
		return form;
	}

	/**
	 * Does nothing, so getForm keeps returning the injected form.
	 */
	@Override
	public void setForm(MissingItemsForm form) {
	}

	public String actionGoToParentForm() {
		return WebPageResidential.RESIDENTIAL_DELIVERY.getNameRedirect();
	}
}
