package landatra.lang;

import landatra.theatre.Actor;
import landatra.theatre.InstanceActor;

/**
 * Represents an instance.
 * This class is very much abstract.
 **/
public class Instance {

    /**
     * The type of this instance.
     **/
    private Type type;

    /**
     * Creates an instance with a specified type.
     **/
    protected Instance(Type t) {
	// The type is fixed for the life of the instance; only subclasses and this package can
	// construct one.
	type = t;
    }

    /**
     * Gets type of this instance.
     * @return A reference to the Type object the instance has.
     **/
    public Type getType() {
	return type;
    }

    private InstanceActor actor;

    /**
     * Sets the corresponding InstanceActor.
     * This is a bit of a cheat for the time being in order to have
     * instances an instance of the right subclass of InstanceActor
     * available during the credit building phase.
     **/
    public void setActor(InstanceActor actor) {
	this.actor = actor;
    }

    /**
     * Returns whatever setActor last stored, or null before any call.
     */
    public Actor getActor() {
	return actor;
    }

}
