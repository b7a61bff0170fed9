package u.hn1466619322;

import com.mia.studio.kernel.compiler.CompiledAction;

import java.util.List;

import org.eclipse.emf.ecore.EPackage;

/**
 * Rule action that creates the target EPackage for a UML package.
 */
public class Rule_Set__createEpackage_1_1200483470 implements CompiledAction {

    public Rule_Set__createEpackage_1_1200483470 () {
    }


    /**
     * Unsupported constructor; always throws.
     *
     * @param dummy     dummy parameter
     * @param unused    unused list
     */
    Rule_Set__createEpackage_1_1200483470 (
            final int             dummy,
            final List<Object> unused)
    {
        throw new UnsupportedOperationException ();
    }

    /**
     * Utility routine to check that a given argument is the expected type
     * and return it cast to that type if so. Handle Integer and Real as a special case.
     *
     * @param <T>            Type of expected result
     * @param expectedType   Expected class of result
     * @param arg            The argument whose type is being tested
     * @throws IllegalArgumentException if the given type does not match the expected type
     */
    private static <T> T checkArg (
            final java.lang.Class<T> expectedType,
            final Object   arg)
    {
        T result = null;
        // A Double narrows to Integer or Float. Other arguments must already match the expected
        // class.
        if (Integer.class.equals (expectedType) && (arg instanceof Double))
            result = (T) new Integer (((Double)arg).intValue ());
        else if (java.lang.Float.class.equals (expectedType) && (arg instanceof Double))
            result = (T) new java.lang.Float (((Double)arg).floatValue ());
        else
        {
            try
            {
                // A null argument passes the cast and is returned as null. A non-null argument of
                // the wrong class becomes an IllegalArgumentException.
                result = expectedType.cast (arg);
            }
            catch (Throwable t)
            {
                throw new IllegalArgumentException (String.format ("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "createEpackage", arg.getClass ().getName (), expectedType.getName ()));
            }
        }
        return result;
    }

    public  Object  evaluate (
            final Object [] actionParameters)
    {
        // Note that all scalars passed as actionParameters will be Java wrappers "boxing" the underlying value.
        return runAction (actionParameters);
    }

    /**
     *
     *  <b>result</b>:EPackage
     *
     * operation createEpackage (aUmlPackage:uml::Package):ecore::EPackage
     */
    public EPackage runAction (
                     final Object [] actionParameters)
    {
        // Slots 0 to 2 hold the manager and contexts, and slot 3 holds the UML package.
        if (actionParameters.length != 4)
            throw new IllegalArgumentException ("Wrong number of parameters in call to ''createEpackage''");

        final com.mia.openapi.trans.TransformationManager                     manager = checkArg (com.mia.openapi.trans.TransformationManager.class, actionParameters [0]);
        final com.mia.openapi.trans.GlobalContext                           globalContext = checkArg (com.mia.openapi.trans.GlobalContext.class, actionParameters [1]);

        final com.mia.openapi.trans.LocalContext  localContext = checkArg (com.mia.openapi.trans.LocalContext.class, actionParameters [2]);

        final org.eclipse.uml2.uml.Package                        aUmlPackage = checkArg (org.eclipse.uml2.uml.Package.class, actionParameters [3]);

        return __invoke_user_code__ (manager,
                               globalContext,   localContext, aUmlPackage);
    }

    /**
     * Models and profiles become root EPackages.
     *
     * @param manager           Transformation manager
     * @param globalContext   Context associated with this transformation execution
     * @param localContext      Contains values of parameters passed to rule
     * @param aUmlPackage       UML package being transformed
     */
    public EPackage __invoke_user_code__ ( final com.mia.openapi.trans.TransformationManager  manager,
    		
                                     final com.mia.openapi.trans.GlobalContext           globalContext,
                                     final com.mia.openapi.trans.LocalContext  localContext,
                                     final org.eclipse.uml2.uml.Package aUmlPackage)
    {
	boolean isRootFlag=false;
	// The or short-circuits, so the Profile check runs only when the package is not a Model. Every
	// other kind of package leaves the flag false.
	if(manager.isOfClass(aUmlPackage, "Model")||manager.isOfClass(aUmlPackage, "Profile"))
		isRootFlag=true;
	// The flag is passed as the third argument. The result is cast, so the EPackage class of
	// metamodel mEcore must produce an EPackage.
	return (EPackage) manager.createInstance("mEcore", "EPackage",isRootFlag);
    }
}
