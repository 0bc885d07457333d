/*
 * Wraps one MUAUniqueItemDTO, the scanned piece with its product, size and any flag, next to the
 * inherited error code.
 */
package obvatia.dto.mua.response;

import obvatia.dto.mua.MUAUniqueItemDTO;

/**
 * The garment a repair scan found.
 */
public class RepairScanResponseDTO extends MUABasicResponseDTO {

	private MUAUniqueItemDTO uniqueItem;

	public MUAUniqueItemDTO getUniqueItem() {
		return uniqueItem;
	}

	public void setUniqueItem(MUAUniqueItemDTO uniqueItem) {
		this.uniqueItem = uniqueItem;
	}
}
