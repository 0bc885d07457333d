/*
 * Returns the wearer's repairs as a list of MUARepairDTO; a null completed date in an entry marks
 * that repair as still pending.
 */
package obvatia.dto.mua.response;

import obvatia.dto.mua.MUARepairDTO;

import java.util.List;

/**
 * The wearer's repairs, pending and completed.
 */
public class RepairsPerWearerResponseDTO extends MUABasicResponseDTO {

	private List<MUARepairDTO> repairs;

	public List<MUARepairDTO> getRepairs() {
		return repairs;
	}

	public void setRepairs(List<MUARepairDTO> repairs) {
		this.repairs = repairs;
	}
}
