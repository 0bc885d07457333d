package obvatia.x.controller.scan;

import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.UniqueResidentialItemFlag;

import java.util.List;

/**
 * A controller of a page with a {@link obvatia.x.model.selectflag.SelectFlagPanel}: it gives the flags that can be
 * placed on the current item and places the one the user selects.
 */
public interface ITSSelectFlagController {

	/**
	 * @return the flags the user can choose from
	 */
	public List<Flag> getFlagList();

	/**
	 * Places the selected flag on the current item.
	 */
	public void linkSelectedFlagToItem(UniqueResidentialItemFlag flag);

}
