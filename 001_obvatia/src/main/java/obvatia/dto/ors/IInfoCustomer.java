/*
 * Marker interface with no members; implementing it adds no methods.
 */
package obvatia.dto.ors;

public interface IInfoCustomer {
}
