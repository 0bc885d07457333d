// Part of the stand-in for the ABSSolute application server: the IHelperMgr methods that clients call.
package stub.appserver;

/**
 * Handler for {@link obvatia.bl.IHelperMgr}: the generic persistence services of {@link GenericMgr} for the business
 * objects that have no manager of their own (business units, sales areas, languages, user preferences).
 */
public class HelperMgr extends GenericMgr {

  public HelperMgr(Data data) {
    super(data);
  }
}
