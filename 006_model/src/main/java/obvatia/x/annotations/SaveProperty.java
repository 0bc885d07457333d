package obvatia.x.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a field of a form: a search value that is kept for the user in the HTTP session when the user leaves the page of
 * the form through one of its actions (for example to open the selected object), and given back to the form when
 * the page is shown again (see {@link obvatia.x.model.GenericForm}).
 * <p>
 * On an action method of a controller: marks an action that leaves the page and keeps the marked fields of the form.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface SaveProperty {
}
