package obvatia.x.util;

public enum PfCustomization {
    
    COMPACT_SIZE(UtilResources.translate("WebClientX_General_Res", "btnMenuCompactSize"), "fiber_manual_record", "#{guestPreferences.setCompact(true)}"),
    MATERIAL_SIZE(UtilResources.translate("WebClientX_General_Res", "btnMenuMaterialSize"), "fiber_smart_record", "#{guestPreferences.setCompact(false)}"),
    STATIC_MENU(UtilResources.translate("WebClientX_General_Res", "btnMenuStaticMenu"), "menu", "#{guestPreferences.setMenuLayout('static')}"),
    OVERLAY_MENU(UtilResources.translate("WebClientX_General_Res", "btnMenuOverlayMenu"), "exit_to_app", "#{guestPreferences.setMenuLayout('overlay')}"),
    HORIZONTAL_MENU(UtilResources.translate("WebClientX_General_Res", "btnMenuHorizontalMenu"), "border_horizontal", "#{guestPreferences.setMenuLayout('horizontal')}");

    private String action;
    private String text;
    private String icon;

    PfCustomization(String text, String icon, String action) {
        this.text = text;
        this.icon = icon;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }
}
