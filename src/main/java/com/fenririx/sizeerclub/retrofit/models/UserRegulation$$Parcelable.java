/*
 * Parceler wrapper that writes a UserRegulation into an Android Parcel and reads it back, using
 * the identity-map scheme of RegisterJson$$Parcelable. The order is fixed: the identity key,
 * regulationsId, isRequired, the confirmedStatus marker with its optional value, name,
 * regulationNo, and url. read must consume exactly what write produced, because the nested calls
 * from RegisterJson$$Parcelable share one parcel position.
 */
package com.fenririx.sizeerclub.retrofit.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserRegulation$$Parcelable implements Parcelable, ParcelWrapper<com.fenririx.sizeerclub.retrofit.models.UserRegulation> {

  private com.fenririx.sizeerclub.retrofit.models.UserRegulation userRegulation$$0;

  public UserRegulation$$Parcelable(com.fenririx.sizeerclub.retrofit.models.UserRegulation userRegulation) {
    userRegulation$$0 = userRegulation;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(userRegulation$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * When called from RegisterJson$$Parcelable, identityMap is that parent's map, so a regulation
   * object shared across the list is written once.
   */
  public static void write(com.fenririx.sizeerclub.retrofit.models.UserRegulation userRegulation, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int key = identityMap.getKey(userRegulation);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // The new key is written before the fields and becomes the id that read looks up.
      parcel.writeInt(identityMap.put(userRegulation));
      parcel.writeString(userRegulation.regulationsId);
      parcel.writeString(userRegulation.isRequired);
      // The nullable Boolean takes one or two ints. null writes -1 only. FALSE writes 1 then 0.
      // TRUE writes 1 then 1.
      if (userRegulation.confirmedStatus == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(userRegulation.confirmedStatus ? 1 : 0);
      }
      parcel.writeString(userRegulation.name);
      parcel.writeString(userRegulation.regulationNo);
      parcel.writeString(userRegulation.url);
    }
  }

  @Override
  public com.fenririx.sizeerclub.retrofit.models.UserRegulation getParcel() {
    return userRegulation$$0;
  }

  public static com.fenririx.sizeerclub.retrofit.models.UserRegulation read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved id means this object is still under construction in the same read, which is a
      // reference loop, so reading stops with an exception.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.fenririx.sizeerclub.retrofit.models.UserRegulation) identityMap.get(id);
    }
    // The empty instance is registered before its fields are read, matching the order used for
    // RegisterJson.
    int reservedKey = identityMap.reserve();
    com.fenririx.sizeerclub.retrofit.models.UserRegulation instance = new com.fenririx.sizeerclub.retrofit.models.UserRegulation();
    identityMap.put(reservedKey, instance);
    instance.regulationsId = parcel.readString();
    instance.isRequired = parcel.readString();
    // A negative marker means null, and no second int is read. Otherwise the next int gives the
    // value: 1 reads as true, and any other value reads as false.
    int statusMarker = parcel.readInt();
    java.lang.Boolean confirmedStatus;
    if (statusMarker < 0) {
      confirmedStatus = null;
    } else {
      confirmedStatus = parcel.readInt() == 1;
    }
    instance.confirmedStatus = confirmedStatus;
    instance.name = parcel.readString();
    instance.regulationNo = parcel.readString();
    instance.url = parcel.readString();
    // The instance is recorded under the parcel's id, so later back-references written as this key
    // return this same object.
    identityMap.put(id, instance);
    return instance;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable>() {
    @Override
    public com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // A direct unparcel of a single regulation starts its own empty identity map.
      return new com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable[] newArray(int size) {
      return new com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable[size];
    }
  };
}
