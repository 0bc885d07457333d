package obvatia.util;

import javax.swing.ImageIcon;

public class ABSIconProvider {

	public static ABSIconProvider getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

	public ImageIcon getImageIcon(String text) {
		throw new UnsupportedOperationException("getImageIcon");
	}

}
