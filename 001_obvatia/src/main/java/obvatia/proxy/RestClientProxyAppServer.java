package obvatia.proxy;

import obvatia.bl.webservices.rest.IScanApiMgr;
import obvatia.x.util.AppClient;

public class RestClientProxyAppServer {

	private Object myUniformAssistantMgr;

	public RestClientProxyAppServer(AppClient appClient, boolean flag) {
	}

	public Object getRestApiMgr(Class<IScanApiMgr> class0) {
		throw new UnsupportedOperationException("getRestApiMgr");
	}

	public Object getMyUniformAssistantMgr() {
		return myUniformAssistantMgr;
	}

	public void loginWebClient(String text, String text1, String text2, int number) {
		// TODO
	}

}
