/*
 * Parceler wrapper that flattens a RegisterJson into an Android Parcel and rebuilds it. write and
 * read must visit the values in the same order: the identity key, registrationProcess, the
 * regulation count or -1, each UserRegulation, UserData, registrationProcessDesc, regulations, and
 * sms. One IdentityCollection is shared across the nested UserRegulation and UserData writers and
 * readers. An object met a second time is then written as its key alone and read back as the same
 * instance. For example, a list that holds one regulation object twice parcels it fully once and
 * as a bare key the second time, and unparceling gives a list whose two entries are identical.
 */
package com.fenririx.sizeerclub.retrofit.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegisterJson$$Parcelable implements Parcelable, ParcelWrapper<com.fenririx.sizeerclub.retrofit.models.RegisterJson> {

  private com.fenririx.sizeerclub.retrofit.models.RegisterJson registerJson$$0;

  public RegisterJson$$Parcelable(com.fenririx.sizeerclub.retrofit.models.RegisterJson registerJson) {
    registerJson$$0 = registerJson;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Each top-level write starts a fresh identity map, matching the fresh map that CREATOR gives
    // read.
    write(registerJson$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.fenririx.sizeerclub.retrofit.models.RegisterJson registerJson, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key other than -1 means this object was already written into this parcel, so only its key
    // goes out and no fields follow.
    int key = identityMap.getKey(registerJson);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // put assigns the object a new key, which is written first and which read takes as its id.
      parcel.writeInt(identityMap.put(registerJson));
      parcel.writeString(registerJson.registrationProcess);
      // -1 marks a null list, so null stays apart from an empty list, which is written as count 0.
      if (registerJson.userRegulations == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(registerJson.userRegulations.size());
        for (com.fenririx.sizeerclub.retrofit.models.UserRegulation userRegulation : registerJson.userRegulations) {
          com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable.write(userRegulation, parcel, flags, identityMap);
        }
      }
      // UserData is passed the same identity map, so references shared between the nested objects
      // are still written only once.
      com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable.write(registerJson.userData, parcel, flags, identityMap);
      parcel.writeString(registerJson.registrationProcessDesc);
      parcel.writeString(registerJson.regulations);
      parcel.writeString(registerJson.sms);
    }
  }

  @Override
  public com.fenririx.sizeerclub.retrofit.models.RegisterJson getParcel() {
    return registerJson$$0;
  }

  public static com.fenririx.sizeerclub.retrofit.models.RegisterJson read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved id belongs to an instance that is still being built higher up this read.
      // Reaching it again means a reference loop, so reading stops with an exception.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.fenririx.sizeerclub.retrofit.models.RegisterJson) identityMap.get(id);
    }
    // The empty instance is registered before any field is read, so a nested object that points
    // back to it resolves to this instance.
    int reservedKey = identityMap.reserve();
    com.fenririx.sizeerclub.retrofit.models.RegisterJson instance = new com.fenririx.sizeerclub.retrofit.models.RegisterJson();
    identityMap.put(reservedKey, instance);
    instance.registrationProcess = parcel.readString();
    int regulationCount = parcel.readInt();
    java.util.List<com.fenririx.sizeerclub.retrofit.models.UserRegulation> regulations;
    // A negative count restores null. A count of 2 allocates a list of capacity 2 and reads two
    // UserRegulation records in order.
    if (regulationCount < 0) {
      regulations = null;
    } else {
      regulations = new java.util.ArrayList<com.fenririx.sizeerclub.retrofit.models.UserRegulation>(regulationCount);
      for (int i = 0; i < regulationCount; i++) {
        regulations.add(com.fenririx.sizeerclub.retrofit.models.UserRegulation$$Parcelable.read(parcel, identityMap));
      }
    }
    instance.userRegulations = regulations;
    instance.userData = com.fenririx.sizeerclub.retrofit.models.UserData$$Parcelable.read(parcel, identityMap);
    instance.registrationProcessDesc = parcel.readString();
    instance.regulations = parcel.readString();
    instance.sms = parcel.readString();
    // The finished instance is recorded under the id read from the parcel, so later references
    // that carry this id return it.
    identityMap.put(id, instance);
    return instance;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  public static final android.os.Parcelable.Creator<com.fenririx.sizeerclub.retrofit.models.RegisterJson$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.fenririx.sizeerclub.retrofit.models.RegisterJson$$Parcelable>() {
    @Override
    public com.fenririx.sizeerclub.retrofit.models.RegisterJson$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Rebuilds the model with a fresh identity map and wraps it again, so getParcel returns the
      // restored RegisterJson.
      return new com.fenririx.sizeerclub.retrofit.models.RegisterJson$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.fenririx.sizeerclub.retrofit.models.RegisterJson$$Parcelable[] newArray(int size) {
      return new com.fenririx.sizeerclub.retrofit.models.RegisterJson$$Parcelable[size];
    }
  };
}
