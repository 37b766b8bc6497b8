/** Stand-in for com.google.firebase.auth.UserProfileChangeRequest: a display-name change. */
package com.google.firebase.auth;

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

        /** setDisplayName. */
        public Builder a(String displayName) {
            name = displayName;
            return this;
        }

        /** build. */
        public UserProfileChangeRequest a() {
            return new UserProfileChangeRequest(name);
        }
    }
}
