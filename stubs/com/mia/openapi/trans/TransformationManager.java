// Stand-in for MIA-Studio's transformation engine API, written from its callers in this project.
package com.mia.openapi.trans;

import com.mia.studio.kernel.compiler.CompiledAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

/** Creates target model elements with EMF, records trans links and invokes the actions of a transformation. */
public class TransformationManager {

    private final Resource target;
    private final GlobalContext globalContext = new GlobalContext ();
    private final Map<String, EPackage> metamodels = new HashMap<> ();
    private final Map<String, CompiledAction> actions = new HashMap<> ();
    private final Map<String, Map<Object, List<Object>>> transLinks = new HashMap<> ();

    /**
     * @param target   Resource that receives the root elements of the target model
     */
    public TransformationManager (final Resource target) {
        this.target = target;
    }

    public void addMetamodel (final String name, final EPackage ePackage) {
        metamodels.put (name, ePackage);
    }

    public void addAction (final String name, final CompiledAction action) {
        actions.put (name, action);
    }

    public void createTransLink (final String name, final Object source, final Object target) {
        transLinks.computeIfAbsent (name, n -> new HashMap<> ())
                .computeIfAbsent (source, s -> new ArrayList<> ()).add (target);
    }

    public boolean isOfClass (final Object object, final String className) {
        return className.equals (((EObject) object).eClass ().getName ());
    }

    public Object createInstance (final String metamodel, final String className, final boolean isRoot) {
        final EPackage ePackage = metamodels.get (metamodel);
        final EObject instance = ePackage.getEFactoryInstance ().create ((EClass) ePackage.getEClassifier (className));
        if (isRoot)
            target.getContents ().add (instance);
        return instance;
    }

    public boolean transLinkExistsFromSource (final String name, final Object source) {
        return !queryTargetsForTransLink (name, source).isEmpty ();
    }

    public List<Object> queryTargetsForTransLink (final String name, final Object source) {
        return transLinks.getOrDefault (name, Map.of ()).getOrDefault (source, List.of ());
    }

    public Object invoke (final String name, final Object [] parameters) {
        final Object [] actionParameters = new Object [parameters.length + 3];
        actionParameters [0] = this;
        actionParameters [1] = globalContext;
        actionParameters [2] = new LocalContext ();
        System.arraycopy (parameters, 0, actionParameters, 3, parameters.length);
        return actions.get (name).evaluate (actionParameters);
    }
}
