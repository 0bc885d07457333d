package obvatia.bl.product;

public interface IProductMgr {
}
