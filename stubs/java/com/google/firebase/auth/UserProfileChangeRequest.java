/** Stand-in for com.google.firebase.auth.UserProfileChangeRequest: a display-name change. */
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final boolean hasName;
    private final String name;

    UserProfileChangeRequest(boolean hasName, String name) {
        this.hasName = hasName;
        this.name = name;
    }

    boolean hasDisplayName() {
        return hasName;
    }

    String displayName() {
        return name;
    }

    /** Stand-in for UserProfileChangeRequest.Builder. */
    public static class Builder {
        private boolean hasName;
        private String name;

        public Builder() {
        }

        /** setDisplayName. */
        public Builder a(String displayName) {
            hasName = true;
            name = displayName;
            return this;
        }

        /** build. */
        public UserProfileChangeRequest a() {
            return new UserProfileChangeRequest(hasName, name);
        }
    }
}
