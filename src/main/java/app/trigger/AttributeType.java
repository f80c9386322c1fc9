/*
 * Enumerates string, date, number and boolean value kinds, plus an UNKNOWN constant.
 */
package app.trigger;

public enum AttributeType {
    STRING, DATE, NUMBER, BOOLEAN, UNKNOWN
}
