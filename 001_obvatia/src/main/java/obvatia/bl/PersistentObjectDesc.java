package obvatia.bl;

import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the business objects that have a description in several
 * languages (a multi-language description).
 * <P>
 * The descriptions are kept as a list of {@link DescriptionObject}s, one per
 * language. A description that is not bound to a language (language null) can
 * be in the list as well, for instance after a client has reduced the list to
 * the one description it shows.
 * <P>
 * The constructors call {@link #fillDefaultValues()}, so a subclass gets its
 * default values without calling it itself.
 */
public abstract class PersistentObjectDesc extends PersistentObject {

    private static final long serialVersionUID = 1L;

    /** The descriptions of the object, one per language. */
    private List<DescriptionObject> allDescriptions;

    /**
     * Creates a new, not yet saved, object with default values.
     */
    public PersistentObjectDesc() {
        this(-1L);
    }

    /**
     * Creates an object with default values.
     * <P>
     *
     * @param ID
     *          identifies the object, -1 for an object that is not saved yet.
     */
    public PersistentObjectDesc(long ID) {
        super(ID);
        fillDefaultValues();
    }

    /**
     * Initiates the instance variables with default values: an empty list of
     * descriptions. Subclasses call super.fillDefaultValues() first.
     */
    @Override
    public void fillDefaultValues() {
        allDescriptions = new ArrayList<DescriptionObject>();
    }

    /**
     * Returns all descriptions of the object.
     * <P>
     *
     * @return the descriptions, one per language.
     */
    public List<DescriptionObject> getAllDescriptions() {
        return allDescriptions;
    }

    /**
     * Replaces all descriptions of the object.
     * <P>
     *
     * @param allDescriptions
     *          the new descriptions, one per language.
     */
    public void setAllDescriptions(List<DescriptionObject> allDescriptions) {
        this.allDescriptions = allDescriptions;
    }

    /**
     * Replaces all descriptions of the object by one description in the given
     * language. The description gets database flag 'X', like the descriptions
     * that clients build for display.
     * <P>
     *
     * @param language
     *          the language of the description.
     * @param description
     *          the text of the description.
     */
    public void setAllDescriptions(Language language, String description) {
        allDescriptions = new ArrayList<DescriptionObject>();
        allDescriptions.add(new DescriptionObject('X', language, description));
    }

    /**
     * Adds a description to the object.
     * <P>
     *
     * @param description
     *          the description to add.
     */
    public void addDescription(DescriptionObject description) {
        if (allDescriptions == null) {
            allDescriptions = new ArrayList<DescriptionObject>();
        }
        allDescriptions.add(description);
    }

    /**
     * Returns the description of the object in the given language.
     * <P>
     *
     * @param language
     *          the language of the wanted description.
     * @return the description in that language (same language ID), or null when
     *         the object has none in that language or the language is null.
     */
    public DescriptionObject getDescription(Language language) {
        if (language == null || allDescriptions == null) {
            return null;
        }
        for (DescriptionObject description : allDescriptions) {
            if (description != null && description.getLanguage() != null
                    && description.getLanguage().getID() == language.getID()) {
                return description;
            }
        }
        return null;
    }

    /**
     * Returns the first description of the object, whatever its language.
     * <P>
     *
     * @return the first description, or null when the object has none.
     */
    public DescriptionObject getFirstDescription() {
        if (allDescriptions == null || allDescriptions.isEmpty()) {
            return null;
        }
        return allDescriptions.get(0);
    }

    /**
     * Returns the text of the first description. The server usually hands out
     * the descriptions in the language of the user first, so this is the text
     * to show. Clients also sort lists on this property ("strDescription").
     * <P>
     *
     * @return the text of the first description, or null when the object has
     *         no description.
     */
    public String getStrDescription() {
        DescriptionObject first = getFirstDescription();
        return first == null ? null : first.getDescription();
    }

    /**
     * Returns a copy of this object. The copy gets its own list of
     * descriptions (holding the same description objects), so that adding or
     * removing a description on the copy leaves the original alone.
     *
     * @return the copy of this object.
     */
    @Override
    public PersistentObject makeCopy() {
        PersistentObjectDesc copy = (PersistentObjectDesc) super.makeCopy();
        if (allDescriptions != null) {
            copy.allDescriptions = new ArrayList<DescriptionObject>(allDescriptions);
        }
        return copy;
    }
}
