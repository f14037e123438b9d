/*
 * Empty class with no fields, constructors of its own or methods.
 */
package app.util.placeholder;

public class Placeholder {

}
