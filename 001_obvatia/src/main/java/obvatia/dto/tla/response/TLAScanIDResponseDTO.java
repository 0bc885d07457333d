/*
 * Serializable reply to an ID scan: errorCode reports a failure, container says whether the
 * scanned code is a container, and idCode, routeNumber and routeDescription describe the item and
 * its route. One more field carries a route control ID that is used when a packing note is not
 * linked. The class holds no logic beyond its getters and setters.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

public class TLAScanIDResponseDTO implements Serializable {

    private String  errorCode;

    /**
     * An unset flag reads as false, so a reply where this was never set reads as a non-container.
     */
    private boolean container;

    private String  idCode;

    private String  routeNumber;

    private String  routeDescription;

    /**
     * Primitive long, so an unset value reads as 0 rather than null; readers cannot tell "not set"
     * apart from an ID of 0.
     */
    private long routeControlForNotLinkedPackingNote;


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isContainer() {
        return container;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(String routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public long getRouteControlForNotLinkedPackingNote() {
        return routeControlForNotLinkedPackingNote;
    }

    public void setRouteControlForNotLinkedPackingNote(long routeControlForNotLinkedPackingNote) {
        this.routeControlForNotLinkedPackingNote = routeControlForNotLinkedPackingNote;
    }
}
