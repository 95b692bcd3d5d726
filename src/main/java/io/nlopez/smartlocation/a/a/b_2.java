/*
 * Holds three preset parameter sets, from frequent updates with no distance threshold to sparse
 * ones, and compares instances by their contents. The static initializer builds the presets once,
 * through the nested builder.
 */
package io.nlopez.smartlocation.a.a;

/**
 * Location request parameters: accuracy ({@code f}), update interval ({@code d})
 * and minimum distance ({@code e}).
 */
public final class b_2 {

    public final static b_2 a;

    public final static b_2 b;

    public final static b_2 c;

    static {
        // Preset a is HIGH with distance 0 and interval 500; b is MEDIUM with 150 and 2500; c is
        // LOW with 500 and 5000.
        a_2 highBuilder = new a_2();
        highBuilder.a = io.nlopez.smartlocation.a.a.a_2.HIGH;
        highBuilder.c = 0.0F;
        highBuilder.b = 500L;
        a = highBuilder.a();

        a_2 mediumBuilder = new a_2();
        mediumBuilder.a = io.nlopez.smartlocation.a.a.a_2.MEDIUM;
        mediumBuilder.c = 150.0F;
        mediumBuilder.b = 2500L;
        b = mediumBuilder.a();

        a_2 lowBuilder = new a_2();
        lowBuilder.a = io.nlopez.smartlocation.a.a.a_2.LOW;
        lowBuilder.c = 500.0F;
        lowBuilder.b = 5000L;
        c = lowBuilder.a();
    }

    public long d;
    public float e;
    public io.nlopez.smartlocation.a.a.a_2 f;

    /**
     * The constructor is package-private, so code outside this package gets instances from the
     * presets or the builder.
     */
    b_2(io.nlopez.smartlocation.a.a.a_2 accuracy, long interval, float distance) {
        this.d = interval;
        this.e = distance;
        this.f = accuracy;
    }

    /**
     * Builder holding accuracy ({@code a}), interval ({@code b}) and distance ({@code c}).
     */
    public static final class a_2 {
        /**
         * A field left unset keeps its default (null, 0 or 0.0), and a() copies it into the new
         * instance as it is.
         */
        io.nlopez.smartlocation.a.a.a_2 a;
        long b;
        float c;

        public final b_2 a() {
            return new b_2(this.a, this.b, this.c);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof b_2)) {
            return false;
        }

        b_2 that = (b_2) o;

        // Float.compare counts 0.0 and -0.0 as different values and NaN as equal to itself, while
        // f is compared by reference.
        return Float.compare(that.e, e) == 0
                && d == that.d
                && f == that.f;
    }

    @Override
    public int hashCode() {
        // This folds the 64-bit interval into an int; for example, d = 500 has zero high bits, so
        // result = 500.
        int result = (int) (d ^ (d >>> 32));
        result = 31 * result + (e != +0.0f ? Float.floatToIntBits(e) : 0);
        // f is dereferenced here, so hashing an instance built without an accuracy throws
        // NullPointerException.
        result = 31 * result + f.hashCode();
        return result;
    }
}
