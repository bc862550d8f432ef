package unnamed;

/**
 * Declares no members of its own. All behavior comes from p.
 */
public final class PlaceholderSubclass extends p {
}
