package obvatia.bl.garment;

import obvatia.exceptions.ServerArchipelException;

/**
 * Raised by the application server when a work order cannot be generated
 * because the wearer inventory it is made from is not complete.
 */
public class WorkOrderNotCompleteException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public WorkOrderNotCompleteException() {
	}

	public WorkOrderNotCompleteException(String text) {
		super(text);
	}

}
