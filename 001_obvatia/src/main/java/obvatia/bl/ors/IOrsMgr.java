/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package obvatia.bl.ors;

public interface IOrsMgr {
}
