package unnamed;

/**
 * The controller type of ControllerHolder.controller. No member is called.
 */
public interface ViewController {
}
