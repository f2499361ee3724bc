// Stand-in for Google Play Games' saved-game metadata change: its description.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    /**
     * This stub keeps the description in a public field, where the library's class gives it
     * through getDescription().
     */
    public final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    public static class Builder {
        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
