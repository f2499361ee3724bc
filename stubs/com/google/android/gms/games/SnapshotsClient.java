// Stand-in for Google Play Games' saved games: kept per account in this device's preferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    private final SharedPreferences store;
    private final String account;

    SnapshotsClient(Context context, String account) {
        this.store = context.getSharedPreferences("saved_games", Context.MODE_PRIVATE);
        this.account = account;
    }

    /** The saved game of that name, empty when new; without create, a missing one fails. */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean create, int conflictPolicy) {
        // This stub ignores conflictPolicy and keeps one save per account and name, so it never
        // has a conflict to resolve, whereas Play Games uses the policy to settle conflicting
        // saves.
        String saved = store.getString(account + "/" + name, null);
        if (saved == null && !create) return Tasks.forException(new IllegalStateException("No saved game " + name));
        byte[] data = saved == null ? new byte[0] : Base64.decode(saved, Base64.NO_WRAP);
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(name, data)));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        store.edit().putString(account + "/" + snapshot.name, Base64.encodeToString(snapshot.getSnapshotContents().data, Base64.NO_WRAP)).commit();
        return Tasks.forResult(new SnapshotMetadata(change.description));
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
