/*
 * Contract for objects whose list of DialogFlexFields can be read and replaced as a whole.
 */
package obvatia.bl.applicationaccess;

import java.util.ArrayList;

public interface IFlexFieldsAwarePO {

	public ArrayList<DialogFlexFields> getAllDialogFlexFields();

	public void setAllDialogFlexFields(ArrayList<DialogFlexFields> allDialogFlexFields);

}
