package obvatia.dto.mua.response;

/**
 * Which tiles the dashboard shows, as the wearer's customer has My Uniform Assistant set up.
 */
public class DashboardResponseDTO extends MUABasicResponseDTO {

	private boolean showMyGarments;
	private boolean showRepairs;
	private boolean showLostAndFound;

	public boolean isShowMyGarments() {
		return showMyGarments;
	}

	public void setShowMyGarments(boolean showMyGarments) {
		this.showMyGarments = showMyGarments;
	}

	public boolean isShowRepairs() {
		return showRepairs;
	}

	public void setShowRepairs(boolean showRepairs) {
		this.showRepairs = showRepairs;
	}

	public boolean isShowLostAndFound() {
		return showLostAndFound;
	}

	public void setShowLostAndFound(boolean showLostAndFound) {
		this.showLostAndFound = showLostAndFound;
	}
}
