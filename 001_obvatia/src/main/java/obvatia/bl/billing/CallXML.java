/*
 * Holds one call record as a persistent object: call number, contact category and person, status,
 * notes, follow-up notes and an optional voice message. Both constructors go through the long one,
 * which runs fillDefaultValues, so strings start empty and numbers start at zero. The call number
 * and route ID can be set together from a single "number_route" string. The voice message can be
 * loaded either from a file or from a Base64 string. toString reports only the core fields.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Base64;

public class CallXML extends PersistentObject {
    public final static String CALLNUMBER = "callNumber";
    public final static String CONTACTCATEGORY = "contactCategory";
    public final static String CONTACTPERSON = "contactPerson";
    public final static String STATUS = "status";
    public final static String NOTES = "notes";
    private String callNumber;
    private String contactCategory;
    private int contactPerson;
    private int status;
    private String notes;
    private String followUpNotes;
    private byte[] voiceMessage;
    private long routeID;

    /*************************************************************
     @desc	:	CallXML constructor
     **************************************************************
     */
    public CallXML() {
        this(-1);
    }


    /**************************************************************
     @desc	:	CallXML constructor
     **************************************************************
     */
    public CallXML(long ID) {
        super(ID);
        fillDefaultValues();
    }

    /**
     * Splits at the first underscore, so "C12_45" gives callNumber "C12" and routeID 45. With no
     * underscore, indexOf returns -1 and substring throws StringIndexOutOfBoundsException before
     * any field changes. With "C12_x", callNumber is already set when parseLong throws
     * NumberFormatException, and routeID keeps its old value. A null argument throws
     * NullPointerException.
     */
    public void setRoute_CallNumber(String str) {
        int idx_Sep = str.indexOf("_");
        callNumber = str.substring(0, idx_Sep);
        String strRoute = str.substring(idx_Sep + 1, str.length());
        routeID = Long.parseLong(strRoute);
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String str) {
        callNumber = str;
    }

    public String getContactCategory() {
        return contactCategory;
    }

    public void setContactCategory(String str) {
        contactCategory = str;
    }

    public int getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(int i) {
        contactPerson = i;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int i) {
        status = i;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String str) {
        notes = str;
    }

    public String getFollowUpNotes() {
        return followUpNotes;
    }

    public void setFollowUpNotes(String s) {
        followUpNotes = s;
    }

    /**
     * Sizes the array from File.length cast to int and fills it with one read. Any exception, such
     * as a missing file, is printed and swallowed, so the caller gets no signal. voiceMessage then
     * either keeps its previous value or holds the freshly allocated array.
     */
    public void setVoiceMessage(File wavFile) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(wavFile);
            voiceMessage = new byte[(int) wavFile.length()];
            fis.read(voiceMessage);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
        }
    }

    public void setVoiceMessageStr(String strWav) {
        try {
            // Null or empty input returns early and keeps the current voiceMessage. Malformed
            // Base64 makes the decoder throw IllegalArgumentException, which is printed and also
            // leaves the field unchanged.
            if ((strWav == null) || "".equals(strWav)) return;
            byte[] mydata = Base64.getDecoder().decode(strWav);
            voiceMessage = new byte[mydata.length];
            voiceMessage = mydata;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] getVoiceMessage() {
        return voiceMessage;
    }

    /*************************************************************
     @desc	:	Fill default values: all strings in this item are initialized to empty,
     			contactPerson and status are set to 0, voiceMessage to null.
     **************************************************************
     */
    public void fillDefaultValues() {
        // routeID is not reset here, so it keeps whatever value it had before.
        callNumber = "";
        contactCategory = "";
        contactPerson = 0;
        status = 0;
        notes = "";
        followUpNotes = "";
        voiceMessage = null;
    }

    /*************************************************************
     @desc	:	Make a copy of this CallXML object
     @return	:	PersistentObject,resulting copy
     **************************************************************
     */
    public PersistentObject makeCopy() {
        // The cast succeeds only when the superclass copy has runtime class CallXML; this override
        // copies no field itself.
        CallXML callxml = (CallXML) super.makeCopy();
        return callxml;
    }

    /*************************************************************
     @desc	:	Returns formatted string
     @return	:	String
     **************************************************************
     */
    public String toString() {
        // Leaves out followUpNotes, voiceMessage and routeID.
        String str = "CallXML: ID=" + this.getID() + ",callNumber=" + callNumber +
                ",contactCategory=" + contactCategory + ",contactPerson=" +
                contactPerson + ",status=" + status +
                ",notes=" + notes;
        return str;
    }

    public void setRouteID(long routeID) {
        this.routeID = routeID;
    }

    public long getRouteID() {
        return routeID;
    }
}
