package obvatia.bl.pwb;

public interface IPWBMgr {
}
