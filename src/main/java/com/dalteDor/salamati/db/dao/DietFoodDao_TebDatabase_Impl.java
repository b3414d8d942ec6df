/*
 * Maps the DietFood table to and from DietFood objects through Room. insert writes a whole list
 * with one prepared statement inside a transaction. Each read returns a Maybe whose query runs
 * only on subscription and turns every row into an object. The title filter is passed to SQL LIKE
 * unchanged, so callers supply their own % wildcards; all methods share the RoomDatabase given to
 * the constructor.
 */
package com.dalteDor.salamati.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalteDor.salamati.db.model.DietFood;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DietFoodDao_TebDatabase_Impl implements DietFoodDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DietFood> __insertionAdapterOfDietFood;

  public DietFoodDao_TebDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDietFood = new EntityInsertionAdapter<DietFood>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row with an existing id fail with a constraint error instead of
        // replacing the stored row.
        return "INSERT OR ABORT INTO `DietFood`(`id`,`title`,`content`,`image`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietFood value) {
        // Positions 1 to 4 follow the column list in createQuery; changing one order without the
        // other writes fields into the wrong columns.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getContent());
        stmt.bindString(4, value.getImage());
      }
    };
  }

  @Override
  public void insert(final List<DietFood> dietFood) {
    // One transaction: a failing row rolls back the whole list.
    __db.beginTransaction();
    try {
      // Runs the bound statement once per element; an empty list still opens and commits a
      // transaction that writes nothing.
      __insertionAdapterOfDietFood.insert(dietFood);
      __db.setTransactionSuccessful();
    } finally {
      // setTransactionSuccessful is reached only when every insert returned, so without it this
      // call rolls the transaction back.
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<DietFood>> getDietFood() {
    final String _sql = "SELECT * FROM DietFood";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public Maybe<List<DietFood>> getDietFood(final String query) {
    final String _sql = "SELECT * FROM DietFood where title like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // LIKE gets the pattern as given: "%ou%" finds Soup, a bare "Soup" finds only that exact
    // title, and SQLite's LIKE ignores ASCII case.
    _statement.bindString(1, query);
    return __query(_statement);
  }

  // The query runs when the Maybe is subscribed to, and the statement is released with it.
  private Maybe<List<DietFood>> __query(final RoomSQLiteQuery _statement) {
    return Maybe.fromCallable(new Callable<List<DietFood>>() {
      @Override
      public List<DietFood> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // An empty table yields an empty list, which Maybe emits as a value rather than
          // completing empty.
          final List<DietFood> _result = new ArrayList<DietFood>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new DietFood(_cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfContent),
                _cursor.getString(_cursorIndexOfImage)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits for garbage collection, not the end of call, so the same Maybe can be
        // subscribed again and rerun its bound statement.
        _statement.release();
      }
    });
  }
}
