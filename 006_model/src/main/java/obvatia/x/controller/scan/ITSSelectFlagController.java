package obvatia.x.controller.scan;

public interface ITSSelectFlagController {
}
