package obvatia.bl.garment;

public class WorkOrderNotCompleteException extends Exception {

	public WorkOrderNotCompleteException() {
	}

	public WorkOrderNotCompleteException(String text) {
		super(text);
	}

}
