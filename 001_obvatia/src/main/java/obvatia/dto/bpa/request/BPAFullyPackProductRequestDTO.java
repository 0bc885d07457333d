package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAFullyPackProductRequestDTO implements Serializable {
}
