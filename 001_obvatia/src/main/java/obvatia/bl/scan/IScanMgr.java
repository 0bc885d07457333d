package obvatia.bl.scan;

public interface IScanMgr {
}
