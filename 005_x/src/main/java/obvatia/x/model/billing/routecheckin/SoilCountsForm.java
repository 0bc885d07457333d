/*
 * Backs the soil counts table. It stores three view toggles and sets the export file name and
 * title once after injection.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.dto.billing.DTOSoilCount;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class SoilCountsForm extends GenericTableForm<DTOSoilCount> {
    private boolean includeOW;
    /**
     * showCOG and showUSAGE start as true and includeOW starts as false. Each view instance starts
     * from these defaults.
     */
    private boolean showCOG = true;
    private boolean showUSAGE = true;

    /**
     * Runs once after injection, so exports of this table use this file name and title.
     */
    @PostConstruct
    public void initForm() {
        setExportFileName("RouteCheckSoilCounts");
        setExportFileTitle("SoilCounts");
    }

    public String getTableFormTitle() {
        return UtilResources.translate("WebClientX_RouteCheckIn_Res", "soilCounts.grid.title");
    }

    public boolean isIncludeOW() {
        return includeOW;
    }

    public void setIncludeOW(boolean includeOW) {
        this.includeOW = includeOW;
    }

    public boolean isShowCOG() {
        return showCOG;
    }

    public void setShowCOG(boolean showCOG) {
        this.showCOG = showCOG;
    }

    public boolean isShowUSAGE() {
        return showUSAGE;
    }

    public void setShowUSAGE(boolean showUSAGE) {
        this.showUSAGE = showUSAGE;
    }

    public IWebDialog getLicenseDialogCode() {
        return WebXDialog.RouteCheckIn;
    }
}
