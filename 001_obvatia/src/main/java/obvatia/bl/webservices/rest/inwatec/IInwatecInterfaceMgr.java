package obvatia.bl.webservices.rest.inwatec;

import obvatia.dto.inwatec.DTOPackingNoteInwatecRequest;
import obvatia.exceptions.ServerArchipelException;

public interface IInwatecInterfaceMgr {

	public String getPackingPriorityList(String text, String text1) throws ServerArchipelException;

	public String setPackingStatus(DTOPackingNoteInwatecRequest dTOPackingNoteInwatecRequest) throws ServerArchipelException;

}
