package obvatia.webportal.util;

import obvatia.bl.customer.Customer;
import obvatia.bl.garment.CustomerGarmentDispenser;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.garment.WearerForm;

import java.util.ArrayList;

import javax.faces.model.SelectItem;

/**
 * How a wearer of a customer gets his garments ("uses type"): 1 = bank or locker, 2 = delivery point,
 * 3 = garment dispenser, 4 = external bank or locker. Which of them a customer offers depends on its locker
 * management and garment dispensers.
 */
public class LockerUtility {

	/** Uses type: the wearer gets his garments in a bank or locker. */
	public static final int USES_BANK_LOCKER = 1;
	/** Uses type: the wearer gets his garments at a delivery point. */
	public static final int USES_DELIVERY_POINT = 2;
	/** Uses type: the wearer gets his garments from a garment dispenser. */
	public static final int USES_GARMENT_DISPENSER = 3;
	/** Uses type: the wearer gets his garments in an external bank or locker. */
	public static final int USES_EXTERNAL_BANK_LOCKER = 4;

	/** The main customer type of a customer whose lockers are managed externally. */
	private static final int MAIN_CUSTOMER_TYPE_EXTERNAL_LOCKERS = 3;

	private LockerUtility() {
	}

	/**
	 * The uses types the customer offers, for the uses type select box of a wearer.
	 *
	 * @param customer the customer of the wearer
	 * @param wearerForm the form of the wearer
	 * @return the uses types, value the uses type number, label its name
	 */
	public static ArrayList<SelectItem> fillUsesTypeCombo(Customer customer, WearerForm wearerForm) {
		ArrayList<SelectItem> usesTypes = new ArrayList<>();
		boolean externalLockers = customer.isLockerManagement()
				&& customer.getMainCustomerType() == MAIN_CUSTOMER_TYPE_EXTERNAL_LOCKERS;
		if (!externalLockers) {
			usesTypes.add(new SelectItem(USES_BANK_LOCKER, Utils.translate("promt.inventoryform.banklockeruses")));
		}
		usesTypes.add(new SelectItem(USES_DELIVERY_POINT, Utils.translate("promt.inventoryform.delivpointuses")));
		if (customer.isUsesGarmentDispenser()) {
			usesTypes.add(new SelectItem(USES_GARMENT_DISPENSER, Utils.translate("promt.inventoryform.garmentdispuses")));
		}
		if (externalLockers) {
			usesTypes.add(new SelectItem(USES_EXTERNAL_BANK_LOCKER,
					Utils.translate("promt.inventoryform.externalbanklockeruses")));
		}
		return usesTypes;
	}

	/**
	 * Selects the uses type the customer prescribes in the wearer form: the garment dispenser when the customer
	 * obliges it or has no locker management, else the (external) bank or locker of a customer with locker
	 * management, else the delivery point. A wearer moved to the customer needs an administration number when the
	 * interface of the customer's garment dispensers identifies wearers by it, as when a wearer is added.
	 *
	 * @param customer the customer of the wearer
	 * @param wearerForm the form of the wearer
	 * @param proxyAppServer the proxy of the application server
	 */
	public static void setSelectedUsesType(Customer customer, WearerForm wearerForm, ProxyAppServer proxyAppServer) {
		boolean dispenserObligated = false;
		boolean adminNumberRequired = false;
		if (customer.isUsesGarmentDispenser()) {
			try {
				CustomerGarmentDispenser customerGarmentDispenser = proxyAppServer.getWebPortalMgr()
						.genericLoad(customer.getID(), CustomerGarmentDispenser.class, false);
				dispenserObligated = customerGarmentDispenser != null && customerGarmentDispenser.isUseDispenserObligated();
				adminNumberRequired = customerGarmentDispenser != null && (customerGarmentDispenser.getInterfaceI() == 3
						|| customerGarmentDispenser.getInterfaceI() == 4 || (customerGarmentDispenser.getInterfaceI() == 2
								&& customerGarmentDispenser.getUseWearerIDField() == 1));
			} catch (Exception e) {
				Logger.log("Cannot load the garment dispenser settings of customer " + customer.getID(), e);
			}
		}

		int usesType = USES_DELIVERY_POINT;
		if (customer.isUsesGarmentDispenser() && (dispenserObligated || !customer.isLockerManagement())) {
			usesType = USES_GARMENT_DISPENSER;
		} else if (customer.isLockerManagement() && customer.getMainCustomerType() < MAIN_CUSTOMER_TYPE_EXTERNAL_LOCKERS) {
			usesType = USES_BANK_LOCKER;
		} else if (customer.isLockerManagement() && customer.getMainCustomerType() == MAIN_CUSTOMER_TYPE_EXTERNAL_LOCKERS) {
			usesType = USES_EXTERNAL_BANK_LOCKER;
		}
		wearerForm.setUsesType(usesType);
		wearerForm.setMoveToAdminNumberRequired(adminNumberRequired);
	}

}
