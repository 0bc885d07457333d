/*
 * Holds one persisted contact entry that belongs to a customer or a supplier: name parts, phone,
 * mobile, fax and e-mail, a function, invoice and statement flags and a proof-of-delivery code.
 * Only the no-argument and ID constructors run fillDefaultValues; the two field constructors set a
 * few values directly. Equality is by a shared non-negative ID, or else by contact number plus
 * customer number plus matching supplier. hashCode depends only on the class, so it agrees with
 * that equality. makeCopy resets the copy's ID to -1.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Supplier;

public class ContactPerson extends PersistentObject implements IPOChild
{
    public static final String CUSTOMER = "customer";
    public static final String SUPPLIER = "supplier";
    /**
     * These type codes are stored in type, and every constructor sets CONTACTPERSON_PERCUSTOMER,
     * so a supplier contact needs an explicit setType call.
     */
    public static final int    CONTACTPERSON_PERCUSTOMER = 1;
    public static final int    CONTACTPERSON_PERSUPPLIER = 2;
    
    // For Proof of Delivery
    public static final int    PROOF_OF_DELIVERY_NA              = 0;
    /**
     * These are the codes for proofOfDeliveryContact: fillDefaultValues sets PROOF_OF_DELIVERY_NA
     * (0), and the setter stores any int without a range check.
     */
    public static final int    PROOF_OF_DELIVERY_CONTACT_NO_EMAIL   = 1;
    public static final int    PROOF_OF_DELIVERY_CONTACT_WITH_EMAIL   = 2;
    
    /**
     * Property keys are spelled like the fields they name, so EMAIL is "eMail", not the "EMail" of
     * the accessor names.
     */
    public static final String CONTACTPERSONFUNCTION = "contactPersonFunction";
    public static final String CONTACTPERSONNUMBER   = "contactPersonNumber";
    public static final String NAME                  = "name";
    public static final String PHONE                 = "phone";
    public static final String MOBILEPHONE           = "mobilePhone";
    public static final String FAX                   = "fax";
    public static final String EMAIL                 = "eMail";
    public static final String INVOICECONTACTPERSON  = "invoiceContactPerson";
    
    private Customer              customer;
    private Supplier              supplier;
    private ContactPersonFunction contactPersonFunction;
    private int                   contactPersonNumber;
    private String                name;
    private String                salutation;
    private String                firstName;
    private String                middleName;
    private String                lastName;
    private String                suffix;
    private String                title;
    private String                phone;
    private String                mobilePhone;
    private String                fax;
    private String                eMail;
    private boolean               invoiceContactPerson; 
    private boolean               statementContactPerson;
    /**
     * Starts as 'X', and fillDefaultValues never resets it, so it survives a reset to defaults.
     */
    private char                  dbFlag = 'X';
    private int					  type;
    /**
     * Defaults to true both here and in fillDefaultValues, so every constructor starts active.
     */
    private boolean               active = true;    
    private int                   proofOfDeliveryContact;
    private long                  transferId;

    public ContactPerson()
    {
        // -1L is the same ID that makeCopy assigns, and equals never matches objects by a negative
        // ID.
        this( -1L );
        type = CONTACTPERSON_PERCUSTOMER;
    }
    
    public ContactPerson(long iD)
    {
        super( iD );
        fillDefaultValues();
        type = CONTACTPERSON_PERCUSTOMER;
    }
    
    /**
     * This constructor skips fillDefaultValues, so mobilePhone, fax and the other strings stay
     * null rather than "" and print as "null" in toString. proofOfDeliveryContact is 0 only by
     * Java's default.
     */
    public ContactPerson(String phone, String eMail, String name) {
    	super(-1L);
    	type = CONTACTPERSON_PERCUSTOMER;
    	this.phone = phone;
    	this.eMail = eMail;
    	this.name = name;
    }
    
    /**
     * Like the phone/e-mail constructor, this skips fillDefaultValues, so phone, mobilePhone, fax
     * and eMail stay null.
     */
    public ContactPerson(int number, String name) {
        super(-1L);
        type = CONTACTPERSON_PERCUSTOMER;
        this.contactPersonNumber = number;
    	this.name = name;
    }
    
    public void setType( int type )
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public Customer getCustomer()
    {
        return customer;
    }

    public void setCustomer( Customer customer )
    {
        this.customer = customer;
    }

    public Supplier getSupplier()
    {
        return supplier;
    }

    public void setSupplier( Supplier supplier )
    {
        this.supplier = supplier;
    }

    public ContactPersonFunction getContactPersonFunction()
    {
        return contactPersonFunction;
    }

    public void setContactPersonFunction(
            ContactPersonFunction contactPersonFunction )
    {
        this.contactPersonFunction = contactPersonFunction;
    }

    public int getContactPersonNumber()
    {
        return contactPersonNumber;
    }

    public void setContactPersonNumber( int contactPersonNumber )
    {
        this.contactPersonNumber = contactPersonNumber;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone( String phone )
    {
        this.phone = phone;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public void setMobilePhone( String mobilePhone )
    {
        this.mobilePhone = mobilePhone;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax( String fax )
    {
        this.fax = fax;
    }

    public String getEMail()
    {
        return eMail;
    }

    public void setEMail( String eMail )
    {
        this.eMail = eMail;
    }
    
    public boolean isInvoiceContactPerson()
    {
        return invoiceContactPerson;
    }

    public void setInvoiceContactPerson(boolean invoiceContactPerson)
    {
        this.invoiceContactPerson = invoiceContactPerson;
    }
    
    @Override
    public void fillDefaultValues()
    {
        // Resets the owners, the function, the number, the contact strings and the flags. The name
        // parts, title, statementContactPerson, transferId, type and dbFlag are left as they are.
        customer = null;
        supplier = null;
        contactPersonFunction = null;
        contactPersonNumber = 0;
        name = "";
        phone = "";
        mobilePhone = "";
        fax = "";
        eMail = "";
        active = true;
        invoiceContactPerson = false;
        
        proofOfDeliveryContact = PROOF_OF_DELIVERY_NA;
    }
    
    @Override
    public PersistentObject makeCopy()
    {
        // Relies on super.makeCopy returning a ContactPerson. The copy gets ID -1L, so it never
        // equals the source by ID, but it can still equal it through the number/customer/supplier
        // comparison.
        ContactPerson contactperson = (ContactPerson) super.makeCopy();
        contactperson.setID( -1L );
        return contactperson;
    }

    @Override
    public String toString()
    {
        // Related objects are shown only by their ID, or as "null". Salutation, first, middle and
        // last name, suffix, title, statement flag, type, transferId and dbFlag are not printed.
        return "ContactPerson: " + "ID=" + getID() + ",customer="
                + (customer == null ? "null" : String.valueOf( customer.getID() )) + ",supplier="
                + (supplier == null ? "null" : String.valueOf( supplier.getID() )) + ",contactPersonFunction="
                + (contactPersonFunction == null ? "null" : String.valueOf( contactPersonFunction.getID() ))
                + ",contactPersonNumber=" + contactPersonNumber + ",name="
                + name + ",phone=" + phone + ",mobilePhone=" + mobilePhone
                + ",fax=" + fax + ",eMail=" + eMail + ",active=" + active +  ",proofOfDeliveryContact=" +  proofOfDeliveryContact +
                ",invoiceContactPerson=" +  invoiceContactPerson ;
    }

    @Override
    public char getDbFlag()
    {
        return dbFlag;
    }

    @Override
    public void setDbFlag( char dbFlag )
    {
        this.dbFlag = dbFlag;
    }
    
    public void setActive( boolean active )
    {
        this.active = active;
    }

    public boolean isActive()
    {
        return active;
    }

    @Override
    public boolean equals( final Object obj )
    {
        if ( obj == null )
            return false;
        if ( getClass() != obj.getClass() )
            return false;

        final ContactPerson cp = (ContactPerson) obj;
        
        // An ID match counts only when the argument's ID is non-negative. For example, two unsaved
        // copies with ID -1 fall through to the field comparison below.
        if( cp.getID() >= 0 && cp.getID() == getID() ){
            return true;
        }
       
        // Example: both have contact number 3, both customers have number 100, and both suppliers
        // are null, so they are equal even with IDs 5 and 7. If either customer is null the result
        // is false whatever the suppliers are, so contacts without a customer can match only by
        // ID.
        if( ( getContactPersonNumber() == cp.getContactPersonNumber() ) &&
            ( getCustomer() != null && cp.getCustomer() != null ) && 
            ( getCustomer().getNumber() == cp.getCustomer().getNumber() ) && 
            ( (getSupplier() == null && cp.getSupplier() == null) || (getSupplier() != null && 
               cp.getSupplier() != null && getSupplier().getID() == cp.getSupplier().getID() )
              )
            ){
            return true;
        }
        
        return false;
    }
        
    @Override
    public int hashCode(){
        // Every ContactPerson gives the same value, which keeps equal objects on equal hashes but
        // puts all instances in one hash bucket.
        return getClass().hashCode();
    }
    
    public void setProofOfDeliveryContact(int proofOfDeliveryContact)
    {
        this.proofOfDeliveryContact = proofOfDeliveryContact;
    }
    
    public int getProofOfDeliveryContact()
    {
        return proofOfDeliveryContact;
    }

    public String getSalutation()
    {
        return salutation;
    }

    public void setSalutation(String salutation)
    {
        this.salutation = salutation;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public long getTransferId()
    {
        // This is the only transferId member marked @Override. fillDefaultValues does not reset
        // the field, so it starts at 0 and keeps any value set through setTransferId.
        return transferId;
    }
    
    public void setTransferId(long transferId)
    {
        this.transferId = transferId;
    }

	public boolean isStatementContactPerson() {
		return statementContactPerson;
	}

	public void setStatementContactPerson(boolean statementContactPerson) {
		this.statementContactPerson = statementContactPerson;
	}

}
