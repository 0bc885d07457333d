package obvatia.util;

/**
 * A {@link JGenerationProgress} whose window is modal: showing it blocks the rest of the program until the user
 * closes it, so the process it follows is started on another thread.
 */
public class JModalGenerationProgress extends JGenerationProgress {

	public JModalGenerationProgress(String title) {
		super(title, true);
	}

}
