package obvatia.x.controller;

/**
 * An action method of a controller that takes the object it works on and gives the JSF outcome, for example
 * <code>controller::modifyAction</code>.
 *
 * @param <T> the type of the object the action works on
 * @param <R> the type of the result, a JSF outcome
 */
@FunctionalInterface
public interface AbstractControllerFunction<T, R> {

	public R apply(T object);

}
