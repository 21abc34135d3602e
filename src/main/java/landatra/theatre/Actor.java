package landatra.theatre;

/**
 * Something the theatre shows on its stage.
 **/
public interface Actor {
}
