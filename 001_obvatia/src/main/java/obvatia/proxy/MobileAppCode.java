package obvatia.proxy;

/**
 * The mobile and web-service applications that reach the application server through a {@link WebProxyAppServer}.
 */
public enum MobileAppCode {
	RA, LA, GA, SITAG, ITEMDISP, PA, BPA, TLA
}
