package obvatia.util;

public class ABSAES128Encryption {

	public static ABSAES128Encryption getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

	public String encrypt(String text, String text1) {
		throw new UnsupportedOperationException("encrypt");
	}

	public String decrypt(String text, String text1) {
		throw new UnsupportedOperationException("decrypt");
	}

}
