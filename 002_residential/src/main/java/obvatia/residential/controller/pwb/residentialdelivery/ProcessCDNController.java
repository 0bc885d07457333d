/*
 * Closes the given client delivery notes through the business manager, passing the logged-in
 * user's employee, or null when the session has no profile. Exceptions propagate to the caller.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.List;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class ProcessCDNController implements Serializable {
	
	public void doProcess(List<Long> IDs) throws Exception {
		SysUserProfile sysUserProfile = Utils.getProxy().getUserSession().getSysUserProfile();
		Utils.getProxy().getPWBMgr().closeClientDeliveryNotesAndBatch(IDs, sysUserProfile != null ? sysUserProfile.getEmployee() : null);
	}
}
