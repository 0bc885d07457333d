package obvatia.bl.customer;

import java.util.ArrayList;
import obvatia.exceptions.ServerArchipelException;

public interface ICustomerMgr {

	public ArrayList genericGetAll(Object object, Class<Day> class1) throws ServerArchipelException;

}
