/*
 * Gives access to the SupportSQLiteOpenHelper it wraps through getDelegate.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegateProvider {
    SupportSQLiteOpenHelper getDelegate();
}
