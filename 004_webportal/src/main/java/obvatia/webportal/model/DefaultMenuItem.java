package obvatia.webportal.model;

public class DefaultMenuItem {
}
