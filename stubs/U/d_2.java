// Stand-in for Play Integrity's token request (IntegrityTokenRequest) and its builder.
package U;

public class d_2 {
    final String nonce;

    private d_2(String nonce) {
        this.nonce = nonce;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String nonce;

        public Builder b(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public d_2 a() {
            return new d_2(nonce);
        }
    }
}
