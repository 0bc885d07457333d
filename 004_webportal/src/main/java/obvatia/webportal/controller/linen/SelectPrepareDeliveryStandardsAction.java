package obvatia.webportal.controller.linen;

import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.model.linen.DeliveryStandardsForm;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.enterprise.inject.spi.CDI;
import javax.inject.Inject;

/**
 * Base class of the controllers whose page first lets the web user select a distribution point (in the form of
 * type {@code T}) and then shows the delivery standards of that distribution point ({@link DeliveryStandardsForm}).
 *
 * @param <T> the form of the distribution point selection; the concrete controller names it as type argument
 */
public abstract class SelectPrepareDeliveryStandardsAction<T> extends AbstractMenuItemController {

	private static final long serialVersionUID = 1L;

	@Inject
	private DeliveryStandardsForm deliveryStandardsForm;

	private T form;

	public DeliveryStandardsForm getDeliveryStandardsForm() {
		return deliveryStandardsForm;
	}

	/**
	 * The distribution point selection form of the page: the bean of the type the concrete controller names.
	 *
	 * @return the form
	 */
	@SuppressWarnings("unchecked")
	public T getForm() {
		if (form == null) {
			form = (T) CDI.current().select(formClass()).get();
		}
		return form;
	}

	private Class<?> formClass() {
		for (Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			Type superType = clazz.getGenericSuperclass();
			if (superType instanceof ParameterizedType
					&& ((ParameterizedType) superType).getRawType() == SelectPrepareDeliveryStandardsAction.class) {
				Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
				if (argument instanceof Class) {
					return (Class<?>) argument;
				}
			}
		}
		throw new IllegalStateException(getClass().getName() + " does not name its distribution point form");
	}

}
