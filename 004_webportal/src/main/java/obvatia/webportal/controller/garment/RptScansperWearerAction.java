package obvatia.webportal.controller.garment;

public class RptScansperWearerAction {

	private Object form;

	public Object getForm() {
		return form;
	}

	public void submitReportWithoutSaveUserSettings() {
		// TODO
	}

}
