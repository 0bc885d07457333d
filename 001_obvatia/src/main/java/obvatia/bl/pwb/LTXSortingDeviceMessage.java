/*
 * Holds one message template for an LTX sorting device, of either the command or the control type,
 * with its action code, sequence number, delay and owning device. parseMessage validates the
 * template and returns the 1-based position of the first offending character, or 0 when the
 * template is valid. fillMessage turns a template into concrete text: it decodes the '#' escapes,
 * then replaces bracketed field placeholders with the supplied values. Both methods read the same
 * regular expressions held in the instance fields.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LTXSortingDeviceMessage extends PersistentObject implements IPOChild {

    public static final String LTXSORTING_DEVICE_ID = "ltxsortingdevice_id";
    public static final int TYPE_NOT_DEFINED = -1;
    public static final int TYPE_COMMAND = 0;
    public static final int TYPE_CONTROL_MESSAGE = 1;
    /**
     * The codes from here to ACTION_SCAN_ERROR reuse the same integer values as the codes from
     * ACTION_IGNORE_MESSAGE onward, so an action value cannot be read without knowing which set it
     * belongs to.
     */
    public static final int ACTION_NOT_DEFINED = -1;
    public static final int ACTION_RESET = 0;
    public static final int ACTION_GOTO_ROW_POS = 1;
    public static final int ACTION_GOTO_ROW = 2;
    public static final int ACTION_GOTO_POS = 3;
    public static final int ACTION_DISPLAY = 4;
    public static final int ACTION_START_UNLOAD = 5;
    public static final int ACTION_GOTO_ROW_POS_WAIT_USER = 6;
    public static final int ACTION_GOTO_ROW_WAIT_USER = 7;
    public static final int ACTION_GOTO_POS_WAIT_USER = 8;
    public static final int ACTION_SCAN_ERROR = 9;
    public static final int ACTION_IGNORE_MESSAGE = 0;
    public static final int ACTION_CONFIRMATION = 1;
    public static final int ACTION_DEVICE_BUSY = 2;
    public static final int ACTION_DEVICE_READY = 3;
    public static final int ACTION_ERROR = 4;
    public static final int ACTION_FATAL_ERROR = 5;
    public static final int ACTION_USER_PRESSED_READY = 6;
    /**
     * Any other value from parseMessage is a 1-based character position, so it can never be 0.
     */
    public static final int PARSE_MESSAGE_RESULT_OK = 0;
    /**
     * Matches one character outside the set allowed in command templates: brackets, colon,
     * letters, digits, whitespace, '#', '$' and comma.
     */
    private String invalidCharacterPatternTypeCommandMsg = "(:?[^\\[\\]:a-zA-Z\\d\\s#$,])";
    /**
     * Control templates allow no brackets or colon, but they do allow '?' and '*'.
     */
    private String invalidCharacterPatternTypeControlMsg = "(:?[^a-zA-Z\\d\\s#$,?*])";
    /**
     * Matches a placeholder such as [ROW] or [ROW:3]. Group 1 is the whole placeholder, group 2 is
     * the name, and group 5 holds the optional width digits, which are empty for [ROW:].
     */
    private String fieldNamePatternTypeCommandMsg = "(:?\\[(:?(\\d|\\w)+)(:(:?(\\d)*))?\\])";
    /**
     * Matches one escape: "##", or "#$" followed by two uppercase hex digits, or '#' followed by
     * exactly three decimal digits from 000 to 255.
     */
    private String specialCharacterPattern = "(:?#((\\$[0-9A-F][0-9A-F])|#|((25[0-5])|(2[0-4][0-9])|(1\\d\\d)|(0\\d\\d)|(00\\d)))){1,1}";
    /**
     * parseMessage compares these names case-insensitively as prefixes of the placeholder text, so
     * a name such as ROWX also passes there.
     */
    private final String[] fieldNamesTypeCommandMsg = {"ROW", "POS", "CUNR", "CUNA", "CLNR", "CLNA", "DEPT", "ROOM", "PROD", "COUNT", "CHECK"};
    private LTXSortingDevice sortingDevice;
    private int messageType;
    private int action;
    private int sequenceNumber;
    private String message;
    private int delayTime;
    private char dbFlag;

    public LTXSortingDeviceMessage() {
        this(-1);
    }

    public LTXSortingDeviceMessage(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        messageType = TYPE_NOT_DEFINED;
        action = ACTION_NOT_DEFINED;
        sequenceNumber = 0;
        delayTime = 0;
    }

    /**
     * The checks run in a fixed order: invalid characters first, then the bracket placeholders
     * (commands only), then the '#' escapes. Once a type is defined, message must be non-null,
     * because a null message makes the matcher throw a NullPointerException.
     */
    public int parseMessage() {
        if (messageType == TYPE_NOT_DEFINED) {
            return PARSE_MESSAGE_RESULT_OK;
        }
        Pattern invalidCharacter = Pattern.compile((messageType == TYPE_COMMAND) ? invalidCharacterPatternTypeCommandMsg : invalidCharacterPatternTypeControlMsg);
        Matcher matcher = invalidCharacter.matcher(message);
        if (matcher.find()) {
            // Reports the first occurrence of the offending character. For example, "AB;C" as a
            // control message returns 3.
            return (message.indexOf(matcher.group(1)) + 1);
        }
        if (messageType == TYPE_COMMAND) {
            Pattern fieldName = Pattern.compile(fieldNamePatternTypeCommandMsg);
            String messageWithNoFieldNames = message;
            matcher = fieldName.matcher(messageWithNoFieldNames);
            ArrayList<String> fieldNames = new ArrayList<String>();
            while (matcher.find()) {
                String group = matcher.group(1);
                // Strips the leading '[' so the stored name keeps its width part and closing
                // bracket, e.g. "ROW:3]".
                fieldNames.add(group.substring(1));
                // Blanking with spaces of equal length keeps every later index aligned with the
                // original message. A fresh matcher is needed because the text has changed.
                messageWithNoFieldNames = messageWithNoFieldNames.replace(group, ABSUtil.rightPad("", group.length(), ' '));
                matcher = fieldName.matcher(messageWithNoFieldNames);
            }
            // Any bracket left after all placeholders are blanked is unpaired or malformed; for
            // example, "[ROW" returns 1.
            int indexOfLeftBound = messageWithNoFieldNames.indexOf("[");
            if (indexOfLeftBound >= 0) {
                return (indexOfLeftBound + 1);
            }
            int indexOfRighttBound = messageWithNoFieldNames.indexOf("]");
            if (indexOfRighttBound >= 0) {
                return (indexOfRighttBound + 1);
            }
            for (String fName : fieldNames) {
                boolean validField = false;
                for (int i = 0; i < fieldNamesTypeCommandMsg.length; i++) {
                    if (fName.toUpperCase().startsWith(fieldNamesTypeCommandMsg[i].toUpperCase())) {
                        validField = true;
                    }
                }
                if (!validField) {
                    return (message.indexOf(fName) + 1);
                }
            }
        }
        // Control messages also reach this escape check. Each valid escape is blanked, and any '#'
        // that remains is reported; for example, "A#9" returns 2 because "#9" lacks three digits.
        String copyMessage = message;
        Pattern specialCharacterPattern = Pattern.compile(this.specialCharacterPattern);
        matcher = specialCharacterPattern.matcher(copyMessage);
        int indexOf = copyMessage.indexOf("#");
        // The loop stops as soon as no '#' remains, even if the matcher could still find a match.
        while (indexOf >= 0 && matcher.find()) {
            String group = matcher.group(1);
            copyMessage = copyMessage.replace(group, ABSUtil.rightPad("", group.length(), ' '));
            matcher = specialCharacterPattern.matcher(copyMessage);
            indexOf = copyMessage.indexOf("#");
        }
        if (indexOf >= 0) {
            return indexOf + 1;
        }
        return PARSE_MESSAGE_RESULT_OK;
    }

    /**
     * Decodes escapes first and substitutes placeholders second, so an escaped "##" ends up as a
     * literal '#' in the returned text.
     */
    public String fillMessage(String row, String pos, long customerNr, String customerName, long clientNr, String clientName, long departmentNr,
                              String room, String product, int count) {
        String copyOfMessage = message;
        Pattern fieldPattern = Pattern.compile(this.specialCharacterPattern);
        Matcher m = fieldPattern.matcher(copyOfMessage);
        // The matcher keeps scanning the original template while copyOfMessage is rewritten.
        // String.replace swaps every identical occurrence at once, so a repeated escape is fully
        // decoded on its first match.
        while (m.find()) {
            String group = m.group(1);
            String replacement = "";
            // charAt(1) is the character after '#'. It is '#' for a literal, '$' for two hex
            // digits, or otherwise the first of three decimal digits; "#065" becomes the char with
            // code 65.
            if (group.charAt(1) == '#') {
                replacement = "#";
            } else if (group.charAt(1) == '$') {
                replacement = String.valueOf((char) Integer.parseInt(group.substring(2), 16));
            } else {
                replacement = String.valueOf((char) Integer.parseInt(group.substring(1)));
            }
            copyOfMessage = copyOfMessage.replace(group, replacement);
        }
        fieldPattern = Pattern.compile(fieldNamePatternTypeCommandMsg);
        m = fieldPattern.matcher(copyOfMessage);
        // Names are compared exactly here, ignoring case, so a name that passes only
        // parseMessage's prefix test is replaced by an empty string. A null String argument
        // appears as "null" through concatenation.
        while (m.find()) {
            String allField = m.group(1);
            String fieldName = m.group(2);
            String fieldLengthStr = m.group(5);
            int fieldLength = 0;
            if (fieldLengthStr != null && fieldLengthStr.length() > 0) {
                fieldLength = Integer.parseInt(fieldLengthStr);
            }
            String replacement = "";
            if ("ROW".equalsIgnoreCase(fieldName)) {
                replacement += row;
            }
            if ("POS".equalsIgnoreCase(fieldName)) {
                replacement += pos;
            }
            if ("CUNR".equalsIgnoreCase(fieldName)) {
                replacement += customerNr;
            }
            if ("CUNA".equalsIgnoreCase(fieldName)) {
                replacement += customerName;
            }
            if ("CLNR".equalsIgnoreCase(fieldName)) {
                replacement += clientNr;
            }
            if ("CLNA".equalsIgnoreCase(fieldName)) {
                replacement += clientName;
            }
            if ("DEPT".equalsIgnoreCase(fieldName)) {
                replacement += departmentNr;
            }
            if ("ROOM".equalsIgnoreCase(fieldName)) {
                replacement += room;
            }
            if ("PROD".equalsIgnoreCase(fieldName)) {
                replacement += product;
            }
            if ("COUNT".equalsIgnoreCase(fieldName)) {
                replacement += count;
            }
            if ("CHECK".equalsIgnoreCase(fieldName) && getSortingDevice() != null) {
                // The sorting device computes the check digits over all text before the
                // placeholder, which by now already contains the values of earlier placeholders.
                // Without a sorting device, CHECK becomes empty.
                String checkString = copyOfMessage.substring(0, copyOfMessage.indexOf(allField));
                replacement += getSortingDevice().calculateCheckDigits(checkString);
            }
            // A missing or zero width keeps the value at its natural length: count 7 in [COUNT]
            // gives "7", while [COUNT:3] passes it to ABSUtil.getFixLengthString with length 3.
            if (fieldLength > 0) {
                replacement = ABSUtil.getFixLengthString(replacement, fieldLength);
            }
            copyOfMessage = copyOfMessage.replace(allField, replacement);
        }
        return copyOfMessage;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setSortingDevice(LTXSortingDevice sortingDevice) {
        this.sortingDevice = sortingDevice;
    }

    public LTXSortingDevice getSortingDevice() {
        return sortingDevice;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }
}
