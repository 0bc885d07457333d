package obvatia.x.util;

public class CAP {
}
