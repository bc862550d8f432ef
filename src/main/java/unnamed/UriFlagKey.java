/*
 * Key pairing a Uri with a flag for use in hash maps and sets. Two keys are equal only when both
 * are exactly this class, their uris are equal and their flags match, and hashCode combines the
 * same two fields.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
    public final boolean enabled;
    public final Uri uri;

    public UriFlagKey(Uri uri, boolean enabled) {
        this.uri = uri;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            Class<?> otherClass = other != null ? other.getClass() : null;
            // An exact class comparison rather than instanceof, so null, subclasses and other
            // types are all unequal.
            if (UriFlagKey.class.equals(otherClass)) {
                other.getClass();
                UriFlagKey other2 = (UriFlagKey) other;
                if (this.uri.equals(other2.uri) && this.enabled == other2.enabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uri.hashCode();
        // 31 × uri hash + flag hash, built from the same fields equals compares.
        return Boolean.hashCode(this.enabled) + (hashCode * 31);
    }
}
