package obvatia.bl.session;

import java.util.Locale;

public interface IAppServerCommon {

	public int getReferenceWeek();

	public int getReferenceYear();

	public Locale getCustomerLocale();

	public Object getSysUserName(Object object);

}
