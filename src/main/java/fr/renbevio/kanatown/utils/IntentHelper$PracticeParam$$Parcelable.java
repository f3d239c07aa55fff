/*
 * Writes an IntentHelper.PracticeParam into an Android Parcel and rebuilds it, so it can be passed
 * as an Intent extra. write and read share an IdentityCollection that gives each instance an
 * integer key. The first time an object is written, its key is followed by its four fields; an
 * object seen again is written as its key alone. read must take the fields in the same order write
 * puts them: isMock, practice, rubric, type.
 */
package fr.renbevio.kanatown.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IntentHelper$PracticeParam$$Parcelable implements Parcelable, ParcelWrapper<IntentHelper.PracticeParam> {

  private IntentHelper.PracticeParam practiceParam$$0;

  public IntentHelper$PracticeParam$$Parcelable(IntentHelper.PracticeParam practiceParam$$0) {
      this.practiceParam$$0 = practiceParam$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
      write(practiceParam$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(IntentHelper.PracticeParam practiceParam$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
      // A key of -1 means this instance has not yet been written into this parcel.
      int key$$0 = identityMap$$0.getKey(practiceParam$$1);
      if (key$$0 != -1) {
          parcel$$1.writeInt(key$$0);
      } else {
          parcel$$1.writeInt(identityMap$$0.put(practiceParam$$1));
          // The boolean is stored as an int, 1 for true and 0 for false, and read turns it back by
          // comparing with 1.
          parcel$$1.writeInt(practiceParam$$1.isMock ? 1 : 0);
          parcel$$1.writeInt(practiceParam$$1.practice);
          parcel$$1.writeString(practiceParam$$1.rubric);
          parcel$$1.writeInt(practiceParam$$1.type);
      }
  }

  @Override
  public int describeContents() {
      return 0;
  }

  @Override
  public IntentHelper.PracticeParam getParcel() {
      return practiceParam$$0;
  }

  public static final Parcelable.Creator<IntentHelper$PracticeParam$$Parcelable> CREATOR = new Parcelable.Creator<IntentHelper$PracticeParam$$Parcelable>() {
      @Override
      public IntentHelper$PracticeParam$$Parcelable createFromParcel(Parcel parcel$$3) {
          return new IntentHelper$PracticeParam$$Parcelable(read(parcel$$3, new IdentityCollection()));
      }

      @Override
      public IntentHelper$PracticeParam$$Parcelable[] newArray(int size) {
          return new IntentHelper$PracticeParam$$Parcelable[size];
      }
  };

  public static IntentHelper.PracticeParam read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
      IntentHelper.PracticeParam practiceParam$$2;
      int key$$1 = parcel$$4.readInt();
      if (identityMap$$1.containsKey(key$$1)) {
          // A key that is still reserved belongs to an object whose fields are still being read,
          // so meeting it again means an object refers back to itself.
          if (identityMap$$1.isReserved(key$$1)) {
              throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          }
          practiceParam$$2 = (IntentHelper.PracticeParam) identityMap$$1.get(key$$1);
      } else {
          // The new instance is registered under a reserved key before its fields are read, then
          // under the key taken from the parcel. Any later reference to that key returns this same
          // object.
          int key$$2 = identityMap$$1.reserve();
          IntentHelper.PracticeParam practiceParam$$3 = new IntentHelper.PracticeParam();
          identityMap$$1.put(key$$2, practiceParam$$3);
          practiceParam$$3.isMock = parcel$$4.readInt() == 1;
          practiceParam$$3.practice = parcel$$4.readInt();
          practiceParam$$3.rubric = parcel$$4.readString();
          practiceParam$$3.type = parcel$$4.readInt();
          practiceParam$$2 = practiceParam$$3;
          identityMap$$1.put(key$$1, practiceParam$$2);
      }
      return practiceParam$$2;
  }
}
