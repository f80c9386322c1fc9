package app.trigger;

/**
 * Where the trigger state is kept between app runs.
 */
public interface Storage {
}
