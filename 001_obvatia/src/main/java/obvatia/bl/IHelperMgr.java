package obvatia.bl;

import obvatia.bl.garment.Wearer;
import obvatia.exceptions.ServerArchipelException;

public interface IHelperMgr {

	public Object genericLoad(long id, Class<Wearer> class1) throws ServerArchipelException;

}
