package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPACompletePackingResponseDTO implements Serializable {
}
