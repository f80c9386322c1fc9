/*
 * Holds a single Storage reference, set once at construction and never reassigned.
 */
package app.trigger;

public class StorageHolder {
    private final Storage storage;

    public StorageHolder(Storage storage) {
        this.storage = storage;
    }
}
