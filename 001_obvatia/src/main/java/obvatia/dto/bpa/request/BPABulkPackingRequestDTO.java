package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPABulkPackingRequestDTO implements Serializable {
}
