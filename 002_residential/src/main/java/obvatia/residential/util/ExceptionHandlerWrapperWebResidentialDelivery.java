package obvatia.residential.util;

import obvatia.util.ExceptionHandler;

public class ExceptionHandlerWrapperWebResidentialDelivery extends ExceptionHandler {

	public ExceptionHandlerWrapperWebResidentialDelivery(ExceptionHandler exceptionHandler) {
	}

	public ExceptionHandlerWrapperWebResidentialDelivery(javax.faces.context.ExceptionHandler exceptionHandler) {
	}

}
