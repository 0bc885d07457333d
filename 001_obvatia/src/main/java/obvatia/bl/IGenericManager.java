package obvatia.bl;

public interface IGenericManager {
}
