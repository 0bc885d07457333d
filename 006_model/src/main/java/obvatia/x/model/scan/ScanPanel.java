package obvatia.x.model.scan;

import obvatia.x.controller.scan.ITSScanController;

import java.io.Serializable;

import javax.enterprise.context.Dependent;

/**
 * The panel in which the user scans (or types) the id code of an item. The scan is handled by the controller of the
 * page, see {@link ITSScanController}.
 */
@Dependent
public class ScanPanel implements Serializable {

	private static final long serialVersionUID = 1L;

	private ITSScanController parentController;
	private String idCode;

	public void setParentController(ITSScanController parentController) {
		this.parentController = parentController;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	/**
	 * Handles the id code entered in the panel: runs the scan steps of the controller; an error of a step stops the
	 * scan, resets the controller's form and is shown by the controller. An empty id code is ignored.
	 */
	public void scan() {
		if (idCode == null || idCode.trim().isEmpty()) {
			return;
		}
		idCode = idCode.trim();
		try {
			parentController.setLastIdCode();
			parentController.actionsBeforeScanning();
			parentController.actionScan(idCode);
			parentController.actionProcessScan();
			parentController.actionAfterProcessScan();
		} catch (Exception e) {
			parentController.resetForm();
			parentController.handleException(e);
		}
	}

	/**
	 * Empties the panel.
	 */
	public void clear() {
		idCode = null;
	}
}
