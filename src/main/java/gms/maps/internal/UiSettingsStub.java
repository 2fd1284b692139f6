/*
 * Turns each UiSettingsDelegate call into one outgoing transaction on the wrapped binder. Setters
 * pack the flag as an int, 1 for true and 0 for false, and send it with zzc. Getters send an empty
 * parcel with zzJ, read the boolean from the reply and then recycle that reply. A setting's getter
 * and setter use different codes, for example compass is set with 8 and read with 15. Each code
 * therefore has to match the remote side on its own, and codes do not follow method order.
 */
package gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;

// Binder proxy for the remote UI settings delegate; each setting is a numbered transaction.
public final class UiSettingsStub extends com.google.android.gms.internal.maps.zza implements UiSettingsDelegate {
  /**
   * The descriptor passed with the binder names the remote interface that these transaction codes
   * belong to.
   */
  public UiSettingsStub(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
  }

  @Override
  public final void setCompassEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    // For example, setCompassEnabled(true) writes 1 and sends code 8.
    data.writeInt(enabled ? 1 : 0);
    this.zzc(8, data);
  }

  @Override
  public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // The toolbar is set with code 1 and read with code 14.
    this.zzc(1, data);
  }

  @Override
  public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    this.zzc(16, data);
  }

  @Override
  public final boolean isCompassEnabled() throws RemoteException {
    // The reply is recycled only after zzc.zzh has read the value, because the parcel cannot be
    // read once it is released.
    Parcel reply = this.zzJ(15, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isMapToolbarEnabled() throws RemoteException {
    Parcel reply = this.zzJ(14, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isZoomControlsEnabled() throws RemoteException {
    Parcel reply = this.zzJ(13, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // Rotate gestures are set with code 2 and read with code 9.
    this.zzc(2, data);
  }

  @Override
  public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // Tilt gestures are set with code 4 and read with code 11.
    this.zzc(4, data);
  }

  @Override
  public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // Zoom gestures are set with code 20 and read with code 12.
    this.zzc(20, data);
  }

  @Override
  public final boolean isRotateGesturesEnabled() throws RemoteException {
    Parcel reply = this.zzJ(9, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isTiltGesturesEnabled() throws RemoteException {
    Parcel reply = this.zzJ(11, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isScrollGesturesEnabled() throws RemoteException {
    // Scroll gestures are read with code 17, one below their setter's code 18.
    Parcel reply = this.zzJ(17, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    this.zzc(18, data);
  }

  @Override
  public final boolean isZoomGesturesEnabled() throws RemoteException {
    Parcel reply = this.zzJ(12, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // Zoom controls are set with code 7 and read with code 13.
    this.zzc(7, data);
  }

  @Override
  public final boolean isIndoorLevelPickerEnabled() throws RemoteException {
    Parcel reply = this.zzJ(21, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isMyLocationButtonEnabled() throws RemoteException {
    Parcel reply = this.zzJ(19, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // The my-location button is set with code 3 and read with code 19.
    this.zzc(3, data);
  }

  @Override
  public final boolean isAllGesturesEnabled() throws RemoteException {
    Parcel reply = this.zzJ(10, this.zza());
    boolean result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // The all-gestures flag is set with code 6 and read with code 10.
    this.zzc(6, data);
  }

  @Override
  public final void setIndoorEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.zza();
    data.writeInt(enabled ? 1 : 0);
    // Code 5 toggles indoor display, which is separate from the level picker's codes 16 and 21.
    this.zzc(5, data);
  }
}
