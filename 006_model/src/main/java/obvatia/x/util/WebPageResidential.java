package obvatia.x.util;

public class WebPageResidential {
}
