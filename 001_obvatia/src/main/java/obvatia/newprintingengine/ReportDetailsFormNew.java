package obvatia.newprintingengine;

public class ReportDetailsFormNew {

	private Object locationRelativeTo;
	private boolean visible;

	public ReportDetailsFormNew(ReportEngineNew reportEngineNew) {
	}

	public void dispose() {
		// TODO
	}

	public void setLocationRelativeTo(Object object) {
		this.locationRelativeTo = object;
	}

	public void setVisible(boolean flag) {
		this.visible = flag;
	}

}
