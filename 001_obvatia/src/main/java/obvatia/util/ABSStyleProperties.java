/*
 * Defines one shared public color constant, a red with RGB values 204, 0, 0.
 */
package obvatia.util;

import java.awt.Color;

public class ABSStyleProperties {

	public static final Color NEW_RED_COLOR = new Color(204, 0, 0);
}
