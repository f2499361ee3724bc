// Stand-in for Play Billing's consume parameters (ConsumeParams) and their builder.
package F;

public class b_2 {
    public final String purchaseToken;

    private b_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds even when no token was set, unlike Play Billing, which throws.
         */
        public b_2 a() {
            return new b_2(purchaseToken);
        }
    }
}
