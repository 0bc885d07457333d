package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/**
 * An LTX sorting device of the residential sorting line. The device checks each command it gets with check digits
 * that close the command (field [CHECK] of a {@link LTXSortingDeviceMessage}).
 */
public class LTXSortingDevice extends PersistentObject {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	public LTXSortingDevice() {
		this(-1);
	}

	public LTXSortingDevice(long ID) {
		super(ID);
	}

	/**
	 * Calculates the check digits of a command: the sum of the codes of all its characters modulo 256, written as
	 * two upper case hexadecimal digits.
	 *
	 * @param message the part of the command in front of the check digits (special characters already replaced)
	 * @return the two check digits, "00" for an empty or missing message
	 */
	public String calculateCheckDigits(String message) {
		int sum = 0;
		if (message != null) {
			for (int i = 0; i < message.length(); i++) {
				sum = (sum + message.charAt(i)) & 0xFF;
			}
		}
		return new String(new char[] { HEX_DIGITS[(sum >> 4) & 0x0F], HEX_DIGITS[sum & 0x0F] });
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
