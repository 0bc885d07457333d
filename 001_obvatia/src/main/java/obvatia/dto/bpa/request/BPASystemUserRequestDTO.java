package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPASystemUserRequestDTO implements Serializable {
}
