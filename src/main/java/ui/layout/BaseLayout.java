/*
 * An abstract type that adds no members to the class it extends.
 */
package ui.layout;

public abstract class BaseLayout extends t.f_2 {

}
