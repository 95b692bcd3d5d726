/*
 * Holds one mutable base URL string and compares, hashes and prints instances by that value alone.
 */
package com.rentetra.howair.feature.main.config;

import java.util.Objects;

public final class ApiConfig {
    public String baseURL;

    public ApiConfig(String baseURL) {
        this.baseURL = baseURL;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ApiConfig) {
                ApiConfig other = (ApiConfig) o;
                // Objects.equals counts two null URLs as equal, and hashCode returns 0 for a null
                // URL so that it agrees with this test.
                if (Objects.equals(baseURL, other.baseURL)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String baseURL = this.baseURL;
        if (baseURL != null) {
            return baseURL.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "ApiConfig(baseURL=" + baseURL + ")";
    }
}
