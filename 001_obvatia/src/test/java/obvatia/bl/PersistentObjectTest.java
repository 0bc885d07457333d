/*
 * Unit tests for how persistent business objects are copied, compared and given descriptions per
 * language. Each test builds objects from two nested subclasses or from Language, then asserts on
 * the result of makeCopy, equals or the description methods.
 */
package obvatia.bl;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import obvatia.bl.customer.Language;
import org.junit.Test;

/**
 * Tests the copy and the equality by ID of persistent objects.
 */
public class PersistentObjectTest {

    /** A business object with a child list that its copy must not share. */
    static class Parent extends PersistentObject {
        List<String> children = new ArrayList<String>();

        Parent(long ID) {
            super(ID);
        }

        @Override
        public void fillDefaultValues() {
            children.clear();
        }

        @Override
        public PersistentObject makeCopy() {
            Parent copy = (Parent) super.makeCopy();
            // The copy gets ID -1, so equality by class and ID makes it differ from the original.
            copy.setID(-1);
            // A new list, so that adding to the copy leaves the parent's list at one element.
            copy.children = new ArrayList<String>(children);
            return copy;
        }
    }

    /** A multi-language business object. */
    static class Coded extends PersistentObjectDesc {
        Coded(long ID) { super(ID); }
    }

    @Test
    public void copyIsDistinctObjectWithSameValues() {
        Language lang = new Language(7, "en_US");
        lang.setDescription("English");
        lang.setDbFlag('U');
        Language copied = (Language) lang.makeCopy();
        assertNotSame(lang, copied);
        assertEquals(7, copied.getID());
        assertEquals("en_US", copied.getCode());
        assertEquals("English", copied.getDescription());
        assertEquals('U', copied.getDbFlag());
        // Changing the copy's code leaves the original's, yet both stay equal because equality
        // ignores the code.
        copied.setCode("fr_FR");
        assertEquals("en_US", lang.getCode());
        assertEquals(lang, copied);
    }

    @Test
    public void subclassAdjustsItsCopy() {
        Parent parent = new Parent(12);
        parent.children.add("a");
        Parent copy = (Parent) parent.makeCopy();
        assertEquals(-1, copy.getID());
        assertEquals(12, parent.getID());
        assertEquals(parent.children, copy.children);
        copy.children.add("b");
        assertEquals(1, parent.children.size());
        assertNotEquals(parent, copy);
    }

    @Test
    public void equalityByClassAndId() {
        assertEquals(new Language(5), new Language(5));
        assertEquals(new Language(5).hashCode(), new Language(5).hashCode());
        assertNotEquals(new Language(5), new Language(6));
        // Same ID 5 but another class, so not equal.
        assertNotEquals(new Language(5), new Parent(5));
        assertNotEquals(new Language(5), null);
        Language unsaved = new Language();
        assertEquals(unsaved, unsaved);
        // Two unsaved objects differ from each other; once given ID 5, one equals Language(5).
        assertNotEquals(unsaved, new Language());
        unsaved.setID(5);
        assertEquals(new Language(5), unsaved);
    }

    @Test
    public void descriptionsPerLanguage() {
        Language en = new Language(1, "en_US");
        Coded coded = new Coded(3);
        assertNull(coded.getStrDescription());
        coded.addDescription(new DescriptionObject('X', en, "Shirt"));
        // A separate Language with ID 1 finds the "Shirt" entry, so descriptions are looked up by
        // the language's ID.
        assertEquals("Shirt", coded.getDescription(new Language(1)).getDescription());
        assertNull(coded.getDescription(new Language(2)));
        assertEquals("Shirt", coded.getStrDescription());
        Coded copy = (Coded) coded.makeCopy();
        copy.addDescription(new DescriptionObject('X', new Language(2), "Chemise"));
        assertEquals("Chemise", copy.getDescription(new Language(2)).getDescription());
        // The copy's added "Chemise" does not reach the original, which still has one description.
        assertEquals(1, coded.getAllDescriptions().size());
        copy.setAllDescriptions(new Language(2), "Hemd");
        // Only the copy's description becomes "Hemd"; the original keeps "Shirt".
        assertEquals("Hemd", copy.getStrDescription());
        assertEquals("Shirt", coded.getStrDescription());
    }
}
