package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAShortageRequestDTO implements Serializable {
}
