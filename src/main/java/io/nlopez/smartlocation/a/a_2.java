package io.nlopez.smartlocation.a;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

/**
 * Location provider: {@code b()} returns the last location, the three-argument {@code a}
 * starts updates, {@code a()} stops them and the two-argument {@code a} sets it up with a logger.
 */
public interface a_2 {

    Location b();

    void a(OnLocationUpdatedListener listener, io.nlopez.smartlocation.a.a.b_2 params, boolean singleUpdate);

    void a();

    /**
     * Setup with context and logger. b_2 forwards it to its delegate and repeats it on any
     * replacement provider.
     */
    void a(Context context, io.nlopez.smartlocation.b.b_2 logger);

}
