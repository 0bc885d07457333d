package obvatia.dto.mua.request;

import java.io.Serializable;

public class PinResetRequestDTO implements Serializable {
}
