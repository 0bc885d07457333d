/*
 * Backs the flags tab of one residential garment. initialize stores the garment's ID and label
 * code, resets the selection and start date, and loads both the flags on the garment and the flags
 * the user may pick. addFlag and removeFlag build a flag record marked 'I' or 'D' and pass it to
 * storeFlag. storeFlag sends it to the server together with the stored garment ID and label code,
 * then reloads the garment's flags so the grid shows what the server holds.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Flag;
import obvatia.bl.plant.Plant;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Controller of the flags tab of a residential garment: shows the flags placed
 * on the garment (unique residential item), places a new flag on it and
 * removes a flag from it.
 */
@Named
@ViewScoped
public class ResidentialFlagsController implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The flag type of the flags of residential items. */
	private static final long FLAG_TYPE_RESIDENTIAL_ITEM = 4L;

	/**
	 * Stays -1 until initialize runs; storeFlag sends this value as the garment's ID.
	 */
	private long uniqueResidentialItemID = -1L;
	private String primaryID;
	/**
	 * loadFlags replaces this list, and every path there assigns a non-null list, so the grid
	 * never gets null.
	 */
	private ArrayList<UniqueResidentialItemFlag> flags = new ArrayList<UniqueResidentialItemFlag>();
	/**
	 * Holds the same flags as flagItems minus the placeholder; addFlag looks the selected ID up
	 * here, so only listed flags can be placed.
	 */
	private ArrayList<Flag> selectableFlags = new ArrayList<Flag>();
	private ArrayList<SelectItem> flagItems = new ArrayList<SelectItem>();
	private long selectedFlagID;
	private Date startDate;
	private UniqueResidentialItemFlag selectedItemFlag;

	/**
	 * Loads the flags of a garment and the flags that can be placed on it.
	 *
	 * @param uniqueResidentialItemID
	 *          identifies the garment.
	 * @param primaryID
	 *          the ID code on the label of the garment.
	 */
	public void initialize(long uniqueResidentialItemID, String primaryID) {
		this.uniqueResidentialItemID = uniqueResidentialItemID;
		this.primaryID = primaryID;
		this.selectedFlagID = 0L;
		// The start date defaults to now on each initialize.
		this.startDate = new Date(System.currentTimeMillis());
		this.selectedItemFlag = null;
		loadFlags();
		loadSelectableFlags();
	}

	private void loadFlags() {
		WEBUser webUser = Utils.getCurrentWebUser();
		try {
			ArrayList<UniqueResidentialItemFlag> list = ProxyAppServer.getInstance().getPWBMgr()
					.getFlagsOfUniqueResidentialItem(uniqueResidentialItemID, webUser.getLanguage().getID());
			flags = list != null ? list : new ArrayList<UniqueResidentialItemFlag>();
		} catch (Exception e) {
			flags = new ArrayList<UniqueResidentialItemFlag>();
			WEBUtilities.handleException("Error loading the flags of the residential garment", e, FacesContext.getCurrentInstance());
		}
	}

	private void loadSelectableFlags() {
		WEBUser webUser = Utils.getCurrentWebUser();
		selectableFlags = new ArrayList<Flag>();
		flagItems = new ArrayList<SelectItem>();
		// The placeholder has value 0, the same value selectedFlagID is reset to, so the dropdown
		// shows it after a reset.
		flagItems.add(new SelectItem(Long.valueOf(0), Utils.translate("option.pleaseSelect")));

		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("flagType", 1, FLAG_TYPE_RESIDENTIAL_ITEM, 9);
		sc.addCondition("useinwebapplication", 1, Boolean.TRUE, 9);
		try {
			Plant plant = ProxyAppServer.getInstance().getWebPortalMgr().genericLoad(webUser.getPlant().getID(), Plant.class);
			ArrayList<Flag> list = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, Flag.class);
			// With no list from the server, only the placeholder is offered and selectableFlags
			// stays empty.
			if (list == null) {
				return;
			}
			// Descriptions are prepared for the user's and the plant's language before sorting, so
			// the order follows the text the user sees.
			WEBUtilities.prepareMLCollection(list, webUser.getLanguage(), plant != null ? plant.getLanguage() : null, null);
			WEBUtilities.sortCollection(list, "strDescription");
			for (Flag flag : list) {
				if (!flag.isAutoFlag() || flag.isAutoNotSelectableFlag()) {
					// A flag without a description is labelled with its code.
					String description = flag.getStrDescription() != null ? flag.getStrDescription() : flag.getCode();
					flagItems.add(new SelectItem(Long.valueOf(flag.getID()), description));
					selectableFlags.add(flag);
				}
			}
		} catch (Exception e) {
			WEBUtilities.handleException("Error loading the flags list", e, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Places the selected flag on the garment from the chosen start date on.
	 */
	public void addFlag() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Flag flag = null;
		// The loop has no break, so if two flags shared an ID the last one would be used.
		for (Flag f : selectableFlags) {
			if (f.getID() == selectedFlagID) {
				flag = f;
			}
		}
		// When nothing matches the selected ID, for example with the placeholder chosen, an error
		// is shown and the request is marked as failed validation; nothing is stored.
		if (flag == null) {
			facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("option.pleaseSelect"), null));
			facesContext.validationFailed();
			return;
		}

		UniqueResidentialItemFlag uriFlag = new UniqueResidentialItemFlag(flag.getID());
		uriFlag.setUniqueResidentialItemID(uniqueResidentialItemID);
		// A cleared start date falls back to the current time.
		uriFlag.setStartDate(startDate != null ? startDate : new Date(System.currentTimeMillis()));
		uriFlag.setFlagType(flag.getFlagType());
		uriFlag.setCode(flag.getCode());
		uriFlag.setDescription(flag.getStrDescription());
		uriFlag.setAllDescriptions(flag.getAllDescriptions());
		uriFlag.setDbFlag('I');
		storeFlag(uriFlag);
	}

	/**
	 * Removes a flag from the garment.
	 *
	 * @param itemFlag
	 *          the flag to remove, one of {@link #getFlags()}.
	 */
	public void removeFlag(UniqueResidentialItemFlag itemFlag) {
		if (itemFlag == null) {
			return;
		}
		// Sets the current garment's ID on the flag before marking it for deletion.
		itemFlag.setUniqueResidentialItemID(uniqueResidentialItemID);
		itemFlag.setDbFlag('D');
		storeFlag(itemFlag);
	}

	/**
	 * Removes the flag selected in the grid of the flags from the garment.
	 */
	public void removeSelectedFlag() {
		removeFlag(selectedItemFlag);
		// The grid selection is cleared even when the removal failed.
		selectedItemFlag = null;
	}

	private void storeFlag(UniqueResidentialItemFlag itemFlag) {
		// The server call takes lists of garments and flags; here each list holds exactly one
		// element.
		ArrayList<UniqueResidentialItem> items = new ArrayList<UniqueResidentialItem>(1);
		UniqueResidentialItem item = new UniqueResidentialItem(uniqueResidentialItemID);
		item.setPrimaryid(primaryID);
		items.add(item);
		ArrayList<UniqueResidentialItemFlag> flagsToStore = new ArrayList<UniqueResidentialItemFlag>(1);
		flagsToStore.add(itemFlag);
		try {
			ProxyAppServer.getInstance().getPWBMgr().storeFlagsOfAllUniqueResidentialItem(items, flagsToStore, false);
			// The selection is reset only after a successful store, so after a failure the user's
			// choice remains for another try.
			selectedFlagID = 0L;
		} catch (Exception e) {
			WEBUtilities.handleException("Update residential garment flags", e, FacesContext.getCurrentInstance());
		}
		// Reloading also runs after a failure, so the grid shows the server's state and not the
		// attempted change.
		loadFlags();
	}

	public long getUniqueResidentialItemID() {
		return uniqueResidentialItemID;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public ArrayList<UniqueResidentialItemFlag> getFlags() {
		return flags;
	}

	public ArrayList<SelectItem> getFlagItems() {
		return flagItems;
	}

	public long getSelectedFlagID() {
		return selectedFlagID;
	}

	public void setSelectedFlagID(long selectedFlagID) {
		this.selectedFlagID = selectedFlagID;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public UniqueResidentialItemFlag getSelectedItemFlag() {
		return selectedItemFlag;
	}

	public void setSelectedItemFlag(UniqueResidentialItemFlag selectedItemFlag) {
		this.selectedItemFlag = selectedItemFlag;
	}

}
