/*
 * Records a single run of a DatabaseScript: a result code, a reference, a comment, the script text
 * that was run, an optional customer and invoice header, and a status message. Only the result has
 * a default, set by fillDefaultValues; every other field starts as null.
 */
package obvatia.bl.database;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;

public class DatabaseScriptExecution extends PersistentObject {

	public static final String	RESULT				= "result";
	public static final String	DATABASESCRIPT_ID	= "databasescript_id";
	public static final String	TIMESTAMP			= "timestamp";

	/**
	 * Result codes for result; a new execution counts as successful until setResult changes it.
	 */
	public static final int		RESULT_SUCCESSFUL	= 0;
	public static final int		RESULT_ERROR		= 1;

	private DatabaseScript		databaseScript;
	private int					result;
	private String				reference;
	private String				comment;
	/**
	 * This field is separate from databaseScript.getScript(). It holds whatever StringBuffer the
	 * setter is given, by reference.
	 */
	private StringBuffer		script;
	private Customer			customer;
	private InvoiceHeader		invoiceHeader;
	
	private String statusMessage;

	public DatabaseScriptExecution() {
		this(-1);
	}

	public DatabaseScriptExecution(long ID) {
		super(ID);
		fillDefaultValues();
	}

	public void fillDefaultValues() {
		this.result	= RESULT_SUCCESSFUL;
	}

	/**
	 * Returns the superclass copy cast to this type; the linked script, customer and invoice
	 * header are not copied here.
	 */
	public PersistentObject makeCopy() {
		DatabaseScriptExecution Copy = (DatabaseScriptExecution) super.makeCopy();
		return Copy;
	}

	/**
	 * Gibt einen aussagekraeftigen String fuer das Debugging zurueck
	 */
	public String toString() {
		// Shows only the linked script's ID, or null when no script is linked. The parts run
		// together, for example "ID = 3DatabaseScript = 7result = 1".
		String result = "DatabaseScriptExecution: "
				  + "ID = " + getID()
				  + "DatabaseScript = " + (databaseScript != null ? "" + databaseScript.getID() : null)
				  + "result = " + this.result;

		return result;
	}

	/**
	 * Set the attribute result
	 */
	public void setResult(int Result) {
		this.result = Result;
	}

	/**
	 * Get the attribute result
	 */
	public int getResult() {
		return this.result;
	}

	/**
	 * Set the instance variable databaseScript to the value of the parameter
	 */
	public void setDatabaseScript(DatabaseScript databaseScript) {
		this.databaseScript = databaseScript;
	}

	/**
	 * @return  DatabaseScript
	 */
	public DatabaseScript getDatabaseScript() {
		return this.databaseScript;
	}	
	
	/**
	 * Set the attribute reference
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * Get the attribute reference
	 */
	public String getReference() {
		return this.reference;
	}
	
	/**
	 * Set the attribute comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * Get the attribute comment
	 */
	public String getComment() {
		return this.comment;
	}	
	
	/**
	 * Set the attribute script
	 */
	public void setScript(StringBuffer script) {
		this.script = script;
	}
	
	/**
	 * Get the attribute script
	 */
	public StringBuffer getScript() {
		return this.script;
	}	

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	
	
	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}
	
}
