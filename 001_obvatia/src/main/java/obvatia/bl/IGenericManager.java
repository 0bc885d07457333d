package obvatia.bl;

import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.applicationaccess.WebUserSession;
import obvatia.bl.garment.CustomerGarmentDispenser;
import obvatia.bl.plant.Plant;
import obvatia.util.SelectionCriteria;

public interface IGenericManager {

	public long genericCreate(WebUserSession webUserSession);

	public Object genericLoad(long id, Class<Plant> class1);

	public Object genericGetAll(SelectionCriteria selectionCriteria, Class<EmailSetting> class1);

	public Object genericLoad(long id, Class<CustomerGarmentDispenser> class1, boolean flag);

	public POUpdateInfo getPOUpdateInfo(String text, long id);

	public POUpdateInfo getPOUpdateInfo(String text, String text1, long id);

}
