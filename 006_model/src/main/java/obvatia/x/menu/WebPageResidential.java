package obvatia.x.menu;

public class WebPageResidential {
}
