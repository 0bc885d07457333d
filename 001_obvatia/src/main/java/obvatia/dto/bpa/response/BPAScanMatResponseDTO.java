package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPAScanMatResponseDTO implements Serializable {
}
