package obvatia.webportal.validator;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;

/**
 * Common part of the validators of scanned ID codes (unique item IDs).
 */
public abstract class IDCodeValidatorAbstract {

	/** ID codes of decimal digits only. */
	public static final int FORMAT_NUMERIC = 1;
	/** ID codes of hexadecimal digits. */
	public static final int FORMAT_HEXADECIMAL = 2;
	/** ID codes of letters and digits. */
	public static final int FORMAT_ALPHANUMERIC = 3;

	/**
	 * Whether an ID code is written in the format of a unique ID configuration. A configuration without a format
	 * of its own takes the given format (the widest format of the configurations in use).
	 *
	 * @param configuration the unique ID configuration
	 * @param idCode the scanned ID code
	 * @param format the format to use when the configuration has none
	 * @return true when every character of the code is allowed by the format
	 */
	public static boolean doesMatchConfiguration(UniqueIdConfiguration configuration, String idCode, int format) {
		if (configuration == null || idCode == null || idCode.isEmpty()) {
			return false;
		}
		int usedFormat = configuration.getFormat() > 0 ? configuration.getFormat() : format;
		switch (usedFormat) {
		case FORMAT_NUMERIC:
			return idCode.matches("[0-9]+");
		case FORMAT_HEXADECIMAL:
			return idCode.matches("[0-9A-Fa-f]+");
		case FORMAT_ALPHANUMERIC:
		default:
			return idCode.matches("[0-9A-Za-z]+");
		}
	}

}
