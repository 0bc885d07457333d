package obvatia.webportal.controller;

public class ChangeEmailController {
}
