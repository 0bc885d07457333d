package obvatia.bl;

/**
 * Manager of the application server that offers the generic persistence
 * services for business objects that have no manager of their own.
 */
public interface IHelperMgr extends IGenericManager {

}
