// Stand-in for Google Play Games' saved-game metadata: its description.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String description;

    public SnapshotMetadata(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
