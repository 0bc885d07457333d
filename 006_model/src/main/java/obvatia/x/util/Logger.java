package obvatia.x.util;

public class Logger {

	public Logger(Class<?> class0) {
	}

	public static void checkLog4JJarIncludes() {
		// TODO
	}

	public Object info(String text) {
		throw new UnsupportedOperationException("info");
	}

	public void error(Exception exception) {
		// TODO
	}

}
