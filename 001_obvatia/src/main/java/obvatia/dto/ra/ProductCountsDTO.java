package obvatia.dto.ra;

import java.io.Serializable;

public class ProductCountsDTO implements Serializable {
}
