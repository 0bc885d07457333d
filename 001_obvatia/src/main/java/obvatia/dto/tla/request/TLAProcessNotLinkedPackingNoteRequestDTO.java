package obvatia.dto.tla.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * A request body for processing a packing note that is not linked. It carries mobile device info,
 * an ID code, a flag telling whether the code denotes a container, and a route control ID. It is
 * serializable and holds only fields with plain accessors.
 */
public class TLAProcessNotLinkedPackingNoteRequestDTO implements Serializable{
    
    /**
     * Java serialization of this request succeeds only if the referenced device info object is
     * serializable or null.
     */
    private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
    private String idCode;
    /**
     * The container flag defaults to false when it is never set.
     */
    private boolean container;
    private long routeControlID;

    public RestMobileDeviceInfoDTO getRestMobileDeviceInfoDTO() {
        return restMobileDeviceInfoDTO;
    }

    public void setRestMobileDeviceInfoDTO(RestMobileDeviceInfoDTO restMobileDeviceInfoDTO) {
        this.restMobileDeviceInfoDTO = restMobileDeviceInfoDTO;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public boolean isContainer() {
        return container;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public long getRouteControlID() {
        return routeControlID;
    }

    public void setRouteControlID(long routeControlID) {
        this.routeControlID = routeControlID;
    }
    
}
