package obvatia.x.model;

public class GenericForm<T> {
}
