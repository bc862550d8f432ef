/*
 * Interface for a shape whose outline extends past its bounds by a given distance.
 */
package unnamed;

/**
 * A shape whose outline lies outside its bounds by some amount, such as half a stroke.
 */
public interface OutlineShape {
    float getOutset();
}
