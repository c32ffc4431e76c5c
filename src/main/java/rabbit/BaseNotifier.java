/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package rabbit;

public abstract class BaseNotifier {

}
