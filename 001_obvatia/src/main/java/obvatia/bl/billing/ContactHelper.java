/*
 * Builds HTML listing follow-up notes, newest first. formatFollowUpNotes takes note entities and
 * formatFollowUpNotesDTO takes DTOs whose long timestamps are converted back to timestamps. Apart
 * from that conversion the layouts match, so a format change must be made in both. Each entry
 * shows the escaped author and creation time, a last-modified time when it differs, the escaped
 * note text and a caller-chosen separator. ContactWrapper gives contacts equality by ID for
 * hash-based collections.
 */
package obvatia.bl.billing;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.ContactFollowUpNote;
import obvatia.dto.ra.ContactFollowUpNoteDTO;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactHelper {

    private ContactHelper() {
    }

    /**
     * Replaces &, <, >, " and ' with entities so they appear as literal text. Because & is handled
     * in the same single pass, text already containing "&lt;" becomes "&amp;lt;". Null input
     * returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Sorts the caller's list in place, so the list must be modifiable and stays reordered after
     * the call; an empty list gives an empty string.
     */
    public static String formatFollowUpNotes(List<ContactFollowUpNote> followUpNotesList, boolean calledFromWebClientX) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
        StringBuilder formattedString = new StringBuilder();

        // The arguments are swapped (f2 before f1) to order by creation time, newest first; notes
        // the comparator treats as equal keep their input order, since Collections.sort is stable.
        Collections.sort(followUpNotesList, (f1, f2) -> {
            return ABSUtil.compareTimestampsBySeconds(f2.getCreationTimestamp(), f1.getCreationTimestamp());
        });

        for (ContactFollowUpNote note : followUpNotesList) {
            formattedString.append("<b>" + escapeHtml(note.getCreatedByUserFullName()) + "</b> -- "
                    + ABSUtil.formatLocalDateTimeForGrid(note.getCreationTimestamp().toLocalDateTime()));
            // The modified time is shown only when it differs from the creation time at second
            // precision; otherwise the header line just ends with <br>.
            if (ABSUtil.compareTimestampsBySeconds(note.getTimestamp(), note.getCreationTimestamp()) != 0) {
                formattedString.append("&emsp;&emsp;&emsp;(" + res.getString("txtLastModified") + ": <b>"
                        + ABSUtil.formatLocalDateTimeForGrid(note.getTimestamp().toLocalDateTime()) + "</b>)<br>");
            } else {
                formattedString.append("<br>");
            }
            // Escaping runs before newlines become <br>, so the inserted tags themselves are not
            // escaped.
            formattedString.append(escapeHtml(note.getNote().trim()).replace("\n", "<br>") + "<br>");
            // The web client gets a horizontal rule; other callers get a dashed line followed by
            // <br>.
            String separator
                    = calledFromWebClientX ? "<hr />"
                            : "---------------------------------------------------------------------------------------------------------------------------<br>";
            formattedString.append(separator);
        }

        return formattedString.toString();
    }
    
    /**
     * Uses the same layout as formatFollowUpNotes, converting the DTO's long timestamps with
     * ABSUtil.fromLongToTimestamp at each use, including inside the comparator.
     */
    public static String formatFollowUpNotesDTO(List<ContactFollowUpNoteDTO> followUpNotesList, boolean calledFromWebClientX) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
        StringBuilder formattedString = new StringBuilder();

        Collections.sort(followUpNotesList, (f1, f2) -> {
            return ABSUtil.compareTimestampsBySeconds(ABSUtil.fromLongToTimestamp(f2.getCreationTimestamp()), ABSUtil.fromLongToTimestamp(f1.getCreationTimestamp()));
        });

        for (ContactFollowUpNoteDTO note : followUpNotesList) {
            formattedString.append("<b>" + escapeHtml(note.getCreatedByUserFullName()) + "</b> -- "
                    + ABSUtil.formatLocalDateTimeForGrid(ABSUtil.fromLongToTimestamp(note.getCreationTimestamp()).toLocalDateTime()));
            if (ABSUtil.compareTimestampsBySeconds(ABSUtil.fromLongToTimestamp(note.getTimestamp()), ABSUtil.fromLongToTimestamp(note.getCreationTimestamp())) != 0) {
                formattedString.append("&emsp;&emsp;&emsp;(" + res.getString("txtLastModified") + ": <b>"
                        + ABSUtil.formatLocalDateTimeForGrid(ABSUtil.fromLongToTimestamp(note.getTimestamp()).toLocalDateTime()) + "</b>)<br>");
            } else {
                formattedString.append("<br>");
            }
            formattedString.append(escapeHtml(note.getNote().trim()).replace("\n", "<br>") + "<br>");
            String separator
                    = calledFromWebClientX ? "<hr />"
                            : "---------------------------------------------------------------------------------------------------------------------------<br>";
            formattedString.append(separator);
        }

        return formattedString.toString();
    }

    /**
     * Compares and hashes only by the wrapped contact's ID, so two Contact objects with the same
     * ID collapse to one HashSet entry. The wrapped contact must not be null, since equals and
     * hashCode read its ID directly.
     */
    public static class ContactWrapper {

        private Contact c;

        public ContactWrapper(Contact c) {
            this.c = c;
        }

        public Contact unwrap() {
            return c;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Uses getClass rather than instanceof, so an instance of a subclass never equals a
            // plain ContactWrapper.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ContactWrapper cmp = (ContactWrapper) o;
            return Objects.equals(c.getID(), cmp.c.getID());
        }

        @Override
        public int hashCode() {
            return Objects.hash(c.getID());
        }

    }

}
