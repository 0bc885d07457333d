package obvatia.webportal.controller.costinfo;

import obvatia.webportal.controller.AbstractMenuItemController;

/**
 * Base class of the controllers of the cost information pages that enter patient days and occupation levels.
 */
public abstract class PatientsAbstractAction extends AbstractMenuItemController {

	private static final long serialVersionUID = 1L;

}
