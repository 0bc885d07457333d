package obvatia.util;

public interface IAbsSnmpEnabledServlet {

	public int getState();

	public int getSelfTestStatus();

	public String getWebServerName();

}
