/*
 * Packs a reflective method call into a serializable value. The constructor breaks a Method into
 * its declaring interface, name and parameter types, wraps the argument array as a list, and
 * stores a session id. getLocalMethod rebuilds the Method from those parts. Equality and hashing
 * skip arguments that are CallbackObject instances, so two calls that differ only in their
 * callback arguments count as the same invocation.
 */
package obvatia.proxy;

import obvatia.callback.CallbackObject;
import obvatia.util.ABSUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class RemoteInvocation implements Serializable {
	private static final long serialVersionUID = -8485351269694014162L;

	private static final Logger logger = Logger.getLogger(RemoteInvocation.class);

	private Class<?> targetInterface;
	private Class<?> declaringInterface;
	private String methodName;
	private Class<?>[] parameterTypes;
	private List<Object> arguments;
	private String sessionUUID;

	/**
	 * Leaves every field null; hashCode and equals handle each null field as its own case.
	 */
	public RemoteInvocation() {
	}

	public RemoteInvocation(Class<?> targetInterface, Method method, Object[] arguments, String sessionUUID) {
		this.targetInterface = targetInterface;
		this.declaringInterface = method.getDeclaringClass();
		this.methodName = method.getName();
		this.parameterTypes = method.getParameterTypes();
		this.arguments = asList(arguments);
		this.sessionUUID = sessionUUID;
	}

	/**
	 * Arrays.asList wraps the array without copying it, so the list is fixed-size and shares the
	 * caller's array; a null array becomes an empty list.
	 */
	private List<Object> asList(Object[] arguments) {
		List<Object> parameters;
		if (arguments != null) {
			parameters = Arrays.asList(arguments);
		} else {
			parameters = Collections.emptyList();
		}
		return parameters;
	}

	/**
	 * getMethod finds only public methods, inherited ones included; its checked exceptions are
	 * rethrown unchecked.
	 */
	public Method getLocalMethod() {
		try {
			return declaringInterface.getMethod(methodName, parameterTypes);
		} catch (SecurityException | NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public Class<?> getTargetInterface() {
		return targetInterface;
	}

	public Class<?> getDeclaringInterface() {
		return declaringInterface;
	}

	public List<Object> getArguments() {
		return arguments;
	}

	public String getSessionUUID() {
		return sessionUUID;
	}

	public void setSessionUUID(String sessionUUID) {
		this.sessionUUID = sessionUUID;
	}

	/**
	 * Builds a new list on each call and keeps the order, e.g. [a, cb, b] with cb a CallbackObject
	 * gives [a, b].
	 */
	public List<Object> getArgumentsWithoutCallbackObject() {
		return arguments.stream().filter(argument -> !(argument instanceof CallbackObject)).collect(Collectors.toList());
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Hashes the same filtered list that equals compares, so equal invocations get equal
		// hashes; parameterTypes takes no part in either method.
		result = PRIME * result + ((arguments == null) ? 0 : getArgumentsWithoutCallbackObject().hashCode());
		// Interfaces are hashed by name, and equals compares them by assignability.
		result = PRIME * result + ((declaringInterface == null) ? 0 : declaringInterface.getName().hashCode());
		result = PRIME * result + ((methodName == null) ? 0 : methodName.hashCode());
		result = PRIME * result + ((sessionUUID == null) ? 0 : sessionUUID.hashCode());
		result = PRIME * result + ((targetInterface == null) ? 0 : targetInterface.getName().hashCode());
		// Debug details are logged only when ABSUtil.isResumableProcessingMethod accepts this
		// invocation.
		if (ABSUtil.isResumableProcessingMethod(this)) {
			logger.debug("hashcode: " + result + " arguments: " + arguments + " declaring interface: "
					+ declaringInterface + " methodName: " + methodName + " parameterTypes: " + parameterTypes
					+ " sessionUUID: " + sessionUUID + " targetInterface: " + targetInterface);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RemoteInvocation other = (RemoteInvocation) obj;
		if (arguments == null) {
			if (other.arguments != null)
				return false;
		} else if (!getArgumentsWithoutCallbackObject().equals(other.getArgumentsWithoutCallbackObject()))
			return false;
		// Passes when the other call's interface is this one or a subinterface of it, so the check
		// runs in one direction only.
		if (declaringInterface == null) {
			if (other.declaringInterface != null)
				return false;
		} else if (!declaringInterface.isAssignableFrom(other.declaringInterface))
			return false;
		if (methodName == null) {
			if (other.methodName != null)
				return false;
		} else if (!methodName.equals(other.methodName))
			return false;
		if (sessionUUID == null) {
			if (other.sessionUUID != null)
				return false;
		} else if (!sessionUUID.equals(other.sessionUUID))
			return false;
		if (targetInterface == null) {
			if (other.targetInterface != null)
				return false;
		} else if (!targetInterface.isAssignableFrom(other.targetInterface))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Uses the name of the thread calling toString, not the thread that created the
		// invocation.
		return Thread.currentThread().getName() + " - remote invocation of " + targetInterface.getSimpleName() + "."
				+ methodName + "(" + arguments + ") - UUID: " + sessionUUID;
	}
}
