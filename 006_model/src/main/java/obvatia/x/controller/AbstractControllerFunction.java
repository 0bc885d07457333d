package obvatia.x.controller;

public class AbstractControllerFunction<T, U> {
}
