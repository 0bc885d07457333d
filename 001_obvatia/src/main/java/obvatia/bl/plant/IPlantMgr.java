package obvatia.bl.plant;

import java.util.ArrayList;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IPlantMgr {

	public ArrayList getAllEmployees(SelectionCriteria selectionCriteria, boolean flag, boolean flag2) throws ServerArchipelException;

	public Plant genericLoad(long id, Class<Plant> class1) throws ServerArchipelException;

}
