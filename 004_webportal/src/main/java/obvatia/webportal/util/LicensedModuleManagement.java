package obvatia.webportal.util;

import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.proxy.ProxyUtils;

import java.io.Serializable;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Licence check of the web portal: finds out which licensed modules a plant has, from the module lists of the
 * application server's licence, and keeps the answers in the web user's session. A module counts as licensed only
 * when the server's module list of the plant names it; when the lists cannot be read, no module is licensed.
 */
@ApplicationScoped
public class LicensedModuleManagement implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Checks the given modules for a plant and stores the result of each, a Boolean, in the session attribute of
	 * the module.
	 *
	 * @param plant the plant whose licence is checked
	 * @param modules the modules to check
	 * @param overwriteExistingAttributes true to replace a result already in the session, false to keep it
	 * @param reloadModuleLists true to read the module lists anew from the application server before checking
	 */
	public void storeLicensedModuleInfoIntoSessionAttributes(Plant plant, List<LicensedModuleEnum> modules,
			boolean overwriteExistingAttributes, boolean reloadModuleLists) {
		HttpSession session = ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest())
				.getSession();
		if (reloadModuleLists) {
			ProxyUtils.getInstance().resetCache();
		}
		for (LicensedModuleEnum module : modules) {
			if (overwriteExistingAttributes || session.getAttribute(module.getSessionAttribute()) == null) {
				session.setAttribute(module.getSessionAttribute(), Boolean.valueOf(hasModule(plant, module)));
			}
		}
	}

	/**
	 * Whether the licence grants the module to the plant.
	 *
	 * @param plant the plant
	 * @param module the module
	 * @return true only when the application server's module list of the plant names the module
	 */
	public boolean hasModule(Plant plant, LicensedModuleEnum module) {
		if (plant == null || plant.getCode() == null) {
			return false;
		}
		try {
			return ProxyUtils.getInstance().hasModule(ProxyAppServer.getInstance(), plant.getCode(), module.getModuleCode());
		} catch (ServerArchipelException e) {
			Logger.log("Cannot check the licence of module " + module.getModuleCode(), e);
			return false;
		}
	}

}
