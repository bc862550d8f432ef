/*
 * A Parcelable wrapper for a ResultReceiver, read back through the shared creator with kind 15.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

/**
 * A media session's result receiver in parcel form (MultiTypeParcelableCreator kind 15). The media
 * library's own wrapper is not public.
 */
public final class ResultReceiverWrapper implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverWrapper> CREATOR = new MultiTypeParcelableCreator((byte) 15);
    public final ResultReceiver resultReceiver;

    public ResultReceiverWrapper(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final int describeContents() {
        // 0 states that no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the receiver's own parcel form is written, so the creator can read it back as a
        // plain ResultReceiver.
        this.resultReceiver.writeToParcel(parcel, flags);
    }
}
