/*
 * Empty class with no fields or methods of its own.
 */
package obvatia.api;

public class ManifestWebClientApiDummy {
}
