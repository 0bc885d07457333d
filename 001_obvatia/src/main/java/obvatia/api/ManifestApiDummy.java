/*
 * Empty class; Version reads the Implementation-Version of this class's package from the jar
 * manifest.
 */
package obvatia.api;

public class ManifestApiDummy {
}
