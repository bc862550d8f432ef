/*
 * Rebuilds one of many parcelable types from a Parcel, picked by the type byte given at
 * construction, and makes arrays of the same type. For its own types it reads fields in a fixed
 * order that must match the order the writer used. For library types it hands the parcel to that
 * type's own creator or constructor. Types 0 to 23 each have a case, and every other byte value,
 * negative ones included, takes the default.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

/**
 * One creator serves many parcel types, chosen by type. Any type above 23 falls to
 * StaggeredGridLayoutManager.SavedState. newArray must map each type to the same class.
 */
public final class MultiTypeParcelableCreator implements Parcelable.Creator {
   /**
    * This byte selects the case in both methods and is set once, in the constructor.
    */
   public final byte type;

   @Override
   public final Object createFromParcel(Parcel parcel) {
      byte type = this.type;
      switch(type) {
      case 0: {
         // A single int is the whole payload.
         ParcelableIntItem intItem = new ParcelableIntItem();
         intItem.value = parcel.readInt();
         return intItem;
      }
      case 1: {
         // The result code comes first, then an int presence flag: nonzero means an Intent
         // follows, and zero leaves the data null.
         int code = parcel.readInt();
         Intent data = null;
         if (parcel.readInt() != 0) {
            data = Intent.CREATOR.createFromParcel(parcel);
         }
         return new ActivityResult(code, data);
      }
      case 2: {
         // The constructor reads its own part first. The trailing byte is the flag, and any
         // nonzero byte means true.
         ParcelableFlagBundle bundle = new ParcelableFlagBundle(parcel);
         bundle.flag = parcel.readByte() != 0;
         return bundle;
      }
      case 3:
         // These types read themselves in their parcel constructors.
         return new ParcelableTypedItem(parcel);
      case 4:
         return new ParcelableTypedItemTwo(parcel);
      case 5: {
         ParcelableStringItem stringItem = new ParcelableStringItem();
         stringItem.text = parcel.readString();
         stringItem.number = parcel.readInt();
         return stringItem;
      }
      case 6: {
         ParcelableListHolder holder = new ParcelableListHolder();
         // These defaults are replaced by the reads below. The fields are read in exactly this
         // order, so adding or moving one breaks reading unless the writer changes in step.
         holder.key = null;
         holder.extraKeys = new ArrayList<>();
         holder.typedItemsTwo = new ArrayList<>();
         holder.firstKeys = parcel.createStringArrayList();
         holder.secondKeys = parcel.createStringArrayList();
         // createTypedArray returns an array, while the later typed lists come back as ArrayLists.
         holder.typedItems = parcel.createTypedArray(ParcelableTypedItem.CREATOR);
         holder.index = parcel.readInt();
         holder.key = parcel.readString();
         holder.extraKeys = parcel.createStringArrayList();
         holder.typedItemsTwo = parcel.createTypedArrayList(ParcelableTypedItemTwo.CREATOR);
         holder.stringItems = parcel.createTypedArrayList(ParcelableStringItem.CREATOR);
         return holder;
      }
      case 7:
         return new ParcelableSessionData(parcel);
      case 8: {
         // The sender and fill-in intent come as parcelables, each read with its own class loader.
         // They are followed by two ints, the flags mask and the flag values, in that order.
         Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
         IntentSender sender = (IntentSender)parcelable;
         Intent fillIn = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
         int first = parcel.readInt();
         int second = parcel.readInt();
         return new IntentSenderRequest(sender, fillIn, first, second);
      }
      case 9: {
         ParcelState state = new ParcelState();
         state.count = parcel.readInt();
         state.index = parcel.readInt();
         // Only an int of exactly 1 means enabled; 0, 2 or -1 all read as false.
         state.enabled = parcel.readInt() == 1;
         return state;
      }
      case 10: {
         ParcelableValueHolder valueHolder = new ParcelableValueHolder(parcel);
         // readValue carries its own type tag, so the cast needs the written value to be an
         // Integer or null.
         valueHolder.value = (Integer)parcel.readValue(ParcelableValueHolder.class.getClassLoader());
         return valueHolder;
      }
      case 11:
         // Library types are read by their own creators, which own their layout.
         return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
      case 12: {
         // Rebuilds the compat description from the framework one, taking the media URI out of the extras.
         Object framework = MediaDescription.CREATOR.createFromParcel(parcel);
         Object result = null;
         if (framework != null) {
            MediaDescription description = (MediaDescription)framework;
            String mediaId = description.getMediaId();
            CharSequence title = description.getTitle();
            CharSequence subtitle = description.getSubtitle();
            CharSequence text = description.getDescription();
            Bitmap iconBitmap = description.getIconBitmap();
            Uri iconUri = description.getIconUri();
            Bundle extras = description.getExtras();
            Uri mediaUri;
            // The class loader is set before reading, so the bundle can unparcel its values.
            if (extras != null) {
               extras.setClassLoader(MediaSessionCompat.class.getClassLoader());
               mediaUri = (Uri)extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
            } else {
               mediaUri = null;
            }

            if (mediaUri != null) {
               // When the extras hold only the URI and the null-bundle flag (size 2), they stand
               // for no bundle and become null. Otherwise both marker keys are removed and the
               // rest is kept, so extras of URI, flag and k end up holding just k.
               if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                  extras = null;
               } else {
                  extras.remove("android.support.v4.media.description.MEDIA_URI");
                  extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
               }
            }

            // A URI taken from the extras wins over the description's own media URI.
            Uri uri = mediaUri == null ? description.getMediaUri() : mediaUri;
            // The builder has no way to keep the framework description; getMediaDescription()
            // builds it again when asked.
            result = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
                  .setDescription(text).setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras).setMediaUri(uri).build();
         }
         // This is null when the framework creator gave null.
         return result;
      }
      case 13:
         return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
      case 14:
         return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
      case 15: {
         // The framework receiver is read by its own creator and then wrapped.
         return new ResultReceiverWrapper(ResultReceiver.CREATOR.createFromParcel(parcel));
      }
      case 16: {
         // The token is read with a null class loader, which means the default one, and is then
         // wrapped as a compat token.
         Parcelable token = parcel.readParcelable(null);
         return MediaSessionCompat.Token.fromToken(token);
      }
      case 17: {
         // The constructor reads its part, and then one more int follows.
         ParcelableIntHolder intHolder = new ParcelableIntHolder(parcel);
         intHolder.value = parcel.readInt();
         return intHolder;
      }
      case 18:
         return ParcelImpl.CREATOR.createFromParcel(parcel);
      case 19: {
         return new ParcelableVolumeInfo(parcel);
      }
      case 20:
         return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
      case 21: {
         // Reads the rating style, then its value.
         return RatingCompat.CREATOR.createFromParcel(parcel);
      }
      case 22: {
         // The receiver binder: its local interface in the same process, a proxy otherwise.
         return android.support.v4.os.ResultReceiver.CREATOR.createFromParcel(parcel);
      }
      case 23: {
         ExtraFlagsData flagsData = new ExtraFlagsData();
         flagsData.first = parcel.readInt();
         flagsData.second = parcel.readInt();
         // As in case 9, only 1 counts as true.
         flagsData.flag = parcel.readInt() == 1;
         // The array is read only for a positive count. For 0 or a negative count, values is left
         // as the constructor set it.
         int count = parcel.readInt();
         if (count > 0) {
            flagsData.values = new int[count];
            parcel.readIntArray(flagsData.values);
         }
         return flagsData;
      }
      default:
         // Anchor, span offsets and span lookup, three layout flags, then the full-span items.
         return StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      // This must stay in step with createFromParcel: each type byte gets an array of the class
      // its case returns, and all other values get the saved-state array.
      switch(this.type) {
      case 0:
         return new ParcelableIntItem[size];
      case 1:
         return new ActivityResult[size];
      case 2:
         return new ParcelableFlagBundle[size];
      case 3:
         return new ParcelableTypedItem[size];
      case 4:
         return new ParcelableTypedItemTwo[size];
      case 5:
         return new ParcelableStringItem[size];
      case 6:
         return new ParcelableListHolder[size];
      case 7:
         return new ParcelableSessionData[size];
      case 8:
         return new IntentSenderRequest[size];
      case 9:
         return new ParcelState[size];
      case 10:
         return new ParcelableValueHolder[size];
      case 11:
         return new MediaBrowserCompat.MediaItem[size];
      case 12:
         return new MediaDescriptionCompat[size];
      case 13:
         return new MediaMetadataCompat[size];
      case 14:
         return new MediaSessionCompat.QueueItem[size];
      case 15:
         return new ResultReceiverWrapper[size];
      case 16:
         return new MediaSessionCompat.Token[size];
      case 17:
         return new ParcelableIntHolder[size];
      case 18:
         return new ParcelImpl[size];
      case 19:
         return new ParcelableVolumeInfo[size];
      case 20:
         return new PlaybackStateCompat[size];
      case 21:
         return new RatingCompat[size];
      case 22:
         return new android.support.v4.os.ResultReceiver[size];
      case 23:
         return new ExtraFlagsData[size];
      default:
         return new StaggeredGridLayoutManager.SavedState[size];
      }
   }

   public MultiTypeParcelableCreator(byte type) {
      this.type = type;
   }
}
