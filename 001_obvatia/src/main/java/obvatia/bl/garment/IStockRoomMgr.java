/*
 * Marker interface: it declares no methods, so implementing it adds no obligations.
 */
package obvatia.bl.garment;

public interface IStockRoomMgr {
}
