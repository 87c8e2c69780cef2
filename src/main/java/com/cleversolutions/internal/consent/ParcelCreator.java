package com.cleversolutions.internal.consent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

/**
 * One Parcelable creator serves three types, chosen by kind: 0 gives ConsentSavedState, 1 gives
 * ParcelableSparseArray, and any other value gives ExtendableSavedState.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;


    public ParcelCreator(int i) {
        kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return switch (kind) {
            case 0
                    -> new ConsentSavedState(parcel, loader);
            case 1
                    -> new ParcelableSparseArray(parcel, loader);
            default
                    -> new ExtendableSavedState(parcel, loader);
        };
    }

    /**
     * Same mapping with a null class loader. newArray keys on the same kind, so array and element
     * types match.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return switch (kind) {
            case 0
                    -> new ConsentSavedState(parcel, (ClassLoader) null);
            case 1
                    -> new ParcelableSparseArray(parcel, (ClassLoader) null);
            default
                    -> new ExtendableSavedState(parcel, (ClassLoader) null);
        };
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (kind) {
            case 0
                    -> new ConsentSavedState[size];
            case 1
                    -> new ParcelableSparseArray[size];
            default
                    -> new ExtendableSavedState[size];
        };
    }
}
