/*
 * Decorating JSF exception handler factory: it keeps the parent factory given at construction and
 * wraps each handler the parent returns.
 */
package obvatia.residential.util;

import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerFactory;

public class ExceptionHandlerFactoryWebResidentialDelivery extends ExceptionHandlerFactory {
	 
    private ExceptionHandlerFactory parent;
 
    public ExceptionHandlerFactoryWebResidentialDelivery(ExceptionHandlerFactory parent) {
        this.parent = parent;
    }
 
    @Override
    public ExceptionHandler getExceptionHandler() {
        // A new wrapper is built per call, so the parent's handling still runs underneath.
        return new ExceptionHandlerWrapperWebResidentialDelivery(parent.getExceptionHandler());
    }
 
}
