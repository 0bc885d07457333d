package obvatia.x.util;

public interface IResourceFileBasic {
}
