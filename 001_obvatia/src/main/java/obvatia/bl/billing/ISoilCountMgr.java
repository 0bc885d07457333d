package obvatia.bl.billing;

public interface ISoilCountMgr {
}
