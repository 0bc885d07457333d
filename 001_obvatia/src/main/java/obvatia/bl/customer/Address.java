/*
 * Holds one postal address as a persistent object: street lines, zip code, city, state, county,
 * house number and extension, coordinates and a linked tax area. The no-argument and id-only
 * constructors chain down to fillDefaultValues, so those objects start with empty strings and a
 * fresh tax area; the field-taking constructors leave unset fields null.
 * getAddressFormatedByCountryCode builds a one-line display string without changing any field,
 * while formatAdressWithNoNull normalises the fields in place. cleaningEquals and
 * verifyEqualOnTaxArea are two separate comparisons, one by text fields and one by this address's
 * tax area.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Address extends PersistentObject
{
	public static final String 	ADDRESS_ID = "ADDRESS_ID";
	public static final String	STREET         = "street";
	public static final String	STREET2        = "street2";
	public static final String	ZIP_CODE       = "zipCode";
	public static final String	CITY           = "city";
	public static final String	STATE          = "state";
	public static final String	COUNTY		   = "county";
	public static final String  HOUSENUMBER	   = "housenumber";
	public static final String  HOUSENUMBEREXT = "housenumberext";
	
	public static final int  CONFIDENCELEVEL = 85;
	
	private String				street;
	private String				street2;
	private String				zipCode;
	private String				city;
	private String				state;
	private String				county;
	private long				houseNr;
	private String				houseNrExt;
	/**
	 * Neither fillDefaultValues nor any constructor sets latitude or longitude, so both stay null
	 * until their setters are called.
	 */
	private String				latitude;
	private String				longitude;
	/**
	 * Is null after the field-taking constructors or when defaults are skipped; in that state
	 * getTaxAreaID returns null and setTaxAreaID does nothing.
	 */
	private AddressTaxArea  	taxArea;
	
	
	public Address()
    {
        // An id of -1 is passed down to the superclass, and defaults are filled through the
        // chained constructors.
        this( -1L );
    }
	  
    public Address( long iD )
    {
        this( iD , true );
    }
    
    public Address( long iD , boolean fillDefaultValues  )
    {
        super( iD );
        
        // Passing false skips the defaults entirely: every String field stays null, houseNr stays
        // 0 and taxArea stays null.
        if( fillDefaultValues )
        {
            fillDefaultValues();
        }
    }
    
    public Address( long iD , String street , String zipCode, String city , String state , String county)
    {
        // fillDefaultValues is not called here, so street2, houseNrExt and taxArea remain null and
        // houseNr remains 0.
        super( iD );
        this.street = street;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.county = county;
    }

    public Address( long iD , String street , String zipCode, String city , String state , String county,
                    String street2 , long houseNr , String houseNrExt )
    {
        // Reuses the six-argument constructor first, so the three extra fields are the only ones
        // set afterwards.
        this(iD , street , zipCode , city , state , county);
        this.street2 = street2;
        this.houseNr = houseNr;
        this.houseNrExt = houseNrExt;
    }

	public String getStreet()
    {
        return street;
    }
    public void setStreet(String street)
    {
        this.street = street;
    }
    public String getStreet2()
    {
        return street2;
    }
    public void setStreet2(String street2)
    {
        this.street2 = street2;
    }
    public String getZipCode()
    {
        return zipCode;
    }
    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }
    /**
     * Sets the zip code, storing an empty string instead of null.
     */
    public void setZipCodeNotNull(String zipCode)
    {
    	if (zipCode == null) {
    		this.zipCode = "";
    	} else {
    		this.zipCode = zipCode;    		
    	}
    }
    public String getCity()
    {
        return city;
    }
    public void setCity(String city)
    {
        this.city = city;
    }
    public String getState()
    {
        return state;
    }
    public void setState(String state)
    {
        this.state = state;
    }

    public String getCounty()
    {
        return county;
    }
    public void setCounty(String county)
    {
        this.county = county;
    }
    
    public long getHouseNr()
    {
        return houseNr;
    }
    public void setHouseNr(long houseNumber)
    {
        houseNr = houseNumber;
    }
    
    public String getHouseNrExt()
    {
        return houseNrExt;
    }
    public void setHouseNrExt(String houseNumberExt)
    {
        houseNrExt = houseNumberExt;
    }
    
    @Override
    public void fillDefaultValues()
    {
        street = "";
        street2 = "";
        zipCode = "";
        city = "";
        state = "";
        county = "";
        houseNr = 0;
        houseNrExt = "";
        taxArea = new AddressTaxArea();
    }

    
    @Override
    public PersistentObject makeCopy()
    {
        // The cast relies on the superclass copy having this runtime class; no Address field is
        // handled here, so what the copy carries over depends entirely on
        // PersistentObject.makeCopy.
        Address address = (Address) super.makeCopy();
        return address;
    }
    
    /**
     * Return Address Format according to the Country.
     * * @param countryCode country code, for example US , CA , IE.
     * * @param countryDescription country description Example United State of America , Canada , Ireland
     * * @param displayStreet whether street2 is included for countries other than US and CA.
     */
    public String getAddressFormatedByCountryCode(String countryCode, String countryDescription, boolean displayStreet) {
        // A null country code yields null rather than an empty string, so callers must handle a
        // null result.
        if (countryCode == null) { 
            return null; 
        }
        
        final String COMMA_SPACE = ", ";

        // Upper-casing lets "us" or "ie" match the same case as "US" or "IE". Each field is
        // trimmed into a local, with null turned into "", so the object itself is not changed.
        countryCode = countryCode.toUpperCase();
        String street1 = (street == null ? "" : street.trim());
        String street2 = (  this.street2 == null ? "" : this.street2.trim());
        String city = (  this.city == null ? "" : this.city.trim());
        String state = ( this.state == null ? "" : this.state.trim());
        String zipCode = ( this.zipCode == null ? "" : this.zipCode.trim());
        String county = ( this.county == null ? "" : this.county.trim());
        countryDescription = ( countryDescription == null ? "" : countryDescription.trim());

        StringBuilder addressString = new StringBuilder();

        switch (countryCode) {		
        // In US and CA the second street line is shown whenever it is non-empty, whatever
        // displayStreet says. City, state and zip are always appended, even when empty. For
        // example, street "1 Main St", empty street2, city "Boston", state "MA" and zip "02101"
        // give "1 Main St, Boston, MA, 02101".
        case "US":
        case "CA":
            addressString.append(street1);
            addressString.append(COMMA_SPACE);
            if (!"".equals(street2)) {
                addressString.append(street2);
                addressString.append(COMMA_SPACE);
            }
            addressString.append(city);                   // city
            addressString.append(COMMA_SPACE);               
            addressString.append(state);                  // State
            addressString.append(COMMA_SPACE);
            addressString.append(zipCode);               // Zip Code
            break;
            

        // For IE, empty zip and county are skipped together with their separators, and the country
        // description always closes the line. For example, "5 High St", city "Cork", empty zip,
        // county "Cork" and description "Ireland" give "5 High St, Cork, Cork, Ireland".
        case "IE":
            addressString.append(street1);        // Street 1
            addressString.append(COMMA_SPACE);
            if (!"".equals(street2)) {
                if( displayStreet ){
                    addressString.append(street2);  
                    addressString.append(COMMA_SPACE);
                }
            }
            addressString.append(city);          // city
            addressString.append(COMMA_SPACE);
            if (!"".equals(zipCode)) {               // Zip Code
                addressString.append(zipCode);
                addressString.append(COMMA_SPACE);
            }
            if (!"".equals(county)) {                 // County
                addressString.append(county);
                addressString.append(COMMA_SPACE);
            }
            addressString.append(countryDescription);        //Ireland
            break;                  

        // Any other code uses zip before city and never shows state or county. For example,
        // "Hauptstr 5", zip "10115" and city "Berlin" give "Hauptstr 5, 10115, Berlin".
        default: // for all other countries use the international mail format.
            addressString.append(street1);        // Street 1
            addressString.append(COMMA_SPACE);
            if (!"".equals(street2)) {
                if( displayStreet ){
                    addressString.append(street2);  
                    addressString.append(COMMA_SPACE);
                }
            }
            addressString.append(zipCode);              // Zip Code
            addressString.append(COMMA_SPACE);
            addressString.append(city);           // city
            break;                   
        }
        return addressString.toString();
    }
    
    @Override
    public String toString()
    {
        // Leaves out street2, the coordinates and the tax area.
        return "Address: " + "ID=" + getID() +",street=" + street + ",zipCode=" + zipCode + ",city=" + city +
            ",state=" + state + ",county=" + county + ",houseNr=" + houseNr + ",houseNrExt" + houseNrExt;
    }
    
    /**
     * @return the latitude
     */
    public String getLatitude()
    {
        return latitude;
    }

    /**
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    /**
     * @return the longitude
     */
    public String getLongitude()
    {
        return longitude;
    }

    /**
     * @param longitude
     *            the longitude to set
     */
    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }


    /**
     * @return the taxArea
     */
    public AddressTaxArea getTaxArea()
    {
        return taxArea;
    }


    /**
     * @param taxArea the taxArea to set
     */
    public void setTaxArea(AddressTaxArea taxArea)
    {
        this.taxArea = taxArea;
    }

    public String getTaxAreaID()
    {
        // Reads through to the linked tax area object, so the ID is only as current as that
        // object.
        return taxArea != null ? taxArea.getTaxAreaID() : null;
    }

    public void setTaxAreaID(String taxAreaID)
    {
        // With no tax area set, the ID is silently dropped rather than a new AddressTaxArea being
        // created.
        if (taxArea != null)
            taxArea.setTaxAreaID(taxAreaID);
    }

    public boolean cleaningEquals(Object obj) {
        // Compares city, county, state, street, street2 and zip code with case-sensitive equals,
        // where null matches only null. House number, extension, coordinates and tax area are
        // ignored. Values are not trimmed, so "Main St" and "Main St " differ unless
        // formatAdressWithNoNull has run on both addresses first.
        if (this == obj)
            return true;
        Address otherAddress = (Address) obj;
        if (city == null) {
            if (otherAddress.city != null)
                return false;
        } else if (!city.equals(otherAddress.city))
            return false;
        if (county == null) {
            if (otherAddress.county != null)
                return false;
        } else if (!county.equals(otherAddress.county))
            return false;
        if (state == null) {
            if (otherAddress.state != null)
                return false;
        } else if (!state.equals(otherAddress.state))
            return false;
        if (street == null) {
            if (otherAddress.street != null)
                return false;
        } else if (!street.equals(otherAddress.street))
            return false;
        if (street2 == null) {
            if (otherAddress.street2 != null)
                return false;
        } else if (!street2.equals(otherAddress.street2))
            return false;
        if (zipCode == null) {
            if (otherAddress.zipCode != null)
                return false;
        } else if (!zipCode.equals(otherAddress.zipCode))
            return false;
        return true;
    }
    
    /**
     * Returns true for the same object, or for another Address when this address has no tax area ID.
     */
    public boolean verifyEqualOnTaxArea(Object obj) {
        
        if (this == obj)
            return true;
        // Once obj is known to be a different Address, only this object's tax area decides the
        // result; obj's own tax area is never read. So when this address has a non-empty tax area
        // ID, the result is false.
        if ( ! (obj instanceof Address) )
            return false;
    
        // If No Tax Area has been found, just return that both address are equals
        return taxArea == null || taxArea.getTaxAreaID() == null || "".equals(taxArea.getTaxAreaID());
    }
    
    /**
     * Trims the fields and replaces nulls with empty strings.
     * @return this address
     */
    public Address formatAdressWithNoNull() {
        // County, houseNrExt and the coordinates are not touched here, so county can still be null
        // afterwards.
        street = street == null ? "" : street.trim();
        street2 = street2 == null ? "" : street2.trim();
        city = city == null ? "" : city.trim();
        state = state == null ? "" : state.trim();
        zipCode = zipCode == null ? "" : zipCode.trim();
        return this;
    }
}
