package permission;

import java.util.List;

/**
 * The answer to a PermissionHelper request. Granted is called with the permissions that were
 * granted (all is true when every asked permission was), denied with those that were refused
 * (never is true when the user asked not to be asked again).
 */
public interface PermissionListener {

    void onPermissionGranted(List<String> permissions, boolean all);

    default void onPermissionDenied(List<String> permissions, boolean never) {
    }
}
