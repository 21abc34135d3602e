package landatra.lang;

import landatra.theatre.Director;

/**
 * Abstract superclass specifying interface for pointers to
 * (Domestic or Foreign) fields.
 * @see DomesticFieldPointer
 * @see ForeignFieldPointer
 **/
public abstract class FieldPointer {

    /**
     * Returns the type of the referenced field.
     * @return A reference to the Type object referencing the variable.
     **/
    public abstract Type getType();

    /**
     * Returns the type the referenced field belongs to.
     * @return A reference to the class the field belongs to.
     **/
    public abstract Type getDeclaringClass();

    /**
     * Answers question about whether this field is static.
     * @return true if yes
     **/
    public abstract boolean isStatic();

    /**
     * Answers question about whether this field is private.
     * @return true if yes
     **/
    public abstract boolean isPrivate();

    /**
     * Gets a reference to the referenced variable.
     * @return A reference to the variable that holds this field.
     **/
    public abstract Variable access(Director d);
}
