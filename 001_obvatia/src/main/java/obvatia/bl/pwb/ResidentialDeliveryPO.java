/*
 * Wraps one UniqueResidentialItem for residential delivery processing, together with a list of
 * per-product counts and an inscan count. The class only stores what its setters receive and
 * returns it unchanged.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.dto.ra.ProductCountsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A PO for a residential delivery processing
 * wrapping a given UniqueResidentialItem
 * and including a list of counts per product
 *
 */
public class ResidentialDeliveryPO<T extends UniqueResidentialItem> extends PersistentObject{

    /**
     * Package-private, so code in the same package can read or set it without the accessors.
     */
    T uri;
    List<ProductCountsDTO> productCountsList;
    private int inscans;

    @Override
    public void fillDefaultValues() {
        // Supplies an empty, mutable list as the default. setProductCountsList later replaces this
        // reference with the caller's own list.
        productCountsList = new ArrayList<>();
    }

    public T getUri() {
        return uri;
    }

    public void setUri(T po) {
        this.uri = po;
    }

    public List<ProductCountsDTO> getProductCountsList() {
        return productCountsList;
    }

    public void setProductCountsList(List<ProductCountsDTO> list) {
        this.productCountsList = list;
    }

    public void setInscans(int residentialInscans) {
        this.inscans = residentialInscans;
    }

    public int getInscans() {
        return inscans;
    }

}
