/*
 * Declares two plant calls: listing employees by selection criteria, optionally with children or
 * only active ones, and loading one plant by ID.
 */
package obvatia.bl.plant;

import java.util.ArrayList;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IPlantMgr {

	public ArrayList getAllEmployees(SelectionCriteria selectionCriteria, boolean loadChildren, boolean onlyActive) throws ServerArchipelException;

	public Plant genericLoad(long id, Class<Plant> poClass) throws ServerArchipelException;

}
