package obvatia.dto.mua.request;

import java.io.Serializable;

public class UniqueItemsPerGarmentRequestDTO implements Serializable {
}
