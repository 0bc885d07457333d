/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package obvatia.util;

public interface ITableRowHelper {
}
