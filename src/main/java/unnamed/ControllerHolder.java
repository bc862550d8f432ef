/*
 * Holds a fixed ControllerHost and a ViewController that stays null until assigned.
 */
package unnamed;

public final class ControllerHolder {

  public final ControllerHost host;
  public ViewController controller;

  public ControllerHolder(ControllerHost host) {
    this.host = host;
  }
}
