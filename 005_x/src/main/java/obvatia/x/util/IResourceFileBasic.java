package obvatia.x.util;

/**
 * Base of the names of the resource bundles of WebClientX (see {@link IResourceFile}).
 */
public interface IResourceFileBasic {
}
