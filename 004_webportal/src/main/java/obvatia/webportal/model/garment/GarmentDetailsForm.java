package obvatia.webportal.model.garment;

import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Wearer;
import obvatia.dto.scan.WebUniqueItemNonPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

import org.omnifaces.util.Faces;

/**
 * Model backing bean of the details of a garment piece of a wearer: the piece chosen on the garments of the wearer
 * (flash attributes {@value #PARAM_GARMENT_ID}, "wearerInfo" and "searchFromWearer", see WearerGarmentsAction).
 */
@Named
@ViewScoped
public class GarmentDetailsForm extends AbstractBean {

	private static final long serialVersionUID = 1L;

	/** The flash attribute with the ID of the garment piece. */
	public static final String PARAM_GARMENT_ID = "GarmentDetailsForm.garmentId";

	/** The tab of the wearer details page that shows the garments. */
	private static final int TAB_GARMENTS = 2;

	private WebUniqueItemNonPool garment;
	private Wearer wearer;
	private boolean searchFromWearer;

	/**
	 * Loads the garment piece of the wearer that the flash names.
	 */
	@PostConstruct
	public void init() {
		Long garmentId = Utils.getToSetFlashAttribute(PARAM_GARMENT_ID);
		wearer = Utils.getToSetFlashAttribute("wearerInfo");
		searchFromWearer = "true".equals(Utils.getToSetFlashAttribute("searchFromWearer"));
		if (garmentId == null || wearer == null || wearer.getCustomer() == null) {
			return;
		}
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute("webuser");
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("wearer_ID", 1, wearer.getID(), 9);
			sc.addCondition("ID", 1, garmentId, 9);
			List<WebUniqueItemNonPool> garments = ProxyAppServer.getInstance().getWebPortalMgr()
					.getNonPoolGarmentsPerCustomerForNewWeb(wearer.getCustomer().getID(), webUser.getLanguage().getID(), sc,
							webUser.isProductDescriptionOnly());
			garment = garments == null || garments.isEmpty() ? null : garments.get(0);
		} catch (Exception e) {
			WEBUtilities.handleException("Show garment", e, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Goes back to the garments of the wearer.
	 */
	public void navigateToWearer() {
		if (wearer != null) {
			Faces.setFlashAttribute("wearer", wearer.getID());
			Faces.setFlashAttribute("tab", TAB_GARMENTS);
		}
		UtilsController.navigateFromPage(searchFromWearer || wearer != null ? "/pages/garment/wearerDetails"
				: "/pages/garment/searchWearer");
	}

	public WebUniqueItemNonPool getGarment() {
		return garment;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public boolean isSearchFromWearer() {
		return searchFromWearer;
	}

}
