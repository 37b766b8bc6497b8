/** Stand-in for com.google.firebase.auth.UserProfileChangeRequest: a display-name change. */
package com.google.firebase.auth;

/**
 * Unlike Firebase, this stub has no photo URI and no getters.
 */
public class UserProfileChangeRequest {
    final String displayName;

    UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    /** Stand-in for UserProfileChangeRequest.Builder. */
    public static class Builder {
        private String name;

        public Builder() {
        }

        public Builder setDisplayName(String displayName) {
            name = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(name);
        }
    }
}
