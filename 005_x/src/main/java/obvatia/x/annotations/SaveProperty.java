package obvatia.x.annotations;

public class SaveProperty {
}
