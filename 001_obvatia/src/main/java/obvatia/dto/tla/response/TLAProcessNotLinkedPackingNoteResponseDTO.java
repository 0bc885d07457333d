/*
 * Serializable reply to processing a packing note that is not linked; it carries an error code, a
 * truck loading info object and a count by which the total number of containers is to grow. It
 * only stores values that callers fill in through the setters.
 */
package obvatia.dto.tla.response;

import obvatia.dto.tla.TLATruckLoadingInfoDTO;

import java.io.Serializable;

public class TLAProcessNotLinkedPackingNoteResponseDTO implements Serializable {

    private String errorCode;
    /**
     * This field has no access modifier, so unlike the other fields it is package-private and
     * classes in obvatia.dto.tla.response can read it directly.
     */
    TLATruckLoadingInfoDTO truckLoadingInfoDTO;
    /**
     * Primitive int, so a count that was never set reads as 0.
     */
    private int numberOfTotalContainersToIncrease;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public TLATruckLoadingInfoDTO getTruckLoadingInfoDTO() {
        return truckLoadingInfoDTO;
    }

    public void setTruckLoadingInfoDTO(TLATruckLoadingInfoDTO truckLoadingInfoDTO) {
        this.truckLoadingInfoDTO = truckLoadingInfoDTO;
    }

    public int getNumberOfTotalContainersToIncrease() {
        return numberOfTotalContainersToIncrease;
    }

    public void setNumberOfTotalContainersToIncrease(int numberOfTotalContainersToIncrease) {
        this.numberOfTotalContainersToIncrease = numberOfTotalContainersToIncrease;
    }
}
