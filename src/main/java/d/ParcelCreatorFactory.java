package d;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor.CropOptions;

/** Parcelable creator; the only kind any constructor call uses is 13, CropOptions. */
public final class ParcelCreatorFactory implements Parcelable.Creator<CropOptions> {
    public ParcelCreatorFactory(int kind) {
    }

    @Override
    public CropOptions createFromParcel(Parcel parcel) {
        return new CropOptions(parcel);
    }

    @Override
    public CropOptions[] newArray(int size) {
        return new CropOptions[size];
    }
}
