/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package obvatia.bl;

public interface ISelectionCriteriaMgr {
}
