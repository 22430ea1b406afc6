/*
 * Passes only version to SupportSQLiteOpenHelper.Callback. The owner is dropped, and both overrides ignore their arguments.
 */
package unnamed;

import androidx.room.SQLiteCopyOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class NoOpDragListener extends SupportSQLiteOpenHelper.Callback {
    public NoOpDragListener(SQLiteCopyOpenHelper owner, int version) {
        super(version);
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SupportSQLiteDatabase db, int from, int to) {
    }
}
