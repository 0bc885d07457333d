package obvatia.x.model.selectflag;

import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.x.controller.scan.ITSSelectFlagController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.enterprise.context.Dependent;

/**
 * The panel in which the user selects a flag to place on the current item. The flags come from the controller of the
 * page, see {@link ITSSelectFlagController}, and are loaded again after {@link #setFlagsLoaded(boolean)
 * setFlagsLoaded(false)}.
 */
@Dependent
public class SelectFlagPanel implements Serializable {

	private static final long serialVersionUID = 1L;

	private ITSSelectFlagController parentController;
	private boolean flagsLoaded;
	private List<Flag> flags = new ArrayList<>();
	private long selectedFlag;

	public void setParentController(ITSSelectFlagController parentController) {
		this.parentController = parentController;
	}

	public boolean isFlagsLoaded() {
		return flagsLoaded;
	}

	public void setFlagsLoaded(boolean flagsLoaded) {
		this.flagsLoaded = flagsLoaded;
	}

	/**
	 * @return the flags to choose from, loaded from the controller when needed
	 */
	public List<Flag> getFlags() {
		if (!flagsLoaded) {
			List<Flag> list = parentController == null ? null : parentController.getFlagList();
			flags = list == null ? new ArrayList<>() : new ArrayList<>(list);
			flagsLoaded = true;
		}
		return flags;
	}

	/**
	 * @return the ID of the selected flag, 0 when none is selected
	 */
	public long getSelectedFlag() {
		return selectedFlag;
	}

	public void setSelectedFlag(long selectedFlag) {
		this.selectedFlag = selectedFlag;
	}

	/**
	 * Places the selected flag on the current item.
	 */
	public void placeSelectedFlag() {
		Flag flag = getFlags().stream().filter(f -> f.getID() == selectedFlag).findFirst().orElse(null);
		if (flag == null) {
			return;
		}
		parentController.linkSelectedFlagToItem(toItemFlag(flag));
	}

	private static UniqueResidentialItemFlag toItemFlag(Flag flag) {
		if (flag instanceof UniqueResidentialItemFlag) {
			return (UniqueResidentialItemFlag) flag;
		}
		UniqueResidentialItemFlag itemFlag = new UniqueResidentialItemFlag(flag.getID());
		itemFlag.setCode(flag.getCode());
		itemFlag.setDescription(flag.getDescription());
		itemFlag.setFlagType(flag.getFlagType());
		itemFlag.setStartDate(new Date());
		return itemFlag;
	}
}
