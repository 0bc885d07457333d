package obvatia.bl;

public interface IHelperMgr {
}
