package obvatia.rest.util;

import obvatia.bl.webservices.rest.IScanApiMgr;
import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.model.ServletInitParams;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Rest Service Logging Interceptor.
 */
@Aspect
@Component
public class LoggingHandler {

    @Autowired
    private Utils utils;

    /**
     * Defines a pointcut to be reached for each method with the annotation RestController.
     */
    @Pointcut("within(@org.springframework.web.bind.annotation.RestController *)")
    public void controller() {
    }

    @Pointcut("execution(* *.*(..))")
    protected void allMethod() {}

    @Pointcut("execution(* obvatia.rest.v1.TestController.test(..))")
    protected void testMethods() {}


    /**
     * Around advice allows calling whatever before or after the main logic.
     * You can pass to attributes: first as an object of type ProceedingJoinPoint
     * using which you must call the proceed method to call method to execute and
     * then you can catch the return value if needed into a variable.
     *
     * @param joinPoint Allows referencing the executing method
     * @return returned value of called method
     * @throws java.lang.Throwable underlying exception if any when invoking the joinPoint
     */
    @Around("controller() && allMethod() && ! testMethods()")
    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {

        final boolean logging = ServletInitParams.getInstance().isDbLogging();

        // Read before proceed() so the request is in hand for logRequest in the finally block.
        final HttpServletRequest servletRequest = ((ServletRequestAttributes)RequestContextHolder.currentRequestAttributes()).getRequest();
        RestApiStatusCode returnCode = RestApiStatusCode.OK;
        Object result = null;

        String className = joinPoint.getSignature().getDeclaringTypeName();
        String methodName = joinPoint.getSignature().getName();
        String params = listParameters(joinPoint.getArgs());

        String message = className + "." + methodName + params;

        long start = System.currentTimeMillis();

        try {
             result = joinPoint.proceed();
            // A status is taken from the result only when the controller returns a
            // RestApiStatusCode itself; otherwise it stays OK.
            if(logging && result instanceof  RestApiStatusCode){
            	returnCode = (RestApiStatusCode)result;
            }
        } catch(Throwable e) {
            // The status is mapped only when DB logging is on; a RestValidationException carries
            // its own code, and any other ServerArchipelException becomes INTERNAL_SERVER_ERROR.
            if(logging && e instanceof ServerArchipelException) {
                if(e  instanceof  RestValidationException) {
                    returnCode = ((RestValidationException)e).getStatusCode();
                } else {
                    returnCode = RestApiStatusCode.INTERNAL_SERVER_ERROR;
                }
            }
            // The original throwable is always rethrown, so the aspect never changes what the
            // caller sees; result stays null for the log row.
            throw e;
        } finally {
            // Runs in finally, so the time is logged for failed calls as well.
            long elapsedTime = System.currentTimeMillis() - start;
            Logger.log("Method " + message + " execution time : " + elapsedTime + " ms");

            if(logging) {
            	logRequest(servletRequest, returnCode, result, message);
            }
        }

        return result;
    }


    //value to be saved in the service logs table
    private String getValue(Object result) {
        String returnValue = null;
        if (null != result) {
            // A string ending in "@" plus the hex hash code is taken as the default
            // Object.toString (e.g. "Foo@1b6d3586" for hash 0x1b6d3586), so the fields are dumped
            // by reflection instead.
            if(result.toString().endsWith("@" + Integer.toHexString(result.hashCode()))) {
                returnValue = ReflectionToStringBuilder.toString(result);

            } else {
                returnValue = result.toString();
            }
        }

        return returnValue;
    }

    private String listParameters(Object[] objects) {
        String s = "(";
        List<Object> params = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            // Request objects are left out of the parameter list, e.g. arguments (request, 5, "a")
            // give "(5, a)".
            if (objects[i] instanceof HttpServletRequest) {
            } else {
                params.add(objects[i]);
            }
        }
        for (int i = 0; i < params.size(); i++) {
            s += params.get(i) + ((i < (params.size()-1)) ? ", " : "");
        }

        s += ")";
        return  s;
    }

    private void logRequest(HttpServletRequest request, RestApiStatusCode returnCode, Object result, String message) {
        Timestamp requestTimestamp = new Timestamp(System.currentTimeMillis());
        String transactionType = request.getMethod();
        String function = request.getRequestURI();
        String fullUrl = request.getRequestURL().toString() + "&" + request.getQueryString();
        // Failures while writing the log row are caught here so they never replace the
        // controller's result or exception.
        try {
        	IScanApiMgr scanApiMgr = utils.getProxy().getRestApiMgr(IScanApiMgr.class);
            scanApiMgr.logRequest(requestTimestamp,  transactionType, fullUrl, function, message, returnCode, getValue(result));
        } catch (Exception e) {
            // swallow
            e.printStackTrace();
        }
    }
}
