package obvatia.x.controller.scan;

/**
 * A controller of a page with a {@link obvatia.x.model.scan.ScanPanel}: it handles the id codes scanned in the panel.
 * A scan runs {@link #setLastIdCode()}, {@link #actionsBeforeScanning()}, {@link #actionScan(String)},
 * {@link #actionProcessScan()} and {@link #actionAfterProcessScan()}; after an error of any step the form is reset
 * ({@link #resetForm()}) and the error goes to {@link #handleException(Exception)}.
 */
public interface ITSScanController {

	/**
	 * Remembers the id code just scanned in the panel.
	 */
	public void setLastIdCode();

	public void actionsBeforeScanning();

	/**
	 * Looks up and checks the scanned item.
	 *
	 * @param idCode the scanned id code
	 */
	public void actionScan(String idCode) throws Exception;

	/**
	 * Registers the scan of the item on the application server.
	 */
	public void actionProcessScan() throws Exception;

	public void actionAfterProcessScan();

	/**
	 * Empties the form, so that no earlier item stays shown after a failed scan.
	 */
	public void resetForm();

	/**
	 * Shows the error of a scan to the user.
	 */
	public void handleException(Exception e);

}
