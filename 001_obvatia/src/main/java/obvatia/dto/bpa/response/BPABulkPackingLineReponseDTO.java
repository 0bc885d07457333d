package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPABulkPackingLineReponseDTO implements Serializable {
}
