package obvatia.webportal.converter;

public class FacesContext {
}
