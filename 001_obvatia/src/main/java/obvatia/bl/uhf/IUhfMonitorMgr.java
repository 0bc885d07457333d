package obvatia.bl.uhf;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface IUhfMonitorMgr {
}
