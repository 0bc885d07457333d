package obvatia.webportal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.interceptor.InterceptorBinding;

/**
 * Binds the SaveValuesInterceptor, which stores the search criteria of a form when it is submitted; the controllers
 * inherit it from {@link obvatia.webportal.controller.AbstractController}.
 */
@Inherited
@InterceptorBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface SaveValuesIntercepted {
}
