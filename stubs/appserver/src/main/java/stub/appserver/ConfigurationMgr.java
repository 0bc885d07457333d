// Part of the stand-in for the ABSSolute application server: the IConfigurationMgr methods that clients call.
package stub.appserver;

/**
 * Handler for {@link obvatia.bl.applicationaccess.IConfigurationMgr}: its generic persistence calls (the residential
 * delivery loads the business unit the user chose through it), served as {@link GenericMgr} serves them.
 */
public class ConfigurationMgr extends GenericMgr {

  public ConfigurationMgr(Data data) {
    super(data);
  }
}
