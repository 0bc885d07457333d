/*
 * Adds the route check-in resource bundle name to the inherited resource constants.
 */
package obvatia.x.util;

public interface IResourceFile extends IResourceFileBasic {
    
    public static final String ROUTE_CHECK_IN = "WebClientX_RouteCheckIn_Res";
}
