/*
 * Enumerates the two asset kinds, zip and image, as plain constants.
 */
package app.trigger;

public enum AssetType {
    ZIP, IMAGE
}
