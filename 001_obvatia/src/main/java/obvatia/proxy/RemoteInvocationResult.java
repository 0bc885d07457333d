package obvatia.proxy;

import java.io.Serializable;

/**
 * The answer of the application server to a {@link RemoteInvocation}: the returned value, or the exception the
 * manager threw.
 */
public class RemoteInvocationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object returnValue;
	private Throwable throwable;

	public RemoteInvocationResult() {
	}

	public RemoteInvocationResult(Object returnValue) {
		this.returnValue = returnValue;
	}

	public RemoteInvocationResult(Throwable throwable) {
		this.throwable = throwable;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public boolean isSuccessful() {
		return throwable == null;
	}
}
