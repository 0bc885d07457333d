/*
 * Five layout choices, each pairing a label resource key and an icon name with an
 * expression-language string that calls guestPreferences to set compact size or menu layout.
 */
package obvatia.x.util;

public enum PfCustomization {
    
    COMPACT_SIZE("btnMenuCompactSize", "fiber_manual_record", "#{guestPreferences.setCompact(true)}"),
    MATERIAL_SIZE("btnMenuMaterialSize", "fiber_smart_record", "#{guestPreferences.setCompact(false)}"),
    STATIC_MENU("btnMenuStaticMenu", "menu", "#{guestPreferences.setMenuLayout('static')}"),
    OVERLAY_MENU("btnMenuOverlayMenu", "exit_to_app", "#{guestPreferences.setMenuLayout('overlay')}"),
    HORIZONTAL_MENU("btnMenuHorizontalMenu", "border_horizontal", "#{guestPreferences.setMenuLayout('horizontal')}");

    private String action;
    private String text;
    private String icon;

    /**
     * Parameters arrive as key, icon, action, unlike the field order, so each constant's third
     * argument is its action.
     */
    PfCustomization(String text, String icon, String action) {
        this.text = text;
        this.icon = icon;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        // Translates the stored key through the WebClientX_General_Res bundle on every call.
        return UtilResources.translate("WebClientX_General_Res", text);
    }

    public String getIcon() {
        return icon;
    }
}
