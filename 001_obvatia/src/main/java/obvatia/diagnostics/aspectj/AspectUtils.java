package obvatia.diagnostics.aspectj;

public class AspectUtils {

	public static boolean isEnabled() {
		throw new UnsupportedOperationException("isEnabled");
	}

	public static char getLogFolder() {
		throw new UnsupportedOperationException("getLogFolder");
	}

	public static void setEnabled(boolean flag) {
		// TODO
	}

}
