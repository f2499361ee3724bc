// Stand-in for Play Integrity's token response (IntegrityTokenResponse).
package U;

public class e_2 {
    private final String token;

    e_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
