package obvatia.dto.mua.request;

import java.io.Serializable;

public class CreateRepairFlagRequestDTO implements Serializable {
}
