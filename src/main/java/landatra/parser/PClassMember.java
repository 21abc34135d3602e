/*
 * Lets PClass run both resolution passes over fields and methods alike: resolveType for
 * signatures, then resolve for initializers and bodies, with flag marking a static member.
 */
package landatra.parser;

import landatra.lang.Type;

/**
 * A member of a class: a field declaration or a method.
 */
public interface PClassMember {

    PModifiers getModifiers();

    /**
     * Resolves the types of the member's signature.
     */
    Type resolveType(NameSpace namespace, PClass target);

    /**
     * Resolves the names used in initializers and bodies.
     */
    void resolve(NameSpace namespace, LocalVariableBundle lvb,
		 PClass target, boolean flag);
}
