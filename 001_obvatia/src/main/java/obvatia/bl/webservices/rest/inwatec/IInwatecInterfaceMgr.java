/*
 * Two calls that each answer with a plain String: one keyed by plant and packing-department codes,
 * one driven by a packing-note request DTO.
 */
package obvatia.bl.webservices.rest.inwatec;

import obvatia.dto.inwatec.DTOPackingNoteInwatecRequest;
import obvatia.exceptions.ServerArchipelException;

public interface IInwatecInterfaceMgr {

	public String getPackingPriorityList(String plantCode, String packingDepartmentCode) throws ServerArchipelException;

	public String setPackingStatus(DTOPackingNoteInwatecRequest packingNoteInwatecRequest) throws ServerArchipelException;

}
