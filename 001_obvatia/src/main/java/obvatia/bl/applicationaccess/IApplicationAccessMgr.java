package obvatia.bl.applicationaccess;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.SystemUserWebGridSettings;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IApplicationAccessMgr {

	public Object getChSetForLabels() throws ServerArchipelException;

	public ArrayList createPrinterQueueRecord(ArrayList arrayList, int number, long id, long id3, int number4, boolean flag) throws ServerArchipelException;

	public IPrintQueue createPrinterQueueTestRecord(long id, long id1) throws ServerArchipelException;

	public void actionsAfterPrintLabelDirectly(IPrintQueue iPrintQueue, boolean flag) throws ServerArchipelException;

	public PrintQueueResidentialItem createResidentialPrinterQueueRecord(PersistentObject persistentObject, long id, long id2, long id3, int number, boolean flag, boolean flag6) throws ServerArchipelException;

	public boolean isAnyLabelPrinterDefined(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public PrintQueue createPrinterQueueRecord(PersistentObject persistentObject, int number, long id, long id3, int number4, int number5, int number6, Object object, boolean flag) throws ServerArchipelException;

	public SystemUserWebGridSettings getSavedSystemUserGridSettings(String text) throws ServerArchipelException;

	public void saveSystemUserWebGridSettings(SystemUserWebGridSettings systemUserWebGridSettings) throws ServerArchipelException;

}
