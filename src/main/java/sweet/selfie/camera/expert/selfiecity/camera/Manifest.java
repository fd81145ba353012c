/*
 * Exposes the Android flashlight permission name as a string constant.
 */
package sweet.selfie.camera.expert.selfiecity.camera;

public final class Manifest {
  public static final class permission {
    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
  }
}
