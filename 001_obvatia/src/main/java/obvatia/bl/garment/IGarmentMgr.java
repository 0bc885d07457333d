package obvatia.bl.garment;

public interface IGarmentMgr {
}
