package obvatia.bl.webservices;

public interface IWebservicesMgr {
}
