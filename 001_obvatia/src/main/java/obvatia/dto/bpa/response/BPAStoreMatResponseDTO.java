package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPAStoreMatResponseDTO implements Serializable {
}
