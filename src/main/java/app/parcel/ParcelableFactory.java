/*
 * Rebuilds one of eleven parcelable types from a Parcel, or allocates an array of it, chosen by
 * the type number passed to the constructor. Types 0 to 2, 4 and 5 delegate to each class's own
 * CREATOR. Types 3, 6 and 7 read raw ints and arrays, and 8 walks a SafeParcelable field stream.
 * Type 9 hands the parcel to a constructor, and every other value reads a bundle for a
 * CounterConfiguration. Both methods must map each number to the same class, so arrays match the
 * objects created.
 */
package app.parcel;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.messaging.RemoteMessage;
import com.vungle.warren.ui.state.BundleOptionsState;
import com.yandex.metrica.CounterConfiguration;
import com.yandex.metrica.impl.ob.n0_2;

/** Parcelable creator shared by several types; {@code type} selects which one is built. */
public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Any value outside 0 to 9 falls into the default branch of both methods.
     */
    public final int type;

    public ParcelableFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        // Shared loop index for the two sparse-array cases; each of them starts counting from 0.
        int i = 0;
        switch (type) {
            case 0:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 1:
                return DownloadRequest.CREATOR.createFromParcel(parcel);
            case 2:
                return StreamKey.CREATOR.createFromParcel(parcel);
            case 3:
                // The whole object is a single int, passed back to the Requirements constructor.
                return new Requirements(parcel.readInt());
            case 4:
                return HlsTrackMetadataEntry.CREATOR.createFromParcel(parcel);
            case 5:
                return BadgeState.State.CREATOR.createFromParcel(parcel);
            case 6:
                // Expects the count, then all keys, then all values, in that order. readIntArray
                // and readBooleanArray throw when the stored length differs from the count. With
                // count 2, keys [5, 9] and values [true, false] give put(5, true) and put(9,
                // false).
                int booleanCount = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(booleanCount);
                int[] booleanKeys = new int[booleanCount];
                boolean[] booleanValues = new boolean[booleanCount];
                parcel.readIntArray(booleanKeys);
                parcel.readBooleanArray(booleanValues);
                while (i < booleanCount) {
                    parcelableSparseBooleanArray.put(booleanKeys[i], booleanValues[i]);
                    i++;
                }
                return parcelableSparseBooleanArray;
            case 7:
                // Same layout and reading order as case 6, but with int values.
                int intCount = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(intCount);
                int[] intKeys = new int[intCount];
                int[] intValues = new int[intCount];
                parcel.readIntArray(intKeys);
                parcel.readIntArray(intValues);
                while (i < intCount) {
                    parcelableSparseIntArray.put(intKeys[i], intValues[i]);
                    i++;
                }
                return parcelableSparseIntArray;
            case 8:
                // Returns the parcel position where this object's data ends, which bounds the
                // field loop below.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                // Only field 2 (the bundle) is read; any other field is skipped.
                while (parcel.dataPosition() < objectEnd) {
                    // Each header carries a field id and a size, which lets skipUnknownField jump
                    // over every field other than 2.
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                // Throws if reading did not stop exactly at objectEnd. If field 2 never appeared,
                // bundle stays null when passed to RemoteMessage.
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new RemoteMessage(bundle);
            case 9:
                return new BundleOptionsState(parcel);
            default:
                // The bundle is read with the class loader of n0_2 so its parcelable entry can be
                // resolved. The ContentValues stored under the fixed key become the configuration.
                return new CounterConfiguration((ContentValues) ((Bundle) parcel.readBundle(n0_2.class.getClassLoader())).getParcelable("com.yandex.metrica.CounterConfiguration.data"));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Numbering must mirror createFromParcel, so that each array holds the class that number
        // creates.
        switch (this.type) {
            case 0:
                return new VorbisComment[size];
            case 1:
                return new DownloadRequest[size];
            case 2:
                return new StreamKey[size];
            case 3:
                return new Requirements[size];
            case 4:
                return new HlsTrackMetadataEntry[size];
            case 5:
                return new BadgeState.State[size];
            case 6:
                return new ParcelableSparseBooleanArray[size];
            case 7:
                return new ParcelableSparseIntArray[size];
            case 8:
                return new RemoteMessage[size];
            case 9:
                return new BundleOptionsState[size];
            default:
                return new CounterConfiguration[size];
        }
    }
}
