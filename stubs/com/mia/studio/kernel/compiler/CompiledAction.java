// Stand-in for MIA-Studio's transformation engine API, written from its callers in this project.
package com.mia.studio.kernel.compiler;

/** An action that the engine loads and evaluates with {manager, globalContext, localContext, parameters...}. */
public interface CompiledAction {

    Object evaluate (Object [] actionParameters);
}
