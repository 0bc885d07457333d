/*
 * Holds a stored rule linking an automatic event to a garment Flag, scoped by an optional plant ID
 * and carrying selectable, deletable and transferable switches plus an integer type code. The
 * integer constants name the kinds of automatic flag, and the static getEvent(int) turns a code
 * into its English event text. Both constructors end in the long constructor, which hands the ID
 * to PersistentObject and then resets event, flag and selectable. Equality looks only at the event
 * string, so two instances with the same text are equal whatever their ID, plant, flag or type.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;

/**
 * This is the Automatic flag class.
 *
 */
public class AutomaticFlag extends PersistentObject {

    public static final String EVENT = "event";
    public static final String FLAG = "flag";
    public static final String PLANT = "plant";

    /**
     * Equals the number of distinct type codes declared below (38), but the codes run from 1 to 41
     * with 23, 25 and 28 unused, so this count is not an upper bound on a code value.
     */
    public static final int NO_OF_AUTOMATICFLAGS = 38;

    /**
     * Type codes accepted by getEvent(int) and storable with setFlagType.
     */
    public static final int AUTOMATICFLAG_MAXWASHES = 1;
    public static final int AUTOMATICFLAG_AUTOREPLACEMENT = 2;
    public static final int AUTOMATICFLAG_REPAIRPOINTER = 3;
    public static final int AUTOMATICFLAG_REPLACEMENT = 4;
    public static final int AUTOMATICFLAG_FREE_OF_CHARGE = 5;
    public static final int AUTOMATICFLAG_EVERYXXWASHES = 6;
    public static final int AUTOMATICFLAG_RETURNTOSTOCK_DECREASE_MAX_INV = 7;
    public static final int AUTOMATICFLAG_QUIT_WEARER = 8;
    public static final int AUTOMATICFLAG_END_OF_SEASON = 9;
    public static final int AUTOMATICFLAG_START_OF_SEASON = 10;
    public static final int AUTOMATICFLAG_MISSING_EMBLEM = 11;
    public static final int AUTOMATICFLAG_SUBSTITUTE = 12;
    public static final int AUTOMATICFLAG_QUIT_MAT = 13;
    public static final int AUTOMATICFLAG_CHARGED_FOR_LOSS = 14;
    public static final int AUTOMATICFLAG_TEMPORARY_WEARERINVENTORY_RENT_STOP = 15;
    public static final int AUTOMATICFLAG_RETURNTOSTOCK_AUTOMATIC_DECREASE_MAX_INV = 16;
    /**
     * Declared out of numeric order (18 before 17); getEvent matches them by value, so the order
     * here has no effect.
     */
    public static final int AUTOMATICFLAG_CUSTOMER_NO_LONGER_ACTIVE = 18;
    public static final int AUTOMATICFLAG_PRODUCT_CONTRACT_ENDED_FOR_CUSTOMER = 17;

    /**
     * Codes 19, 21, 22, 30, 32 and 41 have no case in getEvent(int), so for them it returns an
     * empty string.
     */
    public static final int AUTOMATICFLAG_REWASH = 19;
    public static final int AUTOMATICFLAG_ITEM_BEFORE_REPLACEMENT_IS_ACTIVE =20;
    public static final int AUTOMATICFLAG_SAVING_CHANGED_WEARER_DATA = 21;
    public static final int AUTOMATICFLAG_REWASHED = 22;
    public static final int AUTOMATICFLAG_QUIT_WEARERINVENTORY = 24;
    public static final int AUTOMATICFLAG_RETURNED = 26;
    public static final int AUTOMATICFLAG_MAXREPAIRS = 27;
    public static final int AUTOMATICFLAG_REPAIRWEB = 29;
    public static final int AUTOMATICFLAG_REPAIR = 30;
    public static final int AUTOMATICFLAG_TEMPORARY_ASSIGN_POOL_ITEM = 31;
	public static final int AUTOMATICFLAG_SCANNED_DAMAGED = 32;
    /**
     * Lost-property codes occupy the contiguous range 33 to 40.
     */
    public static final int AUTOMATICFLAG_LOSTPHONE = 33;
	public static final int AUTOMATICFLAG_LOSTEARPHONES = 34;
    public static final int AUTOMATICFLAG_LOSTKEYS = 35;
    public static final int AUTOMATICFLAG_LOSTPEN = 36;
    public static final int AUTOMATICFLAG_LOSTUSBSTICK = 37;
    public static final int AUTOMATICFLAG_LOSTIDCARD = 38;
	public static final int AUTOMATICFLAG_LOSTWALLET = 39;
	public static final int AUTOMATICFLAG_LOSTOTHER = 40;
	public static final int AUTOMATICFLAG_ASSIGNED_BY_CUSTOMER = 41;
	

