/*
 * Persistent system setting that holds a name, a type character and one value field for each of
 * several types (string, float, and date, int and long held as Object), plus a default-use flag.
 * The class has only getters, and fillDefaultValues is the only method here that assigns fields.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SystemSetting extends PersistentObject {

	private char typeOfValue;
	private String value;
	private Object dateValue;
	private float floatValue;
	private Object intValue;
	private Object longValue;
	private String name;
	private boolean useAsDefault;

	public SystemSetting() {
		this(-1);
	}

	public SystemSetting(long ID) {
		super(ID);
	}

	public char getTypeOfValue() {
		return typeOfValue;
	}

	public String getValue() {
		return value;
	}

	public Object getDateValue() {
		return dateValue;
	}

	public float getFloatValue() {
		return floatValue;
	}

	public Object getIntValue() {
		return intValue;
	}

	public Object getLongValue() {
		return longValue;
	}

	public String getName() {
		return name;
	}

	public boolean isUseAsDefault() {
		return useAsDefault;
	}

	public void fillDefaultValues() {
		value = "";
		name = "";
	}

}
