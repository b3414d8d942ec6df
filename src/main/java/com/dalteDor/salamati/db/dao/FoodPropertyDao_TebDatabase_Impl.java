/*
 * Reads and writes the FoodProperty table as FoodProperty objects through Room. insert binds each
 * object's four strings into one reusable INSERT inside a single transaction. Both reads hand the
 * SQL to a shared helper that returns a lazy Maybe, which runs the query on subscription and maps
 * each row. The title filter goes to SQL LIKE untouched, so wildcards are the caller's job.
 */
package com.dalteDor.salamati.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalteDor.salamati.db.model.FoodProperty;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodPropertyDao_TebDatabase_Impl implements FoodPropertyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FoodProperty> __insertionAdapterOfFoodProperty;

  public FoodPropertyDao_TebDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFoodProperty = new EntityInsertionAdapter<FoodProperty>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a repeated id into a constraint error that leaves the table as it was
        // before this statement.
        return "INSERT OR ABORT INTO `FoodProperty`(`id`,`title`,`content`,`image`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodProperty value) {
        // Bind positions match the order of the VALUES placeholders, which matches the column list
        // id, title, content, image.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getContent());
        stmt.bindString(4, value.getImage());
      }
    };
  }

  @Override
  public void insert(final List<FoodProperty> foodProperty) {
    // One transaction: a failing row rolls back the whole list.
    __db.beginTransaction();
    try {
      // The same compiled statement is rebound and executed for every list element in turn.
      __insertionAdapterOfFoodProperty.insert(foodProperty);
      __db.setTransactionSuccessful();
    } finally {
      // An exception from any row skips setTransactionSuccessful, so ending here undoes the rows
      // already written.
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<FoodProperty>> getFoodProperty() {
    final String _sql = "SELECT * FROM FoodProperty";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public Maybe<List<FoodProperty>> getFoodProperty(final String query) {
    final String _sql = "SELECT * FROM FoodProperty where title like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, query);
    // The pattern is used verbatim: "%ilk%" matches any title containing ilk, while a pattern
    // without % matches only a whole, equal title.
    return __query(_statement);
  }

  // The query runs when the Maybe is subscribed to, and the statement is released with it.
  private Maybe<List<FoodProperty>> __query(final RoomSQLiteQuery _statement) {
    return Maybe.fromCallable(new Callable<List<FoodProperty>>() {
      @Override
      public List<FoodProperty> call() throws Exception {
        // Room refuses this query on the main thread unless the database allows main-thread
        // queries, so subscribe on a background scheduler.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once, before the loop; a missing column throws rather
          // than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // The list is sized from the row count; zero rows give an empty list, emitted as a
          // success value.
          final List<FoodProperty> _result = new ArrayList<FoodProperty>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new FoodProperty(_cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfContent),
                _cursor.getString(_cursorIndexOfImage)));
          }
          return _result;
        } finally {
          // Closed in finally, so a failure while mapping a row still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this callable is collected, which keeps
        // resubscription to the same Maybe working.
        _statement.release();
      }
    });
  }
}
