/*
 * Binds seven text views of a device information layout rooted in a LinearLayoutCompat, covering
 * heap, memory, runtime, processor, local IP and player pool text plus a general info line.
 * inflate produces the view tree and delegates to bind, which resolves each text view by id in a
 * fixed sequence. Construction succeeds only when all seven are found; otherwise the
 * NullPointerException names the first id in that sequence that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceInfoBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView deviceHeap;

    @NonNull
    public final TextView deviceInfo;

    @NonNull
    public final TextView deviceMemory;

    @NonNull
    public final TextView deviceRuntime;

    @NonNull
    public final TextView localIpInfo;

    @NonNull
    public final TextView playerPoolInfo;

    @NonNull
    public final TextView processorInfo;

    /**
     * Assigns the seven views as given without checks; bind is the path that guarantees each one
     * exists.
     */
    public DeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView deviceHeap, @NonNull TextView deviceInfo,
            @NonNull TextView deviceMemory, @NonNull TextView deviceRuntime,
            @NonNull TextView localIpInfo, @NonNull TextView playerPoolInfo,
            @NonNull TextView processorInfo) {
        this.rootView = rootView;
        this.deviceHeap = deviceHeap;
        this.deviceInfo = deviceInfo;
        this.deviceMemory = deviceMemory;
        this.deviceRuntime = deviceRuntime;
        this.localIpInfo = localIpInfo;
        this.playerPoolInfo = playerPoolInfo;
        this.processorInfo = processorInfo;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attachment, so the returned root has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; the view is attached afterwards
        // if asked, which needs a non-null parent.
        View root = inflater.inflate(2131624328, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceInfoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = 2131427853;
            // The generic result is cast to TextView on assignment, so a non-TextView at this id
            // throws ClassCastException rather than the missing-view error.
            TextView deviceHeap = ViewBindings.findChildViewById(rootView, id);
            if (deviceHeap == null) {
                break missingId;
            }

            id = 2131427856;
            TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfo == null) {
                break missingId;
            }

            id = 2131427857;
            TextView deviceMemory = ViewBindings.findChildViewById(rootView, id);
            if (deviceMemory == null) {
                break missingId;
            }

            id = 2131427864;
            TextView deviceRuntime = ViewBindings.findChildViewById(rootView, id);
            if (deviceRuntime == null) {
                break missingId;
            }

            // Reached only after the four device lookups above all succeeded; a miss here reports
            // this id even if later ones are absent too.
            id = 2131428272;
            TextView localIpInfo = ViewBindings.findChildViewById(rootView, id);
            if (localIpInfo == null) {
                break missingId;
            }

            id = 2131428557;
            TextView playerPoolInfo = ViewBindings.findChildViewById(rootView, id);
            if (playerPoolInfo == null) {
                break missingId;
            }

            id = 2131428592;
            TextView processorInfo = ViewBindings.findChildViewById(rootView, id);
            if (processorInfo == null) {
                break missingId;
            }

            // The root cast to LinearLayoutCompat comes last, after every child lookup has
            // succeeded.
            return new DeviceInfoBinding((LinearLayoutCompat) rootView, deviceHeap, deviceInfo,
                    deviceMemory, deviceRuntime, localIpInfo, playerPoolInfo, processorInfo);
        }
        // The id still holds the lookup that broke out, so getResourceName names exactly that
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
