package obvatia.dto.mua.response;

import obvatia.dto.mua.MUAGarmentDTO;

import java.util.List;

/**
 * The wearer's inventory: its garments and how many pieces of each it has.
 */
public class GarmentsPerWearerResponseDTO extends MUABasicResponseDTO {

	private List<MUAGarmentDTO> garments;

	public List<MUAGarmentDTO> getGarments() {
		return garments;
	}

	public void setGarments(List<MUAGarmentDTO> garments) {
		this.garments = garments;
	}
}
