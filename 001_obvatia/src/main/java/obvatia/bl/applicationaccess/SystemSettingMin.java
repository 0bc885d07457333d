/*
 * Converts a SystemSetting into a compact serializable value chosen by its one-letter type code,
 * and copies its use-as-default flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.util.MessageQueueThread;

import java.io.Serializable;

public class SystemSettingMin implements Serializable {
	protected Object value;
	protected boolean usedAsDefault;

	public SystemSettingMin() {
	}

	public SystemSettingMin(MessageQueueThread errorLog, SystemSetting ss) {
		try {
			// Unknown codes fall through to the raw string, like 'S'.
			switch (ss.getTypeOfValue()) {
			case 'B':
				// Only exactly "Y" gives true; "y" or null give false.
				this.value = "Y".equals(ss.getValue());
				break;
			case 'C':
				this.value = ss.getValue().charAt(0); // so far always convert
														// to character
				break;
			case 'D':
				this.value = ss.getDateValue();
				break;
			case 'F':
				this.value = new Float(ss.getFloatValue());
				break;
			case 'I':
				this.value = ss.getIntValue();
				break;
			case 'L':
				this.value = ss.getLongValue();
				break;
			case 'S':
				this.value = ss.getValue();
				break;
			default:
				this.value = ss.getValue();
				break;
			}
		} catch (Exception e) {
			// Any conversion failure, such as charAt(0) on an empty string, leaves value null;
			// usedAsDefault is still copied afterwards.
			if (errorLog != null)
				errorLog.add("System setting " + ss.getName() + " has a wrong type: " + ss.getTypeOfValue() + " for value " + ss.getValue());
			else
				e.printStackTrace();
		}
		this.usedAsDefault = ss.isUseAsDefault();
	}

	public Object getValue() {
		return this.value;
	}

	public boolean isUsedAsDefault() {
		return this.usedAsDefault;
	}

	@Override
	public String toString() {
		return "value:" + this.value;
	}

}
