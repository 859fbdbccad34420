/*
 * Declares a final class with no fields, methods or nested types.
 */
package app.main;

public final class EmptyResourceIds
{
}
