package obvatia.webportal.model;

public class AbstractBean {
}
