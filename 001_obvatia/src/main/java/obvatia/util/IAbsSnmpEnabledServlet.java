/*
 * Lets a servlet report its state, self-test status, web server name and agent type, and log out
 * of and into the application server.
 */
package obvatia.util;

public interface IAbsSnmpEnabledServlet {

	public int getState();

	public int getSelfTestStatus();

	public String getWebServerName();

	public ABSUtil.AbsSnmpAgentType getType();

	public void logOutFromAppServer();

	public void logInToAppServer() throws Exception;

}
