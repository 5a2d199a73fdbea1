/*
 * Lets a UserData travel in an Intent or Bundle as a Parcelable: writeToParcel flattens it field
 * by field, CREATOR rebuilds it through read, and getParcel hands the wrapped object back. Both
 * directions keep an identity map per parcel, so one instance written twice comes back as one
 * instance.
 */
package com.fenririx.sizeerclub.retrofit.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The parcel carries no field names, so read() must consume fields in exactly the order write()
 * emits them. Booleans go as one int, 1 for true.
 */
public class UserData$$Parcelable implements Parcelable, ParcelWrapper<com.fenririx.sizeerclub.retrofit.models.UserData> {

  private com.fenririx.sizeerclub.retrofit.models.UserData userData$$0;

  public UserData$$Parcelable(com.fenririx.sizeerclub.retrofit.models.UserData userData) {
    userData$$0 = userData;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new identity map per parcel, so shared instances are only merged within this one parcel.
    write(userData$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.fenririx.sizeerclub.retrofit.models.UserData userData, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // A repeated instance, and null, are written as their key alone.
    int key = identityMap.getKey(userData);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // put gives the instance a new key, written ahead of its fields so read can tell a first
      // sighting from a repeat.
      parcel.writeInt(identityMap.put(userData));
      // Fields are accessed directly, so they must stay visible to this package; a field added to
      // UserData is carried only if written here and read at the same position.
      parcel.writeString(userData.cardNo);
      parcel.writeString(userData.name);
      parcel.writeString(userData.lastName);
      parcel.writeString(userData.birthday);
      parcel.writeString(userData.mobile);
      parcel.writeString(userData.email);
      parcel.writeString(userData.newMobile);
      parcel.writeString(userData.newEmail);
      parcel.writeString(userData.postCode);
      parcel.writeString(userData.gender);
      parcel.writeInt(userData.confirmedMobile ? 1 : 0);
      parcel.writeInt(userData.confirmedEmail ? 1 : 0);
      parcel.writeInt(userData.isRegistered ? 1 : 0);
      parcel.writeInt(userData.authMigDb ? 1 : 0);
      parcel.writeString(userData.registerDate);
    }
  }

  @Override
  public com.fenririx.sizeerclub.retrofit.models.UserData getParcel() {
    return userData$$0;
  }

  public static com.fenririx.sizeerclub.retrofit.models.UserData read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // A known key means the instance was read earlier in this parcel, and that same object is
    // returned.
    if (identityMap.containsKey(id)) {
      // A reserved key belongs to an instance still being read, so following it would loop.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.fenririx.sizeerclub.retrofit.models.UserData) identityMap.get(id);
    }
    // The slot is reserved before the fields are read, so a reference back to this instance during
    // reading hits the check above.
    int reservedKey = identityMap.reserve();
    com.fenririx.sizeerclub.retrofit.models.UserData instance = new com.fenririx.sizeerclub.retrofit.models.UserData();
    identityMap.put(reservedKey, instance);
    instance.cardNo = parcel.readString();
    instance.name = parcel.readString();
    instance.lastName = parcel.readString();
    instance.birthday = parcel.readString();
    instance.mobile = parcel.readString();
    instance.email = parcel.readString();
    instance.newMobile = parcel.readString();
    instance.newEmail = parcel.readString();
    instance.postCode = parcel.readString();
    instance.gender = parcel.readString();
    // Only exactly 1 reads as true: a written 1 gives true, 0 gives false.
    instance.confirmedMobile = parcel.readInt() == 1;
    instance.confirmedEmail = parcel.readInt() == 1;
    instance.isRegistered = parcel.readInt() == 1;
    instance.authMigDb = parcel.readInt() == 1;
    instance.registerDate = parcel.readString();
    // Stored under the writer's key as well, so a later repeat of that key in the same parcel
    // returns this instance.
    identityMap.put(id, instance);
    return instance;
  }

  @Override
  public int describeContents() {
    // 0 because the parcel carries no file descriptors.
    return 0;
  }

  /**
   * Android rebuilds the wrapper through this public static CREATOR, each time with an empty
   * identity map.
   */
  public static final android.os.Parcelable.Creator<com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable>() {
    @Override
    public com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable[] newArray(int size) {
      return new com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable[size];
    }
  };
}
