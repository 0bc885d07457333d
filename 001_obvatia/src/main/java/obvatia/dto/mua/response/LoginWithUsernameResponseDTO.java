package obvatia.dto.mua.response;

public class LoginWithUsernameResponseDTO extends MUABasicResponseDTO {
}
