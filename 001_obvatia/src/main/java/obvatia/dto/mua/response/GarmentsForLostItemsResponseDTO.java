package obvatia.dto.mua.response;

import obvatia.bl.garment.Flag;
import obvatia.dto.mua.MUAUniqueItemDTO;

import java.util.List;

/**
 * What a lost item report chooses from: the wearer's garments in circulation (with the flag of a
 * pending report) and the lost item flags of the wearer's plant (phone, keys, wallet...).
 */
public class GarmentsForLostItemsResponseDTO extends MUABasicResponseDTO {

	private List<MUAUniqueItemDTO> garments;
	private List<Flag> lostItemFlags;

	public List<MUAUniqueItemDTO> getGarments() {
		return garments;
	}

	public void setGarments(List<MUAUniqueItemDTO> garments) {
		this.garments = garments;
	}

	public List<Flag> getLostItemFlags() {
		return lostItemFlags;
	}

	public void setLostItemFlags(List<Flag> lostItemFlags) {
		this.lostItemFlags = lostItemFlags;
	}
}
