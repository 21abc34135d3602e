package landatra.theatre;

/**
 * The actor that shows an instance.
 **/
public class InstanceActor implements Actor {
}
