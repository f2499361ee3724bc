// Stand-in for Google Play Games' saved game, with its contents.
package com.google.android.gms.games.snapshot;

/**
 * A class holding a name and bytes; Play Games' Snapshot is an interface.
 */
public class Snapshot {
    public final String name;
    private final Contents contents;

    public Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new Contents(data);
    }

    public Contents getSnapshotContents() {
        return contents;
    }

    public static class Contents {
        public byte[] data;

        Contents(byte[] data) {
            this.data = data;
        }

        public boolean writeBytes(byte[] content) {
            data = content.clone();
            return true;
        }

        public byte[] readFully() throws java.io.IOException {
            return data.clone();
        }
    }
}
