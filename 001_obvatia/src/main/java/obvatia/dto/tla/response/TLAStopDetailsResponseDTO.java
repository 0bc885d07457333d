/*
 * A serializable response with an error code, one stop, and that stop's containers and packing
 * notes. It has only getters and setters, so each field holds what was last set.
 */
package obvatia.dto.tla.response;

import obvatia.dto.tla.TLAContainerDTO;
import obvatia.dto.tla.TLAPackingNoteDTO;
import obvatia.dto.tla.TLAStopDTO;

import java.io.Serializable;
import java.util.List;

/**
 * The containers and packing notes of one customer of a route control.
 */
public class TLAStopDetailsResponseDTO implements Serializable {

	private String errorCode;
	private TLAStopDTO stop;
	/**
	 * Both lists are kept by reference and stay null until they are set.
	 */
	private List<TLAContainerDTO> containers;
	private List<TLAPackingNoteDTO> packingNotes;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public TLAStopDTO getStop() {
		return stop;
	}

	public void setStop(TLAStopDTO stop) {
		this.stop = stop;
	}

	public List<TLAContainerDTO> getContainers() {
		return containers;
	}

	public void setContainers(List<TLAContainerDTO> containers) {
		this.containers = containers;
	}

	public List<TLAPackingNoteDTO> getPackingNotes() {
		return packingNotes;
	}

	public void setPackingNotes(List<TLAPackingNoteDTO> packingNotes) {
		this.packingNotes = packingNotes;
	}

}
