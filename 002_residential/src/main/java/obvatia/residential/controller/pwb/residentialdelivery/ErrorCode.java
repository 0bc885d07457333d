package obvatia.residential.controller.pwb.residentialdelivery;

public class ErrorCode {
}
