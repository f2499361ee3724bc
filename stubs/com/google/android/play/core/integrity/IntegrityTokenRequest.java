// Stand-in for Play Integrity's token request and its builder.
package com.google.android.play.core.integrity;

public class IntegrityTokenRequest {
    final String nonce;

    private IntegrityTokenRequest(String nonce) {
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This stub's builder has only setNonce; the library's builder also has setCloudProjectNumber.
     */
    public static class Builder {
        private String nonce;

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest(nonce);
        }
    }
}
