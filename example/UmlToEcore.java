/*
 * Loads the UML file named by the only argument, runs the registered actions over it and prints
 * the results. Every element of the loaded resource is copied once into a list, and four passes
 * walk that list in turn. The first creates, names and gives a namespace URI to an EPackage for
 * each UML package, then links the two under hasBeenTransformed. The second nests those EPackages
 * by way of the links, and the last two only print association facts and primitive type mappings
 * before the target is written to standard output as XMI.
 */
import c.m.s.u.u.h68564295.*;
import com.mia.openapi.trans.TransformationManager;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import u.hn1466619322.*;

/** Plays the engine's part: runs the seven actions on a UML model file and prints the Ecore model they build. */
public class UmlToEcore {

    /** A manager on the target model with the Ecore metamodel and the seven actions added under their operation names. */
    static TransformationManager newManager (final Resource target) {
        final TransformationManager manager = new TransformationManager (target);
        manager.addMetamodel ("mEcore", EcorePackage.eINSTANCE);
        // Each key is the operation name that invoke looks up, spelled exactly as callers use it,
        // including isContainement.
        manager.addAction ("createEpackage", new Rule_Set__createEpackage_1_1200483470 ());
        manager.addAction ("getEPackageNsURI", new Rule_Set__getEPackageNsURI_1_N2107799359 ());
        manager.addAction ("umlNestingPackage2ESuperPackage", new Rule_Set__umlNestingPackage2ESuperPackage_2_N694307358 ());
        manager.addAction ("getEDataType", new Service_Set__getEDataType_1_N352099011 ());
        manager.addAction ("isBinary", new Service_Set__isBinary_1_N546811339 ());
        manager.addAction ("isBiDirectional", new Service_Set__isBiDirectional_1_452690707 ());
        manager.addAction ("isContainement", new Service_Set__isContainement_1_25674787 ());
        return manager;
    }

    public static void main (final String [] args) throws Exception {
        // Only a single argument, the path of the .uml file, is accepted; otherwise the usage is
        // printed and the program exits with status 1.
        if (args.length != 1) {
            System.err.println ("usage: mvn -q compile exec:java -Dexec.args=FILE.uml");
            System.exit (1);
        }
        final ResourceSet resourceSet = new ResourceSetImpl ();
        // Registers the UML metamodel and the .uml resource factory so that the file can be loaded
        // when run as a plain Java program, outside Eclipse plug-in registration.
        resourceSet.getPackageRegistry ().put (UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
        resourceSet.getResourceFactoryRegistry ().getExtensionToFactoryMap ().put (UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
        // The true flag loads the file at once, so a missing or unparsable file throws here and
        // ends main.
        final Resource uml = resourceSet.getResource (URI.createFileURI (args [0]), true);

        final Resource target = new XMIResourceImpl ();
        final TransformationManager manager = newManager (target);

        // Taking one list means all four passes see the same elements in tree order, including the
        // root model, which is itself a Package.
        final List<EObject> elements = new ArrayList<> ();
        uml.getAllContents ().forEachRemaining (elements::add);

        for (final EObject element : elements) {
            if (element instanceof Package umlPackage) {
                final EPackage ePackage = (EPackage) manager.invoke ("createEpackage", new Object [] {umlPackage});
                ePackage.setName (umlPackage.getName ());
                ePackage.setNsURI ((String) manager.invoke ("getEPackageNsURI", new Object [] {umlPackage}));
                // The nesting pass finds EPackages only through this link; without one from the
                // nested package, umlNestingPackage2ESuperPackage adds nothing.
                manager.createTransLink ("hasBeenTransformed", umlPackage, ePackage);
            }
        }
        // Runs after the first pass has linked every package, so both EPackages of each pair are
        // already known.
        for (final EObject element : elements) {
            if (element instanceof Package umlPackage && umlPackage.getNestingPackage () != null)
                manager.invoke ("umlNestingPackage2ESuperPackage", new Object [] {umlPackage, umlPackage.getNestingPackage ()});
        }
        for (final EObject element : elements) {
            if (element instanceof Association association) {
                // Produces lines such as: association x y: isBinary=true isBiDirectional=false
                // isContainement(x)=true isContainement(y)=false.
                final StringBuilder line = new StringBuilder ("association");
                for (final Property end : association.getMemberEnds ())
                    line.append (' ').append (end.getName ());
                line.append (": isBinary=").append (manager.invoke ("isBinary", new Object [] {association}));
                line.append (" isBiDirectional=").append (manager.invoke ("isBiDirectional", new Object [] {association}));
                for (final Property end : association.getMemberEnds ())
                    line.append (" isContainement(").append (end.getName ()).append (")=")
                        .append (manager.invoke ("isContainement", new Object [] {end.getAggregation ()}));
                System.out.println (line);
            }
        }
        for (final EObject element : elements) {
            // Properties with no type or a non-primitive type fail this test and are not printed.
            if (element instanceof Property property && property.getType () instanceof PrimitiveType type) {
                // String, Boolean, Integer and Real give EString, EBoolean, EInt and EFloat;
                // UnlimitedNatural gives null, printed as null.
                final EDataType eDataType = (EDataType) manager.invoke ("getEDataType", new Object [] {type.getName ()});
                System.out.println (((org.eclipse.uml2.uml.NamedElement) property.getOwner ()).getName () + "." + property.getName ()
                        + ": " + type.getName () + " -> " + (eDataType == null ? null : eDataType.getName ()));
            }
        }
        // Only root EPackages are direct contents, and nested ones are written inside them as
        // subpackages.
        target.save (System.out, null);
    }
}
