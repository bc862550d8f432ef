/*
 * Room open delegate whose hooks all do nothing and whose schema check always reports valid, so
 * opening a database with it never creates, migrates or rejects tables. It keeps its own copies of
 * version and identityHash, alongside what the superclass receives.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

/**
 * Room's open delegate with the version and identity hash as fields. On its own it declares no
 * tables: creating, dropping and migrating change nothing, and any schema passes the check.
 */
public class EmptyOpenDelegate extends RoomOpenDelegate {
    public final int version;
    public final String identityHash;

    public EmptyOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
        this.version = version;
        this.identityHash = identityHash;
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // A result of true with no message means the schema is valid; a subclass that declares
        // tables has to override this to get a real check.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
    }
}
