/*
 * Checks each registered action by calling it through a manager from UmlToEcore.newManager, so the
 * tests cover exactly what the example registers. Every test also gets a model named My Model
 * holding classes A and B to pass as parameters. JUnit creates a new instance for each test
 * method, so the target resource, recorded links and model start fresh every time.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.mia.openapi.trans.TransformationManager;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.jupiter.api.Test;

/** Calls each action through the manager that the example sets up, as the engine does. */
class ActionsTest {

    /**
     * Aggregation for both ends in the createAssociation calls, so that only navigability differs
     * between them.
     */
    private static final AggregationKind NONE = AggregationKind.NONE_LITERAL;

    private final XMIResourceImpl target = new XMIResourceImpl ();
    private final TransformationManager manager = UmlToEcore.newManager (target);
    private final Model model = UMLFactory.eINSTANCE.createModel ();
    private final Class a = model.createOwnedClass ("A", false);
    private final Class b = model.createOwnedClass ("B", false);

    ActionsTest () {
        // The space in the name lets the nsURI test show that spaces are dropped.
        model.setName ("My Model");
    }

    /**
     * Packs the varargs into the array that the manager's invoke expects; the action name is not
     * part of it.
     */
    private Object invoke (final String name, final Object... parameters) {
        return manager.invoke (name, parameters);
    }

    @Test
    void getEDataTypeMapsUmlPrimitivesAndNothingElse () {
        // assertSame requires the action to return the Ecore literal objects themselves.
        assertSame (EcorePackage.Literals.ESTRING, invoke ("getEDataType", "String"));
        assertSame (EcorePackage.Literals.EBOOLEAN, invoke ("getEDataType", "Boolean"));
        assertSame (EcorePackage.Literals.EINT, invoke ("getEDataType", "Integer"));
        assertSame (EcorePackage.Literals.EFLOAT, invoke ("getEDataType", "Real"));
        // A UML primitive without a mapping gives null rather than an error.
        assertNull (invoke ("getEDataType", "UnlimitedNatural"));
    }

    @Test
    void isBinaryOfATwoEndAssociation () {
        // In UML2's createAssociation the first end is typed by b and named b, and the second is
        // typed by the receiver a; both are navigable here.
        assertEquals (true, invoke ("isBinary", a.createAssociation (true, NONE, "b", 0, 1, b, true, NONE, "a", 0, 1)));
    }

    @Test
    void isBiDirectionalWhenTheClassesOwnBothEnds () {
        assertEquals (true, invoke ("isBiDirectional", a.createAssociation (true, NONE, "b", 0, 1, b, true, NONE, "a", 0, 1)));
        // The second end is not navigable, so the association owns it rather than a class, and the
        // result is false.
        assertEquals (false, invoke ("isBiDirectional", a.createAssociation (true, NONE, "oneWay", 0, 1, b, false, NONE, "back", 0, 1)));
        assertEquals (false, invoke ("isBiDirectional", b.createAssociation (true, NONE, "oneWay", 0, 1, a, false, NONE, "back", 0, 1)));
        // A self-association on A whose ends are both navigable still counts as bidirectional.
        assertEquals (true, invoke ("isBiDirectional", a.createAssociation (true, NONE, "next", 0, 1, a, true, NONE, "previous", 0, 1)));
    }

    @Test
    void isContainementForCompositeOnly () {
        assertEquals (true, invoke ("isContainement", AggregationKind.COMPOSITE_LITERAL));
        assertEquals (false, invoke ("isContainement", AggregationKind.SHARED_LITERAL));
    }

    @Test
    void createEpackageMakesModelsAndProfilesRoots () {
        final EPackage fromModel = (EPackage) invoke ("createEpackage", model);
        final EPackage fromProfile = (EPackage) invoke ("createEpackage", UMLFactory.eINSTANCE.createProfile ());
        final EPackage fromPackage = (EPackage) invoke ("createEpackage", model.createNestedPackage ("p"));
        // Model and profile packages become roots of the target in call order, while a plain
        // nested package does not.
        assertEquals (java.util.List.of (fromModel, fromProfile), target.getContents ());
        // The nested package's EPackage is still created, left for the nesting action to place.
        assertNotNull (fromPackage);
    }

    @Test
    void getEPackageNsURIJoinsNestingPackagesWithoutSpaces () {
        final Package nested = model.createNestedPackage ("sub one").createNestedPackage ("leaf");
        assertEquals ("http:///mia.transformation.UMLModel.ecore/MyModel", invoke ("getEPackageNsURI", model));
        // sub one becomes subone, and each nesting package adds one path segment after MyModel.
        assertEquals ("http:///mia.transformation.UMLModel.ecore/MyModel/subone/leaf", invoke ("getEPackageNsURI", nested));
    }

    @Test
    void umlNestingPackage2ESuperPackageNestsTheTransformedPackages () {
        final Package nested = model.createNestedPackage ("sub");
        final EPackage eModel = (EPackage) invoke ("createEpackage", model);
        final EPackage eNested = (EPackage) invoke ("createEpackage", nested);
        manager.createTransLink ("hasBeenTransformed", model, eModel);
        // Only the model is linked so far, so nothing is nested.
        invoke ("umlNestingPackage2ESuperPackage", nested, model);
        assertTrue (eModel.getESubpackages ().isEmpty (), "no link from the nested package yet");
        manager.createTransLink ("hasBeenTransformed", nested, eNested);
        // With the nested package linked but a null nesting package, nothing is nested either.
        invoke ("umlNestingPackage2ESuperPackage", nested, null);
        assertTrue (eModel.getESubpackages ().isEmpty (), "no nesting package");
        // With both links and a nesting package, eNested becomes the only subpackage of eModel.
        invoke ("umlNestingPackage2ESuperPackage", nested, model);
        assertEquals (java.util.List.of (eNested), eModel.getESubpackages ());
    }

    @Test
    void runActionRefusesWrongParameters () {
        // One parameter where two are expected throws, with a message that names the action.
        final Exception count = assertThrows (IllegalArgumentException.class, () -> invoke ("umlNestingPackage2ESuperPackage", model));
        assertTrue (count.getMessage ().contains ("umlNestingPackage2ESuperPackage"), count.getMessage ());
        final Exception type = assertThrows (IllegalArgumentException.class, () -> invoke ("isBinary", "A"));
        // A wrong parameter type throws with a message naming both the found class and the
        // expected class.
        assertEquals ("Bad parameter type in call to isBinary. Found 'java.lang.String' when expected 'org.eclipse.uml2.uml.Association'.", type.getMessage ());
    }
}
