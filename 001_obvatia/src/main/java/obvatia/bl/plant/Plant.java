/*
 * Read-only plant record with code, country, language, name and timezone; no setters exist here.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Language;

public class Plant extends PersistentObject {

	private String code;
	private Country country;
	private Language language;
	private String name;
	private String timezone;

	public Plant() {
		this(-1);
	}

	public Plant(long ID) {
		super(ID);
	}

	/**
	 * Only name and timezone get empty-string defaults; code, country and language are not
	 * touched.
	 */
	public void fillDefaultValues() {
		name = "";
		timezone = "";
	}

	public String getCode() {
		return code;
	}

	public Country getCountry() {
		return country;
	}

	public Language getLanguage() {
		return language;
	}

	public String getName() {
		return name;
	}

	public String getTimezone() {
		return timezone;
	}

}
