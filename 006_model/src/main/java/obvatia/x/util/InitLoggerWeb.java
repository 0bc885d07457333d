package obvatia.x.util;

public class InitLoggerWeb {

	public static Object initLogger(String text) {
		throw new UnsupportedOperationException("initLogger");
	}

}
