/*
 * Drives residential delivery scanning for one session. A scanned id code is looked up, checked
 * against the current client delivery note and loaded into the shared delivery form; a separate
 * process step then records it with any chosen flags. The same form carries rewash and repair
 * actions, flag linking, and the closing and printing of scanned notes. The scan and flag panels
 * call back into this controller, so init must register it on them first. Errors reach the user as
 * a message written to the form plus a client script that opens a dialog.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.bl.garment.Flag;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.PWBException;
import obvatia.bl.pwb.ResidentialDeliveryPO;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.dto.DTONumber;
import obvatia.exceptions.ServerArchipelException;
import obvatia.residential.menu.WebPageResidential;
import obvatia.residential.model.pwb.residentialdelivery.ResidentialDeliveryForm;
import obvatia.util.ABSResourceBundle;
import obvatia.x.controller.AbstractController;
import obvatia.x.controller.scan.ITSScanController;
import obvatia.x.controller.scan.ITSSelectFlagController;
import obvatia.x.model.scan.ScanPanel;
import obvatia.x.model.selectflag.SelectFlagPanel;
import obvatia.x.util.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.primefaces.PrimeFaces;

@Named
@SessionScoped
public class ResidentialDeliveryScanController extends AbstractController<Product, ResidentialDeliveryForm>
		implements ITSScanController, ITSSelectFlagController {
	@Inject
	private ResidentialDeliveryForm form;
	@Inject
	private ScanPanel scanPanel;
	@Inject
	private SelectFlagPanel selectFlagPanel;
	@Inject
	ProcessCDNController processCDN;
	@Inject
	PrintCDNController printCDN;

	/**
	 * Supplies the user-facing messages. It is transient, so default serialization skips it, and
	 * it is set only in init.
	 */
	private transient ABSResourceBundle res;
	private Language language;
	/**
	 * Flags chosen for the next scan, supplied through setScanFlags. actionProcessScan casts this
	 * list to ArrayList, so any non-null value must be one.
	 */
	private List<ScanFlagVO> scanFlags;

	@Override
	@PostConstruct
	public void init() {
		super.init();
		scanPanel.setParentController(this);
		selectFlagPanel.setParentController(this);
		logger.debug("ConversationBean " + conversationBean);
		logger.debug("CDI for class " + this.getClass().getName() + (conversationBean.getConversation() != null
				? conversationBean.getConversation().getId() : " NULL"));
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		language = (Language) Utils.getHttpSessionAttr("currentLanguage");
	}

	public void setLastIdCode() {
		form.getDtoURI().setLastScannedIdCode(scanPanel.getIdCode());
	}

	/**
	 * Order matters here. The scanned-out mark is first narrowed to the current note, then
	 * validation may throw before the form is filled. A rejected code therefore leaves the
	 * previous item shown.
	 */
	public void actionScan(String idCode) throws Exception {
		ResidentialDeliveryPO<UniqueResidentialItem> resDpo = Utils.getProxy().getPWBMgr().getURIForScan(idCode,
				form.getScannedCDNids(), language.getID());
		if (resDpo != null && resDpo.getUri() != null)
			setAlreadyScannedOutWhenOnSameCDN(resDpo.getUri(), form.getCurrentCDN());
		validateURI(resDpo);
		form.fillInfoFromDTO(resDpo);
	}

	/**
	 * Rejects a missing item, and rejects an item scanned out within the hours interval on a note
	 * other than the current one. An item already scanned out, or scanned out recently with no
	 * other open note, passes with only a warning.
	 */
	private void validateURI(ResidentialDeliveryPO<UniqueResidentialItem> resDpo) throws PWBException {
		if (resDpo == null || resDpo.getUri() == null)
			throw new PWBException(res.getString("msgCannotTakeURI"));
		if (isURIAlreadyScannedOutInHoursIntervalOnAnotherCDN(resDpo.getUri(), form.getCurrentCDN()))
			throw new PWBException(MessageFormat.format(res.getString("ItemHasAlreadyBeen"),
					resDpo.getUri().getPrimaryid()));
		// Already scanned-out items only get a warning; their data is still shown
		if (isSkipProcessScan(resDpo.getUri()))
			handleWarning(MessageFormat.format(res.getString("ItemHasAlreadyBeen"), resDpo.getUri().getPrimaryid()));

	}

	private boolean isURIAlreadyScannedOutInHoursIntervalOnAnotherCDN(UniqueResidentialItem uri,
			ClientDeliveryNote cdn) {
		// When no note is current this is false, so a recent scan-out only triggers a warning.
		return uri.isAlreadyScannedOutInHoursInterval() && cdn != null && !isSameCDN(uri, cdn);
	}

	private void setAlreadyScannedOutWhenOnSameCDN(UniqueResidentialItem uri, ClientDeliveryNote cdn) {
		// Keeps the scanned-out mark only when no note is open or the item's last outscan note has
		// the current note's id. For example, an item last scanned out on note 5 while note 7 is
		// current loses the mark.
		uri.setAlreadyScannedOut(uri.isAlreadyScannedOut() && (cdn == null || isSameCDN(uri, cdn)));
	}

	private boolean isSameCDN(UniqueResidentialItem uri, ClientDeliveryNote cdn) {
		// False when the item has no recorded outscan note.
		return cdn != null && uri.getLastOutscanDelNote() != null && uri.getLastOutscanDelNote().getID() == cdn.getID();
	}

	/**
	 * Items matching this check are shown with a warning but are never processed again by
	 * actionProcessScan.
	 */
	private boolean isSkipProcessScan(UniqueResidentialItem uniqueResidentialItem) {
		return uniqueResidentialItem.isAlreadyScannedOut() || uniqueResidentialItem.isAlreadyScannedOutInHoursInterval();
	}

	public List<Flag> getFlagList() {
		return form.getUri().getAllUniqueResidentialItemFlags();
	}

	public void actionsBeforeScanning() {
		selectFlagPanel.setFlagsLoaded(false);
	}

	public void resetForm() {
		form.setUri(null);
		form.setPlaceFlagEnabled(false);
		form.reset();
	}

	public void handleException(Exception e) {
		form.setMessage(e.getMessage());
		PrimeFaces.current().executeScript("PF('residentialDeliveryErrorDlg').show()"); // show modal dialog
	}

	public void actionProcessScan() throws ServerArchipelException {
		// Uses the same skip check as validation, so a warned item is not sent for processing.
		if (!isSkipProcessScan(form.getUri())) {
			Utils.getProxy().getPWBMgr().processURIForSCAN(form.getUri(), (ArrayList<ScanFlagVO>) scanFlags, true);
		}
	}

	private void handleWarning(String warn) {
		form.setMessage(warn);
		PrimeFaces.current().executeScript("PF('residentialDeliveryWarningDlg').show()"); // show modal dialog
	}

	/**
	 * Enables flag placement for the just-processed item, refreshes the form's charts and resets
	 * the flag panel's selection.
	 */
	public void actionAfterProcessScan() {
		form.setPlaceFlagEnabled(true);
		form.actionAfterProcessScan();
		form.updateDonutModels();
		selectFlagPanel.setSelectedFlag(0L);

	}

	/**
	 * Undo sets a one-shot skip flag: the next call only clears it and does nothing else. On
	 * success the rewash button is disabled and the wash count rises by one. On failure the button
	 * is re-enabled so the user can retry.
	 */
	public void rewash() {
		if (form.isSkipRewash()) {
			form.setSkipRewash(false);
			return;
		}
		try {
			if (form.getUri() == null)
				throw new PWBException(res.getString("msgCannotTakeURI"));
			Utils.getProxy().getPWBMgr().processURIForRewashRepair(form.getUri(), 4L);
			form.setRewashEnabled(false);
			form.setNumberOfWashes(form.getNumberOfWashes() + 1);
		} catch (Exception e) {
			form.setRewashEnabled(true);
			handleException(e);
		}
	}

	/**
	 * Mirrors rewash, except that after a failure the button state comes from
	 * form.shouldAllowRepair instead of being re-enabled outright.
	 */
	public void repair() {
		if (form.isSkipRepair()) {
			form.setSkipRepair(false);
			return;
		}
		try {
			if (form.getUri() == null)
				throw new PWBException(res.getString("msgCannotTakeURI"));
			Utils.getProxy().getPWBMgr().processURIForRewashRepair(form.getUri(), 3L);
			form.setRepairEnabled(false);
			form.setNumberOfRepairs(form.getNumberOfRepairs() + 1);
		} catch (Exception e) {
			form.setRepairEnabled(form.shouldAllowRepair());
			handleException(e);
		}
	}

	public void undoRewash() {
		form.setSkipRewash(true);
	}

	public void undoRepair() {
		form.setSkipRepair(true);
	}

	public void printCDN() {
		try {
			// At least one scanned note id is required. An empty list raises the no-id-codes
			// message, which the catch shows.
			if ((form.getCurrentCDN() == null && form.getLastClientCDN() == null
					&& form.getScannedCDNids() == null) || form.getScannedCDNids().isEmpty())
				throw new PWBException(res.getString("msgNoIDcodes"));
			// The current note's id and number are captured before the notes are closed and the
			// form is reinitialised, so printing still targets that note.
			DTONumber cdnDTO = new DTONumber(form.getCurrentCDN().getID());
			cdnDTO.setNumber(form.getCurrentCDN().getNoteNumber());
			processCDN.doProcess(form.getScannedCDNids());
			// The note is remembered so that reprintLastCDN can print it again.
			form.setLastClientCDN(form.getCurrentCDN());
			form.initForm();
			form.setPlaceFlagEnabled(false);
			clearScanFlagPanel();
			printCDN.setCdnDTO(cdnDTO);
			printCDN.doPrint();
		} catch (Exception e) {
			handleException(e);
		}
	}

	public void clearScanFlagPanel() {
		scanPanel.clear();
	}

	public void reprintLastCDN() {
		try {
			// Rebuilds the print DTO from the note remembered by the last successful printCDN; any
			// failure is shown through handleException.
			DTONumber cdnDTO = new DTONumber(form.getLastClientCDN().getID());
			cdnDTO.setNumber(form.getLastClientCDN().getNoteNumber());
			printCDN.setCdnDTO(cdnDTO);
			printCDN.doPrint();
		} catch (Exception e) {
			handleException(e);
		}
	}

	public String actionMissingItems() {
		return WebPageResidential.MISSING_ITEMS.getNameRedirect(); // redirect to new page
	}

	@Override
	public ResidentialDeliveryForm getForm() {
		return form;
	}

	@Override
	public void setForm(ResidentialDeliveryForm form) {
		this.form = form;
	}

	public void setScanFlags(List<ScanFlagVO> scanFlags) {
		this.scanFlags = scanFlags;
	}

	/*
	 * Link selected flag from Flags Table to Uri (method called from select flag
	 * table)
	 */
	public void linkSelectedFlagToItem(UniqueResidentialItemFlag uriF) {
		// The store call takes lists, so the single flag and the form's current item are each
		// wrapped in a one-element list.
		ArrayList<UniqueResidentialItemFlag> flagsList = new ArrayList<UniqueResidentialItemFlag>(Arrays.asList(uriF));
		ArrayList<UniqueResidentialItem> uriList = new ArrayList<UniqueResidentialItem>(Arrays.asList(form.getUri()));
		try {
			Utils.getProxy().getPWBMgr().storeFlagsOfAllUniqueResidentialItem(uriList, flagsList, false);
		} catch (Exception e) {
			handleException(e);
		}
	}
}
