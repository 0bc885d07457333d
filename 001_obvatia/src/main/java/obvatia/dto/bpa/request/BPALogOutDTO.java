package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPALogOutDTO implements Serializable {
}
