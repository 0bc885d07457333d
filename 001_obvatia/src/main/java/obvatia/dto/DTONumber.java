/*
 * Persistent object carrying a long number and a name; the number has a setter, the name only a
 * getter.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTONumber extends PersistentObject {

	private long number;
	private String name;

	public DTONumber() {
		this(-1);
	}

	public DTONumber(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// The name defaults to empty, while number is left at 0.
		name = "";
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

}
