package io.nlopez.smartlocation.a.b;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

/**
 * Uses the fused location provider when Google Play Services is available and switches to the
 * LocationManager provider once its connection fails or is suspended.
 */
public final class b_2 implements io.nlopez.smartlocation.a.a_2, io.nlopez.smartlocation.b.a_2 {

    private io.nlopez.smartlocation.a.a_2 g;
    private io.nlopez.smartlocation.b.b_2 a;
    private Context d;
    private OnLocationUpdatedListener b;
    private io.nlopez.smartlocation.a.a.b_2 e;
    private boolean c = false;
    private boolean f = false;

    /**
     * The provider is chosen once here from the Play Services check. Afterwards it only changes
     * through e().
     */
    public b_2(Context context) {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
            == ConnectionResult.SUCCESS) {
            // Passes this so the delegate can call back c() or d().
            g = new a_2(this);
        } else {
            g = new c();
        }
    }

    @Override
    public void a(Context context, io.nlopez.smartlocation.b.b_2 logger) {
        this.a = logger;
        this.d = context;
        logger.a(
            "Currently selected provider = "
                + g.getClass().getSimpleName()
        );
        // Context and logger are kept so e() can set up a replacement the same way.
        g.a(context, logger);
    }

    @Override
    public void a(OnLocationUpdatedListener listener, io.nlopez.smartlocation.a.a.b_2 params, boolean singleUpdate) {
        // Set before delegating. Together with listener, params and flag, it lets e() restart
        // updates on the replacement.
        c = true;
        this.b = listener;
        this.e = params;
        this.f = singleUpdate;
        g.a(listener, params, singleUpdate);
    }

    @Override
    public void a() {
        g.a();
        // Cleared after stopping so a later fallback doesn't restart updates.
        c = false;
    }

    @Override
    public Location b() {
        return g.b();
    }

    // Replaces the current provider with the LocationManager one and restarts updates if they were running.
    private void e() {
        // Requires a(Context, logger) to have run first. Otherwise a and d are null.
        a.a("FusedLocationProvider not working, falling back and using LocationManager");
        g = new c();
        g.a(d, a);
        if (c) {
            g.a(b, e, f);
        }
    }

    // Connection callbacks: both switch to the LocationManager provider.
    @Override
    public void c() {
        e();
    }

    @Override
    public void d() {
        e();
    }
}
