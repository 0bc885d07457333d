package obvatia.x.util;

public class Severity {
}
