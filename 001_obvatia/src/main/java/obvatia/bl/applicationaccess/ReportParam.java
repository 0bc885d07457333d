/*
 * Parameters for a report: numbered long, int and double values, two dates, two strings and a copy
 * count, all set through setters only.
 */
package obvatia.bl.applicationaccess;

import java.util.Date;
import obvatia.bl.PersistentObject;

public class ReportParam extends PersistentObject {

	private long numberValue;
	private long number1Value;
	private int number2Value;
	private int number3Value;
	private int number4Value;
	private Date dateValue1;
	private String stringValue;
	private Date dateValue2;
	private long number5Value;
	private long number6Value;
	private int copyNumber;
	private double number7Value;
	private String stringValue1;

	public ReportParam() {
		this(-1);
	}

	/**
	 * Neither constructor runs fillDefaultValues, so both strings start out null.
	 */
	public ReportParam(long ID) {
		super(ID);
	}

	/**
	 * Calls PersistentObject's no-argument constructor, so the ID is -1; the argument sets no
	 * field.
	 */
	public ReportParam(String text) {
	}

	public void setNumberValue(long id) {
		this.numberValue = id;
	}

	public void setNumber1Value(long id) {
		this.number1Value = id;
	}

	public void setNumber2Value(int number) {
		this.number2Value = number;
	}

	public void setNumber3Value(int number) {
		this.number3Value = number;
	}

	public void setNumber4Value(int number) {
		this.number4Value = number;
	}

	public void setDateValue1(Date date) {
		this.dateValue1 = date;
	}

	public void setStringValue(String text) {
		this.stringValue = text;
	}

	/**
	 * Only the strings get defaults; the numbers stay 0 and the dates stay null.
	 */
	public void fillDefaultValues() {
		stringValue = "";
		stringValue1 = "";
	}

	public void setDateValue2(Date date) {
		this.dateValue2 = date;
	}

	public void setNumber5Value(long id) {
		this.number5Value = id;
	}

	public void setNumber6Value(long id) {
		this.number6Value = id;
	}

	public void setCopyNumber(int number) {
		this.copyNumber = number;
	}

	/**
	 * The only floating-point parameter; the other numbers are int or long.
	 */
	public void setNumber7Value(double value) {
		this.number7Value = value;
	}

	public void setStringValue1(String text) {
		this.stringValue1 = text;
	}

}
