/*
 * Concrete subclass of EmptyOpenDelegate whose constructor passes version and both identity hashes
 * on untouched.
 */
package unnamed;

/**
 * Adds nothing beyond passing all three arguments to the superclass constructor.
 */
public final class PlaceholderOpenDelegate extends EmptyOpenDelegate {

    public PlaceholderOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }
}
