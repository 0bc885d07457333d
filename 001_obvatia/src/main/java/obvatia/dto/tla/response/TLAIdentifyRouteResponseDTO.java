/*
 * Serializable reply to a route-identification request, holding the route control ID, the kind of
 * item that was scanned, whether a packing note is loaded, and an error code, all set and read
 * through plain accessors.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

public class TLAIdentifyRouteResponseDTO implements Serializable {

    /**
     * Intended values for itemType; the setter accepts any int, and an unset itemType reads as 0,
     * which matches neither constant.
     */
    public static final int ITEM_TYPE_CONTAINER = 1;
    public static final int ITEM_TYPE_PACKING_NOTE = 2;

    private long routeControlID;
    private int itemType;
    private boolean packingNoteLoaded;
    private String errorCode;

    public long getRouteControlID() {
        return routeControlID;
    }

    public void setRouteControlID(long routeControlID) {
        this.routeControlID = routeControlID;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isPackingNoteLoaded() {
        return packingNoteLoaded;
    }

    public void setPackingNoteLoaded(boolean packingNoteLoaded) {
        this.packingNoteLoaded = packingNoteLoaded;
    }
}
