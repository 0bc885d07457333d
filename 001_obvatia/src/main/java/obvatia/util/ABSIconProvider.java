package obvatia.util;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Loads the icons of the desktop screens from the class path, once each.
 */
public class ABSIconProvider {

	private static final Logger logger = Logger.getLogger(ABSIconProvider.class);

	private static final ABSIconProvider INSTANCE = new ABSIconProvider();

	private final Map<String, ImageIcon> icons = new ConcurrentHashMap<String, ImageIcon>();

	private ABSIconProvider() {
	}

	public static ABSIconProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * @param path
	 *            the absolute resource path of the image, for instance <code>/obvatia/icons/Print.gif</code>
	 * @return the icon; an empty 16x16 icon when there is no such image (the omission is logged)
	 */
	public ImageIcon getImageIcon(String path) {
		return icons.computeIfAbsent(path, p -> {
			URL url = ABSIconProvider.class.getResource(p);
			if (url == null) {
				logger.warn("Icon " + p + " not found on the class path");
				return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
			}
			return new ImageIcon(url);
		});
	}

}
