/*
 * Implements FavoriteDao over the `favorites` table, mapping FavoriteModel objects to the columns
 * pId, productId, variant_id and favorite_time and back. Writes go through DBUtil.performBlocking
 * in a write transaction that blocks the calling thread. They use either the three statement
 * adapters built once in the constructor (insert, delete by pId, update by pId) or SQL prepared on
 * each call. Reads return LiveData from the database's invalidation tracker, which re-runs the
 * query whenever the favorites table changes. One shared TimestampConverter turns favorite_time
 * between Date and Long in both directions.
 */
package com.velvania.shopper.db.favorite;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.velvania.shopper.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  // Database whose connections and invalidation tracker every method here uses; set once by the
  // caller and never replaced.
  private final RoomDatabase __db;

  // One converter instance shared by the insert and update adapters and both read queries, so
  // writes and reads convert favorite_time by the same rules.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // OR ABORT means a constraint conflict, such as a duplicate key, fails the statement with an
  // error instead of replacing the existing row.
  private final EntityInsertAdapter<FavoriteModel> __insertAdapterOfFavoriteModel;

  // Matches rows by pId only; the other fields of the passed model are ignored.
  private final EntityDeleteOrUpdateAdapter<FavoriteModel> __deleteAdapterOfFavoriteModel;

  // Rewrites all four columns of the row whose pId matches the model's pId.
  private final EntityDeleteOrUpdateAdapter<FavoriteModel> __updateAdapterOfFavoriteModel;

  public FavoriteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavoriteModel = new EntityInsertAdapter<FavoriteModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `favorites` (`pId`,`productId`,`variant_id`,`favorite_time`) VALUES (?,?,?,?)";
      }

      // Parameters follow the column order of the query: 1 pId, 2 productId, 3 variant_id, 4
      // favorite_time. Each null field is bound as SQL NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavoriteModel entity) {
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductId());
        }
        if (entity.getVariant_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVariant_id());
        }
        // favorite_time is stored as whatever Long the converter returns; a null result is bound
        // as NULL.
        final Long _tmp = __timestampConverter.dateToTimestamp(entity.getFavorite_time());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__deleteAdapterOfFavoriteModel = new EntityDeleteOrUpdateAdapter<FavoriteModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `favorites` WHERE `pId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavoriteModel entity) {
        // With a null pId the WHERE clause compares against NULL, which SQL never treats as equal,
        // so no row is deleted.
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
      }
    };
    this.__updateAdapterOfFavoriteModel = new EntityDeleteOrUpdateAdapter<FavoriteModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `favorites` SET `pId` = ?,`productId` = ?,`variant_id` = ?,`favorite_time` = ? WHERE `pId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavoriteModel entity) {
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductId());
        }
        if (entity.getVariant_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVariant_id());
        }
        final Long _tmp = __timestampConverter.dateToTimestamp(entity.getFavorite_time());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Parameter 5 is the WHERE key and repeats pId, so the matched row keeps its id. As with
        // delete, a null pId matches nothing and nothing is updated.
        if (entity.getPId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPId());
        }
      }
    };
  }

  @Override
  public void delete(final FavoriteModel favorites) {
    // Null input fails here with NullPointerException, before any transaction starts.
    Objects.requireNonNull(favorites);
    // The flags mean the call is not read-only and runs inside a transaction; it blocks until the
    // delete commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfFavoriteModel.handle(_connection, favorites);
      return null;
    });
  }

  @Override
  public void deleteAndInsertSingleObject(final FavoriteModel favorites) {
    // Runs the interface's default body inside one write transaction. The connection is left
    // unused because that body calls back into this DAO, and its steps commit or roll back
    // together.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      FavoriteDao.DefaultImpls.deleteAndInsertSingleObject(FavoriteDao_Impl.this, favorites);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAndInsert(final ArrayList<FavoriteModel> favoriteModelArrayList) {
    // Same pattern as deleteAndInsertSingleObject, applied to a list; no null check is made on the
    // list here.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      FavoriteDao.DefaultImpls.deleteAndInsert(FavoriteDao_Impl.this, favoriteModelArrayList);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteById(final String productId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A null productId is bound as NULL, and because productId = NULL is never true, nothing is
      // deleted.
      final String _sql = "Delete from favorites where productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (productId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, productId);
        }
        // step executes the delete. The statement is closed in finally even if binding or
        // execution throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<List<FavoriteModel>> getAllFavorites() {
    // SQLite sorts NULL lowest, so with DESC the newest favorites come first and rows without a
    // time come last.
    final String _sql = "Select * from favorites ORDER BY favorite_time DESC";
    // The tracker watches only the favorites table, and each change to it re-runs this block to
    // emit a fresh list. The false flag means the query does not open its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name because SELECT * returns columns in table order; a missing
        // column throws.
        final int _columnIndexOfPId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variant_id");
        final int _columnIndexOfFavoriteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_time");
        final List<FavoriteModel> _result = new ArrayList<FavoriteModel>();
        // Each row becomes one model. An empty table yields an empty list, not null.
        while (_stmt.step()) {
          final Integer _tmpPId;
          if (_stmt.isNull(_columnIndexOfPId)) {
            _tmpPId = null;
          } else {
            // pId is read as a long and narrowed to int for the model's Integer field.
            _tmpPId = (int) (_stmt.getLong(_columnIndexOfPId));
          }
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpVariant_id;
          if (_stmt.isNull(_columnIndexOfVariantId)) {
            _tmpVariant_id = null;
          } else {
            _tmpVariant_id = _stmt.getText(_columnIndexOfVariantId);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfFavoriteTime);
          }
          // A NULL column reaches the converter as a null Long.
          final Date _tmpFavorite_time = __timestampConverter.fromTimestamp(_tmp);
          _result.add(new FavoriteModel(_tmpPId,_tmpProductId,_tmpVariant_id,_tmpFavorite_time));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Long> insertAllFavorites(final ArrayList<FavoriteModel> favoritesArrayList) {
    Objects.requireNonNull(favoritesArrayList);
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns one row id per element, in list order. If any insert aborts, the exception ends
      // the transaction, it rolls back, and none of the rows are kept.
      return __insertAdapterOfFavoriteModel.insertAndReturnIdsList(_connection, favoritesArrayList);
    });
  }

  @Override
  public long insertFavorite(final FavoriteModel favorites) {
    Objects.requireNonNull(favorites);
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The returned value is the new row's id.
      return __insertAdapterOfFavoriteModel.insertAndReturnId(_connection, favorites);
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converter is created in this class with new, so the database does not need to supply
    // any.
    return Collections.emptyList();
  }

  @Override
  public LiveData<FavoriteModel> getFavoriteById(final String productId) {
    final String _sql = "Select * from favorites where productId = ?";
    // The query re-runs on any change to favorites, not only on changes to the matching row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (productId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, productId);
        }
        final int _columnIndexOfPId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variant_id");
        final int _columnIndexOfFavoriteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_time");
        final FavoriteModel _result;
        // Only the first matching row is read. With no match, or a null productId, the LiveData
        // emits null.
        if (_stmt.step()) {
          final Integer _tmpPId;
          if (_stmt.isNull(_columnIndexOfPId)) {
            _tmpPId = null;
          } else {
            _tmpPId = (int) (_stmt.getLong(_columnIndexOfPId));
          }
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpVariant_id;
          if (_stmt.isNull(_columnIndexOfVariantId)) {
            _tmpVariant_id = null;
          } else {
            _tmpVariant_id = _stmt.getText(_columnIndexOfVariantId);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfFavoriteTime);
          }
          final Date _tmpFavorite_time = __timestampConverter.fromTimestamp(_tmp);
          _result = new FavoriteModel(_tmpPId,_tmpProductId,_tmpVariant_id,_tmpFavorite_time);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row but keeps the table itself, so observers of getAllFavorites then receive
      // an empty list.
      final String _sql = "Delete from favorites";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteFavoriteById(final String productId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the same SQL as deleteById and behaves the same way, including the no-op on a null
      // productId.
      final String _sql = "Delete from favorites where productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (productId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, productId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void update(final FavoriteModel favorites) {
    // As in delete, null input throws before the transaction opens.
    Objects.requireNonNull(favorites);
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfFavoriteModel.handle(_connection, favorites);
      return null;
    });
  }
}
