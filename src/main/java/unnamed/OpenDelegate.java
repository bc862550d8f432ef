/*
 * Abstract base that only forwards the version and identity hashes to RoomOpenDelegate; subclasses
 * supply the create, check and open steps.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;

/**
 * Room's RoomOpenDelegate under the name BaseRoomDatabase.createOpenHelper returns: the schema
 * version and identity hash of a database, with the steps that create, check and open it.
 */
public abstract class OpenDelegate extends RoomOpenDelegate {

    public OpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }
}
