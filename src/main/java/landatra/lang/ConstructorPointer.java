package landatra.lang;

import landatra.parser.PInstanceCreation;
import landatra.theatre.Director;

/**
 * Abstract superclass specifying interface for pointers to
 * (Domestic or Foreign) constructors.
 * @see ForeignConstructorPointer
 **/
public abstract class ConstructorPointer {

    /**
     * Returns the type the referenced constructor constructs when
     * called.
     * @return A refernece to the class the constructor belongs to.
     **/
    public abstract Type getType();

    /**
     * Constructs and inits an instance of this type.
     * @param arguments       The arguments to be handed over to the
     *                        constructor method.
     * @param creation        The instance creation expression that
     *                        caused this construction.
     *                        
     * @param director        The director, if needed by the
     *                        constructing code.
     * @return The newly constructed instance.
     **/
    public abstract Value construct(Value[] arguments, 
				    PInstanceCreation creation, 
				    Director director);    

}
