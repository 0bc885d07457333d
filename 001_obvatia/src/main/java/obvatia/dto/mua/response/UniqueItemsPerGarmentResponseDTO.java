package obvatia.dto.mua.response;

import obvatia.dto.mua.MUAUniqueItemDTO;

import java.util.List;

/**
 * The pieces of one garment of the wearer's inventory.
 */
public class UniqueItemsPerGarmentResponseDTO extends MUABasicResponseDTO {

	private List<MUAUniqueItemDTO> uniqueItems;

	public List<MUAUniqueItemDTO> getUniqueItems() {
		return uniqueItems;
	}

	public void setUniqueItems(List<MUAUniqueItemDTO> uniqueItems) {
		this.uniqueItems = uniqueItems;
	}
}