    // PRIVATE VARIABLES
    private String event;
    /**
     * Null until set; toString prints "null" for it instead of an ID.
     */
    private Flag flag;
    private boolean selectable;
	private boolean deletable;
	private boolean transferable;
    /**
     * Boxed so it can be null; fillDefaultValues does not touch it.
     */
    private Long plantID;
    /**
     * Not reset by fillDefaultValues, so a new instance starts at 0, which matches no declared
     * code.
     */
    private int flagType;


    /**
     * AutomaticFlag constructor comment.
     *
     */
	public AutomaticFlag() {
		// Passes ID -1 so the no-argument form runs the same default setup as the long
		// constructor.
		this(-1L);
	}


    /**
     * AutomaticFlag constructor comment.
     *
     * @param id long
     */
    public AutomaticFlag(long id) {
        super(id);
        // Runs after super(id) so the defaults are set on every newly built instance, whatever ID
        // it gets.
        fillDefaultValues();

    }


    /**
     * Gets the event for an automatic flag.
     */
    public String getEvent() {
        return event;
    }


    /**
     * Sets the event for an automatic flag.
     *
     * @param event String
     */
    public void setEvent(String event) {
        this.event = event;
    }


    /**
     * Gets the Flag for an automatic flag.
     */
    public Flag getFlag() {
        return flag;
    }


    /**
     * Sets the Flag for an automatic flag.
     *
     * @param flag Flag
     */
    public void setFlag(Flag flag) {
        this.flag = flag;
    }
	
    /**
     * Gets the boolean flag for an automatic flag.
     */
    public boolean isSelectable() {
        return selectable;
    }


    /**
     * Sets the boolean flag for an automatic flag.
     *
     * @param bSelectable boolean
     */
    public void setSelectable(boolean bSelectable) {
        this.selectable = bSelectable;
    }
	
    /**
     * Gets the boolean flag for an automatic flag.
     */
    public boolean isDeletable() {
        return deletable;
    }


    /**
     * Sets the boolean flag for an automatic flag.
     *
     * @param deletable boolean
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
	
    /**
     * Gets the boolean flag for an automatic flag.
     */
    public boolean isTransferable() {
        return transferable;
    }


