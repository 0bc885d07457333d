package obvatia.dto.mua.request;

import java.io.Serializable;

public class RepairScanRequestDTO implements Serializable {
}
