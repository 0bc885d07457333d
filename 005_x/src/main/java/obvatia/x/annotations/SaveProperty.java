package obvatia.x.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a search field of a form whose value is kept for the user, and an action of a controller that leaves the
 * form's page: when the action is called, the marked fields of the controller's form are kept so that the form shows
 * the same values when the user comes back.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface SaveProperty {
}