    /**
     * Sets the boolean flag for an automatic flag.
     *
     * @param transferable boolean
     */
    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }

    public Long getPlantID() {
        return plantID;
    }

    public void setPlantID(Long plantID) {
        this.plantID = plantID;
    }

    /**
     * Public, so calling it on a loaded instance clears only event, flag and selectable;
     * deletable, transferable, plantID and flagType keep their values.
     */
    public void fillDefaultValues() {

        // Empty rather than null, so equals can call getEvent().equals on a default instance
        // without failing.
        event          = "";
        flag           = null;
        selectable     = false;
    }


    /**
     * Creates a new instance which is a copy of this instance.
     *
     * @return The PersistentObject that is a copy of this objects.
     */
    public PersistentObject makeCopy() {
        // No field is copied here; the result comes wholly from PersistentObject.makeCopy, and the
        // cast expects that call to return an AutomaticFlag at runtime.
        AutomaticFlag automaticflag = (AutomaticFlag) super.makeCopy();

        return automaticflag;
    }


    public String toString() {
        // Includes only ID, event, the flag's ID and selectable, with no "=" before the selectable
        // value; for example ID 5, event "Returned", flag ID 12 and selectable false gives
        // "AutomaticFlag: ID=5,event=Returned,flag=12,selectablefalse".
        return "AutomaticFlag: ID=" + getID() +
                ",event=" + event +
                ",flag=" + (flag == null ? "null" : "" + flag.getID()) +
                ",selectable" + String.valueOf(selectable);
    }


    /**
     * Static lookup that uses no instance state, unlike the instance getEvent(); for example
     * getEvent(AUTOMATICFLAG_MAXWASHES), code 1, returns "Maximum number of washes reached".
     */
    public static String getEvent(int autoFlagType) {
        // Starts empty so any code without a case, such as 0, a negative value or 41, yields "".
        String event = "";
        switch(autoFlagType)
        {
            case AUTOMATICFLAG_MAXWASHES:                         event = "Maximum number of washes reached"; break;
            case AUTOMATICFLAG_AUTOREPLACEMENT:                   event = "End of norm life time reached, auto replacement"; break;
            case AUTOMATICFLAG_REPAIRPOINTER:                     event = "Repair requested by repair pointer"; break;
            case AUTOMATICFLAG_REPLACEMENT:                       event = "Replacement requested using replacement button"; break;
            case AUTOMATICFLAG_FREE_OF_CHARGE :                   event = "Return free of charge item"; break;
            case AUTOMATICFLAG_EVERYXXWASHES :                    event = "Every xx washes reached";break;
            case AUTOMATICFLAG_RETURNTOSTOCK_DECREASE_MAX_INV :   event = "Flag for return to stock due to manual decrease of max inv"; break;
            case AUTOMATICFLAG_QUIT_WEARER :                      event = "Quit wearer"; break;
            case AUTOMATICFLAG_END_OF_SEASON :                    event = "End of Season"; break;
            case AUTOMATICFLAG_START_OF_SEASON :                  event = "Start of Season"; break;
            case AUTOMATICFLAG_MISSING_EMBLEM :                   event = "Missing emblem";break;
            case AUTOMATICFLAG_SUBSTITUTE :                       event = "Substitute garment"; break;
            case AUTOMATICFLAG_QUIT_MAT :                         event = "Quit Mat"; break;
            case AUTOMATICFLAG_CHARGED_FOR_LOSS :                 event = "Charged for Loss"; break;
            case AUTOMATICFLAG_TEMPORARY_WEARERINVENTORY_RENT_STOP : event = "Temporary wearer inventory rent stop"; break;
            case AUTOMATICFLAG_RETURNTOSTOCK_AUTOMATIC_DECREASE_MAX_INV : event = "Decrease max inv. after return to stock items with this flag"; break;
            case AUTOMATICFLAG_PRODUCT_CONTRACT_ENDED_FOR_CUSTOMER :      event = "Product contract ended for customer"; break;
            case AUTOMATICFLAG_CUSTOMER_NO_LONGER_ACTIVE :        event = "Customer no longer active"; break;

            // Code 20; the intervening codes 19, 21 and 22 are skipped.
            case AUTOMATICFLAG_ITEM_BEFORE_REPLACEMENT_IS_ACTIVE : event = "Show on replaced item before replacement is active"; break;
            case AUTOMATICFLAG_QUIT_WEARERINVENTORY :             event = "Quit Wearer Inventory"; break;
            case AUTOMATICFLAG_RETURNED :                         event = "Returned"; break;
            case AUTOMATICFLAG_MAXREPAIRS :                       event = "Maximum Number of Repairs"; break;
            case AUTOMATICFLAG_REPAIRWEB :                        event = "Repair requested by Web"; break;
            case AUTOMATICFLAG_TEMPORARY_ASSIGN_POOL_ITEM :        event = "Temporary Assign Pool Item"; break;

			// Each lost-property code from 33 to 40 maps to its own "Lost ..." text.
			case AUTOMATICFLAG_LOSTPHONE:                         event = "Lost phone"; break;
			case AUTOMATICFLAG_LOSTEARPHONES:                     event = "Lost earphones"; break;
			case AUTOMATICFLAG_LOSTKEYS:                          event = "Lost keys"; break;
			case AUTOMATICFLAG_LOSTPEN:                           event = "Lost pen"; break;
			case AUTOMATICFLAG_LOSTUSBSTICK:                      event = "Lost USB stick"; break;
			case AUTOMATICFLAG_LOSTIDCARD:                        event = "Lost ID card"; break;
			case AUTOMATICFLAG_LOSTWALLET:                        event = "Lost wallet"; break;
			case AUTOMATICFLAG_LOSTOTHER:                         event = "Lost other"; break;
        }

        // The text is not stored on any instance; callers must pass it to setEvent themselves if
        // they want it kept.
        return event;
    }


    /**
     * Stores the code without checking it against the declared constants.
     */
    public void setFlagType(int flagType) {
        this.flagType = flagType;
    }

    public int getFlagType() {
        return flagType;
    }

    /**
     * Returns false for null or any non-AutomaticFlag, since instanceof fails on both; otherwise
     * the other object's event must be non-null, or the equals call on it throws
     * NullPointerException.
     */
    public boolean equals(Object o) {
        if (!(o instanceof AutomaticFlag))
            return false;
        // Compares only the event strings, so ID, plantID, flag and flagType play no part; two
        // rules with the text "Returned" for different plants are equal.
        return ((AutomaticFlag) o).getEvent().equals(this.getEvent());
    }
}
