/*
 * An empty serializable class with no fields or methods.
 */
package obvatia.dto.ra;

import java.io.Serializable;

public class CustomerProdDelFDTO implements Serializable {
}
