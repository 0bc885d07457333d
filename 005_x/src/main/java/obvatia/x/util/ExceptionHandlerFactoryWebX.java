/*
 * Decorates JSF exception handling: the parent factory, given at construction, still builds the
 * handler, and each call returns it wrapped in a new ExceptionHandlerWrapperWebX.
 */
package obvatia.x.util;

import javax.faces.context.ExceptionHandlerFactory;

public class ExceptionHandlerFactoryWebX extends ExceptionHandlerFactory {

    private ExceptionHandlerFactory parent;

    public ExceptionHandlerFactoryWebX(ExceptionHandlerFactory parent) {
        this.parent = parent;
    }

    @Override
    public javax.faces.context.ExceptionHandler getExceptionHandler() {

        return new ExceptionHandlerWrapperWebX(parent.getExceptionHandler());
    }
}
