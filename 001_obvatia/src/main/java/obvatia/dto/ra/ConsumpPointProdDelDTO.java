/*
 * Serializable class with no fields or methods of its own.
 */
package obvatia.dto.ra;

import java.io.Serializable;

public class ConsumpPointProdDelDTO implements Serializable {
}
