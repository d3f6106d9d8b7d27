/*
 * Collects permissions through a builder, then checks each one against the app's current grants.
 * When all are already held, the listener hears at once on the calling thread. Otherwise a
 * fragment without a view is added synchronously; it registers a RequestMultiplePermissions
 * launcher in onCreate. On the answer it splits the asked permissions into granted and denied,
 * calls the listener and removes itself. The request therefore needs an activity whose fragment
 * manager can still commit, that is, before its state is saved.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks Android for runtime permissions and reports the answer to a PermissionListener. Permissions
 * that are already granted are answered at once; the others are asked through a fragment without
 * a view that receives the system's answer.
 */
public final class PermissionHelper {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * Calls add up; a permission given twice is asked and reported twice.
     */
    public PermissionHelper permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The whole list is asked, not only the missing ones, so permissions already granted come
        // back in the granted list.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.listener = listener;
        // commitNow makes the fragment run onCreate, and so launch the request, before request
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    /** Launches the system request and hands its answer to the listener. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without a pending request.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (Boolean.TRUE.equals(result.get(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // A denial with no rationale to show means the system will not ask again. For
                    // example, two denied permissions where only one has that flag gives never
                    // true.
                    never |= !shouldShowRequestPermissionRationale(permission);
                }
            }
            // A mixed answer calls both methods, granted first with all false.
            if (!granted.isEmpty()) {
                listener.onPermissionGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onPermissionDenied(denied, never);
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
