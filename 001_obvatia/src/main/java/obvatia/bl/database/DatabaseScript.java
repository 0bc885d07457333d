/*
 * Holds a stored SQL script together with its metadata: code, usage category, description, flags
 * for active and execution history, and settings for an output file and where it is stored. Both
 * constructors end in fillDefaultValues, so a new object starts from the same defaults. Most
 * members only get or set a field. isAllowExecution is the exception: it combines a stored flag
 * with a scan of the script text. The scan can clear that flag for good, so the result depends on
 * earlier calls as well as on the current script.
 */
package obvatia.bl.database;

import obvatia.bl.PersistentObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatabaseScript extends PersistentObject {
	public static final String	CODE				= "code";
	public static final String	USAGE				= "usage";
	public static final String	DESCRIPTION			= "description";
	public static final String	SCRIPT				= "script";
	public static final String	ACTIVE				= "active";
	public static final String	EXECUTIONHISTORY	= "executionHistory";

	/**
	 * Usage codes kept in the usage field; fillDefaultValues sets 0, which is USAGE_INCIDENTAL.
	 */
	public static final int		USAGE_INCIDENTAL			= 0;
	public static final int		USAGE_SCHEDULED				= 1;
	public static final int		USAGE_PRE_POST_PROCESS		= 2;
	public static final int		USAGE_USER_DEFINED_QUERY	= 3;
	public static final int		USAGE_INVOICE				= 4;
	public static final int		USAGE_PREDEFINED			= 5;
	
	/**
	 * Script type codes start at 1, whereas the usage codes start at 0.
	 */
	public static final int		SCRIPT_TYPE_PRE_SCRIPT               = 1;
	public static final int		SCRIPT_TYPE_MAIN               		 = 2;
	public static final int		SCRIPT_TYPE_POST_SCRIPT              = 3;
	
	/**
	 * Store location codes for storeLocation; the default 0 is STORELOCATION_NA.
	 */
	public static final int		STORELOCATION_NA				= 0;
	public static final int		STORELOCATION_SPECIFIC			= 1;

	private String		code;
	private int			usage;
	private String		description;
	/**
	 * The StringBuffer is kept by reference: setScript stores the caller's instance and getScript
	 * returns it. Edits made through either one change this script directly.
	 */
	private StringBuffer		script;
	private boolean		active;
	private boolean		executionHistory;
	private boolean		alreadyExecuted;
	private boolean		allowExecution;
	private String		reference;
	private String		comment;
	private String 		fileNamePrefix;
	private String  	fileNameExtension;
	private int     	storeLocation;
	private String  	specificLocation;



	/**
	 * Passes ID -1 to the other constructor, so both paths reach super(ID) and then
	 * fillDefaultValues.
	 */
	public DatabaseScript(){
		this(-1);
	}

	public DatabaseScript(long ID) {
		super(ID);
		fillDefaultValues();
	}


	/**
	 * Sets executionHistory and allowExecution to true and the other listed fields to null, false
	 * or 0. It does not touch alreadyExecuted, reference or comment, so calling it again on a used
	 * object leaves those three unchanged.
	 */
	public void fillDefaultValues() {
		this.code	= null;
		this.usage	= 0;
		this.description	= null;
		this.script	= null;
		this.active	= false;
		this.executionHistory	= true;
		this.allowExecution = true;
		this.fileNamePrefix= null;
		this.fileNameExtension = null;
		this.storeLocation = 0;
		this.specificLocation  = null;

	}

	/**
	 * Returns the superclass copy cast to this type and adjusts no fields of its own.
	 */
	public PersistentObject makeCopy() {
		DatabaseScript Copy = (DatabaseScript) super.makeCopy();
		return Copy;
	}

	/**
	 * Gibt einen aussagekraeftigen String fuer das Debugging zurueck
	 */
	public String toString() {
		// The parts are joined without separators, so ID 5 and code "X" give "DatabaseScript: ID =
		// 5code = X…". The script text and the file settings are left out.
		String result = "DatabaseScript: "
				  + "ID = " + getID()
				  + "code = " + code
				  + "usage = " + usage
				  + "description = " + description
				  + "executionHistory = " + executionHistory
				  + "active = " + active;

		return result;
	}

	/**
	 * Set the attribute code
	 */
	public void setCode(String Code) {
		this.code = Code;
	}

	/**
	 * Get the attribute code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * Set the attribute usage
	 */
	public void setUsage(int Usage) {
		this.usage = Usage;
	}

	/**
	 * Get the attribute usage
	 */
	public int getUsage() {
		return this.usage;
	}

	/**
	 * Set the attribute description
	 */
	public void setDescription(String Description) {
		this.description = Description;
	}

	/**
	 * Get the attribute description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Set the attribute script
	 */
	public void setScript(StringBuffer Script) {
		this.script = Script;
	}

	/**
	 * Get the attribute script
	 */
	public StringBuffer getScript() {
		return this.script;
	}

	/**
	 * Set the attribute executionHistory
	 */
	public void setExecutionHistory(boolean ExecutionHistory) {
		this.executionHistory = ExecutionHistory;
	}

	/**
	 * Get the attribute executionHistory
	 */
	public boolean isExecutionHistory() {
		return this.executionHistory;
	}

	/**
	 * Set the attribute active
	 */
	public void setActive(boolean Active) {
		this.active = Active;
	}

	/**
	 * Get the attribute active
	 */
	public boolean isActive() {
		return this.active;
	}
	
	/**
	 * Set the attribute allowExecution
	 */
	public void setAllowExecution(boolean allowExecution) {
		this.allowExecution = allowExecution;
	}
	
	/**
	 * With no script, the stored flag is returned as it stands and no scan takes place.
	 */
	public boolean isAllowExecution() {
		if (this.getScript() == null)
			return this.allowExecution;
		
		// The text is scanned as one string, so a keyword anywhere in a multi-statement script
		// counts.
		String sqlString =this.getScript().toString();
		
		// remove all comments in the statement
		sqlString = sqlString.replaceAll("(?:/\\*(?:[^*]|(?:\\*+[^*/]))*\\*+/)|(?:--.*)", "");

		// data-modifying keywords as whole words disallow execution
		Pattern p = Pattern.compile("\\b(?:INSERT|UPDATE|CREATE|DELETE|ALTER)\\b", Pattern.CASE_INSENSITIVE);
		// The \b boundaries make "select * from updates" or "update_log" pass, because the letter
		// s and the underscore are word characters. "Update t set …" matches in any letter case.
		Matcher m = p.matcher(sqlString);
		// A match clears the stored flag through the setter. Later calls then return false even
		// after the script is replaced with a harmless one, until setAllowExecution(true) is
		// called.
		if (m.find())
			setAllowExecution(false); 

		// With no match the flag stays as it was, so an earlier false is still returned.
		return this.allowExecution;
	}
	
	/**
	 * Set the attribute alreadyExecuted
	 */
	public void setAlreadyExecuted(boolean alreadyExecuted) {
		this.alreadyExecuted = alreadyExecuted;
	}

	/**
	 * Get the attribute alreadyExecuted
	 */
	public boolean isAlreadyExecuted() {
		return this.alreadyExecuted;
	}	
	
	/**
	 * Set the attribute reference
	 */
	public void setReference(String Reference) {
		this.reference = Reference;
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
	public void setComment(String Comment) {
		this.comment = Comment;
	}

	/**
	 * Get the attribute comment
	 */
	public String getComment() {
		return this.comment;
	}

	public String getFileNamePrefix() {
		return fileNamePrefix;
	}

	public void setFileNamePrefix(String fileNamePrefix) {
		this.fileNamePrefix= fileNamePrefix;
	}

	public String getFileNameExtension() {
		return fileNameExtension;
	}

	public void setFileNameExtension(String fileNameExtension) {
		this.fileNameExtension = fileNameExtension;
	}

	public int getStoreLocation() {
		return storeLocation;
	}

	public void setStoreLocation(int storeLocation) {
		this.storeLocation = storeLocation;
	}

	public String getSpecificLocation() {
		return specificLocation;
	}

	public void setSpecificLocation(String specificLocation) {
		this.specificLocation = specificLocation;
	}

}
