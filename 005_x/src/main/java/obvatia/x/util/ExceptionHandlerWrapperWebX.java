package obvatia.x.util;

public class ExceptionHandlerWrapperWebX extends ExceptionHandler {

	public ExceptionHandlerWrapperWebX(ExceptionHandler exceptionHandler) {
	}

	public ExceptionHandlerWrapperWebX(javax.faces.context.ExceptionHandler exceptionHandler) {
	}

}
