package obvatia.util;

import obvatia.bl.product.Color;

public class ABSStyleProperties {

	public static final Color NEW_RED_COLOR = new Color(204, 0, 0);
}
