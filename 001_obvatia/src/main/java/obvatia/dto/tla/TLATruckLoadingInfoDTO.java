package obvatia.dto.tla;

import java.io.Serializable;

public class TLATruckLoadingInfoDTO implements Serializable {
}
