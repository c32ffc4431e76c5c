/*
 * Abstract base class with no fields, methods or constructor of its own.
 */
package tiger;

public abstract class AbstractRecordBase {}
