package obvatia.residential.controller;

public class HttpSession {
}
