/*
 * Maps rows of the last_viewed_products SQLite table to and from LastViewedProductsModel objects,
 * implementing the abstract LastViewedProductsDao it extends. The constructor builds four
 * statement adapters once: insert-or-replace, delete by pId, update-or-abort and
 * update-or-replace. Each adapter binds an entity's 29 fields to numbered placeholders, and the
 * public write methods hand entities to them. The read methods prepare SELECT statements, find
 * each column by name and rebuild models field by field, turning 0/1 integers into booleans and
 * Long timestamps into Date through one shared TimestampConverter. All blocking work runs through
 * DBUtil.performBlocking on the held RoomDatabase; getAllLastViewedProductsDesc instead returns
 * LiveData driven by the database's invalidation tracker.
 */
package com.velvania.shopper.db.last_viewed_products;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.velvania.shopper.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Every field is final and set in the constructor, and no method keeps state between calls, so one
 * instance serves repeated calls with no set-up order to follow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastViewedProductsDao_Impl extends LastViewedProductsDao {
  // Every query and adapter call goes through this database: performBlocking takes connections
  // from it, and the LiveData query registers with its invalidation tracker.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement shared by both insert overloads; it binds all 29 columns
  // from one entity.
  private final EntityInsertAdapter<LastViewedProductsModel> __insertAdapterOfLastViewedProductsModel;

  // Used only by delete(LastViewedProductsModel). It binds just pId, so every other field of the
  // passed entity is ignored when choosing the row.
  private final EntityDeleteOrUpdateAdapter<LastViewedProductsModel> __deleteAdapterOfLastViewedProductsModel;

  // Single-entity update path. With UPDATE OR ABORT, a constraint conflict stops the statement,
  // undoes its changes and raises an error that propagates out of update(LastViewedProductsModel).
  private final EntityDeleteOrUpdateAdapter<LastViewedProductsModel> __updateAdapterOfLastViewedProductsModel;

  // List update path. With UPDATE OR REPLACE, SQLite deletes the other rows that would violate a
  // UNIQUE or PRIMARY KEY constraint and then completes the update, so update(List) can remove
  // rows where the single-entity update would fail instead.
  private final EntityDeleteOrUpdateAdapter<LastViewedProductsModel> __updateAdapterOfLastViewedProductsModel_1;

  // One converter instance serves every bind and every read, so Date fields are written and read
  // back through the same pair of methods. fromTimestamp is passed null whenever the column is
  // NULL, so its handling decides whether the model gets a null Date.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Only stores the database and builds the adapters. No SQL runs here; statements are prepared
  // later, on each call, from a connection that performBlocking provides.
  public LastViewedProductsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Serves insert(LastViewedProductsModel), which returns one rowid, and insert(List), which
    // returns a list of them.
    this.__insertAdapterOfLastViewedProductsModel = new EntityInsertAdapter<LastViewedProductsModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key overwrite it: SQLite
        // deletes the conflicting row and then inserts the new one. The column list and the bind
        // indexes 1 to 29 below must stay in the same order, so adding a column means changing
        // both.
        return "INSERT OR REPLACE INTO `last_viewed_products` (`pId`,`productId`,`title`,`currency`,`target_currency`,`pImage`,`discount_percent`,`is_discount_active`,`is_display_discounted_active`,`price_not_discounted`,`price_sell`,`display_vat`,`favoriteExtraAreaShow`,`price_buy`,`vat`,`In_stock`,`is_display_product`,`can_add_cart_in_list`,`variant_id`,`min_order_count`,`category_name`,`brand`,`favoriteActive`,`has_variant`,`stock`,`stock_unit_id`,`stock_increment`,`favorite_time`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by position. Reference-typed getters are null-checked and bound as NULL when absent,
      // while primitive getters (int, double, boolean) are bound directly and so never produce
      // NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastViewedProductsModel entity) {
        // pId is a boxed Integer. The readers below map a NULL column back to null, so a missing
        // key round-trips as null rather than 0.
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
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCurrency());
        }
        if (entity.getTarget_currency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTarget_currency());
        }
        if (entity.getPImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPImage());
        }
        // discount_percent comes from a primitive int, so there is no NULL branch; the value is
        // stored as given, for example 15 for 15.
        statement.bindLong(7, entity.getDiscount_percent());
        // is_discount_active is stored as text. The 0/1 integer flags in this table are at indexes
        // 13, 16, 18 and 23.
        if (entity.is_discount_active() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.is_discount_active());
        }
        if (entity.is_display_discounted_active() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.is_display_discounted_active());
        }
        // Prices are bound as SQLite REAL through bindDouble, so a value such as 19.99 keeps the
        // binary floating-point representation a Java double has.
        statement.bindDouble(10, entity.getPrice_not_discounted());
        statement.bindDouble(11, entity.getPrice_sell());
        if (entity.getDisplay_vat() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDisplay_vat());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers map any
        // nonzero value back to true.
        final int _tmp = entity.getFavoriteExtraAreaShow() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindDouble(14, entity.getPrice_buy());
        statement.bindLong(15, entity.getVat());
        final int _tmp_1 = entity.getIn_stock() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.is_display_product() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.is_display_product());
        }
        final int _tmp_2 = entity.getCan_add_cart_in_list() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        if (entity.getVariant_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getVariant_id());
        }
        statement.bindDouble(20, entity.getMin_order_count());
        if (entity.getCategory_name() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCategory_name());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getBrand());
        }
        final int _tmp_3 = entity.getFavoriteActive() ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        if (entity.getHas_variant() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getHas_variant());
        }
        statement.bindDouble(25, entity.getStock());
        if (entity.getStock_unit_id() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getStock_unit_id());
        }
        statement.bindDouble(27, entity.getStock_increment());
        // Dates pass through the converter before binding. When the converter returns null, the
        // column gets NULL rather than a number.
        final Long _tmp_4 = __timestampConverter.dateToTimestamp(entity.getFavorite_time());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_4);
        }
        // createdAt is the sort key for getAllLastViewedProductsDesc and getFirstViewedItem.
        // Storing NULL here moves the row to the end of the newest-first list and lets it come
        // first in the oldest-first query, because SQLite orders NULL below every number.
        final Long _tmp_5 = __timestampConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_5);
        }
      }
    };
    // Serves delete(LastViewedProductsModel).
    this.__deleteAdapterOfLastViewedProductsModel = new EntityDeleteOrUpdateAdapter<LastViewedProductsModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on pId alone. A null pId binds NULL, and `pId = NULL` is never true in SQL, so
        // such an entity deletes nothing and handle reports 0 rows.
        return "DELETE FROM `last_viewed_products` WHERE `pId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastViewedProductsModel entity) {
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
      }
    };
    // Serves update(LastViewedProductsModel); its handle call returns the number of rows changed.
    this.__updateAdapterOfLastViewedProductsModel = new EntityDeleteOrUpdateAdapter<LastViewedProductsModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column, pId included, on the row found by the pId bound at index 30.
        // ABORT undoes only this statement on a conflict and raises an error, which then rolls
        // back the surrounding transaction that performBlocking opened.
        return "UPDATE OR ABORT `last_viewed_products` SET `pId` = ?,`productId` = ?,`title` = ?,`currency` = ?,`target_currency` = ?,`pImage` = ?,`discount_percent` = ?,`is_discount_active` = ?,`is_display_discounted_active` = ?,`price_not_discounted` = ?,`price_sell` = ?,`display_vat` = ?,`favoriteExtraAreaShow` = ?,`price_buy` = ?,`vat` = ?,`In_stock` = ?,`is_display_product` = ?,`can_add_cart_in_list` = ?,`variant_id` = ?,`min_order_count` = ?,`category_name` = ?,`brand` = ?,`favoriteActive` = ?,`has_variant` = ?,`stock` = ?,`stock_unit_id` = ?,`stock_increment` = ?,`favorite_time` = ?,`createdAt` = ? WHERE `pId` = ?";
      }

      // Indexes 1 to 29 mirror the insert binder exactly; index 30, the WHERE key, is the only
      // addition.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastViewedProductsModel entity) {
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
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCurrency());
        }
        if (entity.getTarget_currency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTarget_currency());
        }
        if (entity.getPImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPImage());
        }
        statement.bindLong(7, entity.getDiscount_percent());
        if (entity.is_discount_active() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.is_discount_active());
        }
        if (entity.is_display_discounted_active() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.is_display_discounted_active());
        }
        statement.bindDouble(10, entity.getPrice_not_discounted());
        statement.bindDouble(11, entity.getPrice_sell());
        if (entity.getDisplay_vat() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDisplay_vat());
        }
        final int _tmp = entity.getFavoriteExtraAreaShow() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindDouble(14, entity.getPrice_buy());
        statement.bindLong(15, entity.getVat());
        final int _tmp_1 = entity.getIn_stock() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.is_display_product() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.is_display_product());
        }
        final int _tmp_2 = entity.getCan_add_cart_in_list() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        if (entity.getVariant_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getVariant_id());
        }
        statement.bindDouble(20, entity.getMin_order_count());
        if (entity.getCategory_name() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCategory_name());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getBrand());
        }
        final int _tmp_3 = entity.getFavoriteActive() ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        if (entity.getHas_variant() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getHas_variant());
        }
        statement.bindDouble(25, entity.getStock());
        if (entity.getStock_unit_id() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getStock_unit_id());
        }
        statement.bindDouble(27, entity.getStock_increment());
        final Long _tmp_4 = __timestampConverter.dateToTimestamp(entity.getFavorite_time());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_4);
        }
        final Long _tmp_5 = __timestampConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_5);
        }
        // The same pId is bound twice, once as the new value and once to find the row, so the key
        // cannot change through this path. An entity with a null pId matches no row, and the
        // update returns 0.
        if (entity.getPId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getPId());
        }
      }
    };
    // Same binder as the adapter above; only the conflict clause in its SQL differs.
    this.__updateAdapterOfLastViewedProductsModel_1 = new EntityDeleteOrUpdateAdapter<LastViewedProductsModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // On a conflict, OR REPLACE deletes the other rows whose UNIQUE or PRIMARY KEY values this
        // update would duplicate, then applies the update. For example, rows that clash with the
        // new values are removed rather than the call failing.
        return "UPDATE OR REPLACE `last_viewed_products` SET `pId` = ?,`productId` = ?,`title` = ?,`currency` = ?,`target_currency` = ?,`pImage` = ?,`discount_percent` = ?,`is_discount_active` = ?,`is_display_discounted_active` = ?,`price_not_discounted` = ?,`price_sell` = ?,`display_vat` = ?,`favoriteExtraAreaShow` = ?,`price_buy` = ?,`vat` = ?,`In_stock` = ?,`is_display_product` = ?,`can_add_cart_in_list` = ?,`variant_id` = ?,`min_order_count` = ?,`category_name` = ?,`brand` = ?,`favoriteActive` = ?,`has_variant` = ?,`stock` = ?,`stock_unit_id` = ?,`stock_increment` = ?,`favorite_time` = ?,`createdAt` = ? WHERE `pId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastViewedProductsModel entity) {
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
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCurrency());
        }
        if (entity.getTarget_currency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTarget_currency());
        }
        if (entity.getPImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPImage());
        }
        statement.bindLong(7, entity.getDiscount_percent());
        if (entity.is_discount_active() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.is_discount_active());
        }
        if (entity.is_display_discounted_active() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.is_display_discounted_active());
        }
        statement.bindDouble(10, entity.getPrice_not_discounted());
        statement.bindDouble(11, entity.getPrice_sell());
        if (entity.getDisplay_vat() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDisplay_vat());
        }
        final int _tmp = entity.getFavoriteExtraAreaShow() ? 1 : 0;
        statement.bindLong(13, _tmp);
        statement.bindDouble(14, entity.getPrice_buy());
        statement.bindLong(15, entity.getVat());
        final int _tmp_1 = entity.getIn_stock() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.is_display_product() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.is_display_product());
        }
        final int _tmp_2 = entity.getCan_add_cart_in_list() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        if (entity.getVariant_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getVariant_id());
        }
        statement.bindDouble(20, entity.getMin_order_count());
        if (entity.getCategory_name() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCategory_name());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getBrand());
        }
        final int _tmp_3 = entity.getFavoriteActive() ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        if (entity.getHas_variant() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getHas_variant());
        }
        statement.bindDouble(25, entity.getStock());
        if (entity.getStock_unit_id() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getStock_unit_id());
        }
        statement.bindDouble(27, entity.getStock_increment());
        final Long _tmp_4 = __timestampConverter.dateToTimestamp(entity.getFavorite_time());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_4);
        }
        final Long _tmp_5 = __timestampConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_5);
        }
        // WHERE key. For a list element with a null pId, nothing matches, so that element adds 0
        // to the total that handleMultiple returns.
        if (entity.getPId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getPId());
        }
      }
    };
  }

  // Returns empty because this class creates its timestamp converter as a field, so the database
  // has no converter instances to supply to this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every row with a DELETE that has no WHERE clause. It runs on the write path inside a
  // transaction, and the statement is closed in finally even when step throws.
  @Override
  public void deleteTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "Delete from last_viewed_products";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The step result is ignored because a DELETE yields no rows; it only needs to run once.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read of the whole table. With no ORDER BY, rows come back in whatever order SQLite
  // returns them. An empty table gives an empty list, never null.
  @Override
  public List<LastViewedProductsModel> getAllLastViewedProducts() {
    final String _sql = "SELECT * FROM last_viewed_products";
    // The flags are read-only true and transaction false. The lambda's return value becomes this
    // method's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name rather than by position, so SELECT * maps correctly
        // whatever column order the table has. A missing column throws before any row is read.
        final int _columnIndexOfPId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfTargetCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_currency");
        final int _columnIndexOfPImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pImage");
        final int _columnIndexOfDiscountPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_percent");
        final int _columnIndexOfIsDiscountActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_discount_active");
        final int _columnIndexOfIsDisplayDiscountedActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_display_discounted_active");
        final int _columnIndexOfPriceNotDiscounted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_not_discounted");
        final int _columnIndexOfPriceSell = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_sell");
        final int _columnIndexOfDisplayVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_vat");
        final int _columnIndexOfFavoriteExtraAreaShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteExtraAreaShow");
        final int _columnIndexOfPriceBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_buy");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfInStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "In_stock");
        final int _columnIndexOfIsDisplayProduct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_display_product");
        final int _columnIndexOfCanAddCartInList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_add_cart_in_list");
        final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variant_id");
        final int _columnIndexOfMinOrderCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_order_count");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
        final int _columnIndexOfFavoriteActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteActive");
        final int _columnIndexOfHasVariant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_variant");
        final int _columnIndexOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock");
        final int _columnIndexOfStockUnitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock_unit_id");
        final int _columnIndexOfStockIncrement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock_increment");
        final int _columnIndexOfFavoriteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_time");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // Filled in cursor order. On an empty table it stays empty and is returned as is.
        final List<LastViewedProductsModel> _result = new ArrayList<LastViewedProductsModel>();
        // Each step moves to the next row; false means the cursor is exhausted and ends the loop.
        while (_stmt.step()) {
          final Integer _tmpPId;
          if (_stmt.isNull(_columnIndexOfPId)) {
            _tmpPId = null;
          } else {
            // This narrowing cast keeps only the low 32 bits, so a stored 4294967297 would read as
            // 1.
            _tmpPId = (int) (_stmt.getLong(_columnIndexOfPId));
          }
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final String _tmpTarget_currency;
          if (_stmt.isNull(_columnIndexOfTargetCurrency)) {
            _tmpTarget_currency = null;
          } else {
            _tmpTarget_currency = _stmt.getText(_columnIndexOfTargetCurrency);
          }
          final String _tmpPImage;
          if (_stmt.isNull(_columnIndexOfPImage)) {
            _tmpPImage = null;
          } else {
            _tmpPImage = _stmt.getText(_columnIndexOfPImage);
          }
          final int _tmpDiscount_percent;
          // Primitive columns are read without an isNull check. SQLite returns 0 for a NULL
          // integer, so a NULL discount_percent arrives as 0.
          _tmpDiscount_percent = (int) (_stmt.getLong(_columnIndexOfDiscountPercent));
          final String _tmp_is_discount_active;
          if (_stmt.isNull(_columnIndexOfIsDiscountActive)) {
            _tmp_is_discount_active = null;
          } else {
            _tmp_is_discount_active = _stmt.getText(_columnIndexOfIsDiscountActive);
          }
          final String _tmp_is_display_discounted_active;
          if (_stmt.isNull(_columnIndexOfIsDisplayDiscountedActive)) {
            _tmp_is_display_discounted_active = null;
          } else {
            _tmp_is_display_discounted_active = _stmt.getText(_columnIndexOfIsDisplayDiscountedActive);
          }
          final double _tmpPrice_not_discounted;
          // getDouble on a NULL value yields 0.0, so the price fields in the model are never null.
          _tmpPrice_not_discounted = _stmt.getDouble(_columnIndexOfPriceNotDiscounted);
          final double _tmpPrice_sell;
          _tmpPrice_sell = _stmt.getDouble(_columnIndexOfPriceSell);
          final String _tmpDisplay_vat;
          if (_stmt.isNull(_columnIndexOfDisplayVat)) {
            _tmpDisplay_vat = null;
          } else {
            _tmpDisplay_vat = _stmt.getText(_columnIndexOfDisplayVat);
          }
          final boolean _tmpFavoriteExtraAreaShow;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavoriteExtraAreaShow));
          // Only 0 reads as false. A stored 1 or 2 both read as true, and a NULL reads as 0 and so
          // as false.
          _tmpFavoriteExtraAreaShow = _tmp != 0;
          final double _tmpPrice_buy;
          _tmpPrice_buy = _stmt.getDouble(_columnIndexOfPriceBuy);
          final int _tmpVat;
          _tmpVat = (int) (_stmt.getLong(_columnIndexOfVat));
          final boolean _tmpIn_stock;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfInStock));
          _tmpIn_stock = _tmp_1 != 0;
          final String _tmp_is_display_product;
          if (_stmt.isNull(_columnIndexOfIsDisplayProduct)) {
            _tmp_is_display_product = null;
          } else {
            _tmp_is_display_product = _stmt.getText(_columnIndexOfIsDisplayProduct);
          }
          final boolean _tmpCan_add_cart_in_list;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCanAddCartInList));
          _tmpCan_add_cart_in_list = _tmp_2 != 0;
          final String _tmpVariant_id;
          if (_stmt.isNull(_columnIndexOfVariantId)) {
            _tmpVariant_id = null;
          } else {
            _tmpVariant_id = _stmt.getText(_columnIndexOfVariantId);
          }
          final double _tmpMin_order_count;
          _tmpMin_order_count = _stmt.getDouble(_columnIndexOfMinOrderCount);
          final String _tmpCategory_name;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategory_name = null;
          } else {
            _tmpCategory_name = _stmt.getText(_columnIndexOfCategoryName);
          }
          final String _tmpBrand;
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _tmpBrand = null;
          } else {
            _tmpBrand = _stmt.getText(_columnIndexOfBrand);
          }
          final boolean _tmpFavoriteActive;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfFavoriteActive));
          _tmpFavoriteActive = _tmp_3 != 0;
          final String _tmpHas_variant;
          if (_stmt.isNull(_columnIndexOfHasVariant)) {
            _tmpHas_variant = null;
          } else {
            _tmpHas_variant = _stmt.getText(_columnIndexOfHasVariant);
          }
          final double _tmpStock;
          _tmpStock = _stmt.getDouble(_columnIndexOfStock);
          final String _tmpStock_unit_id;
          if (_stmt.isNull(_columnIndexOfStockUnitId)) {
            _tmpStock_unit_id = null;
          } else {
            _tmpStock_unit_id = _stmt.getText(_columnIndexOfStockUnitId);
          }
          final double _tmpStock_increment;
          _tmpStock_increment = _stmt.getDouble(_columnIndexOfStockIncrement);
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfFavoriteTime);
          }
          final Date _tmpFavorite_time;
          // _tmp_4 is null whenever favorite_time is NULL; the converter alone turns the Long into
          // the model's Date.
          _tmpFavorite_time = __timestampConverter.fromTimestamp(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __timestampConverter.fromTimestamp(_tmp_5);
          // Constructor arguments are positional and must follow the parameter order the model's
          // constructor declares; a change there needs this call, and the matching ones in the
          // other readers, changed too.
          _result.add(new LastViewedProductsModel(_tmpPId,_tmpProductId,_tmpTitle,_tmpCurrency,_tmpTarget_currency,_tmpPImage,_tmpDiscount_percent,_tmp_is_discount_active,_tmp_is_display_discounted_active,_tmpPrice_not_discounted,_tmpPrice_sell,_tmpDisplay_vat,_tmpFavoriteExtraAreaShow,_tmpPrice_buy,_tmpVat,_tmpIn_stock,_tmp_is_display_product,_tmpCan_add_cart_in_list,_tmpVariant_id,_tmpMin_order_count,_tmpCategory_name,_tmpBrand,_tmpFavoriteActive,_tmpHas_variant,_tmpStock,_tmpStock_unit_id,_tmpStock_increment,_tmpFavorite_time,_tmpCreatedAt));
        }
        // The statement is closed in finally on every exit, including a throw from
        // getColumnIndexOrThrow or the mapping.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns at once without touching the database. The query runs when the LiveData is observed
  // and again whenever the tracker sees last_viewed_products change, for example after any insert,
  // delete or update made through this class.
  @Override
  public LiveData<List<LastViewedProductsModel>> getAllLastViewedProductsDesc() {
    // Newest first by createdAt. Rows with a NULL createdAt sort last in descending order, and
    // rows with equal timestamps have no defined order among themselves.
    final String _sql = "SELECT * FROM last_viewed_products ORDER BY createdAt DESC";
    // The table-name array is what subscribes this query to invalidation; reading another table
    // would need that name added here. The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"last_viewed_products"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfTargetCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_currency");
        final int _columnIndexOfPImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pImage");
        final int _columnIndexOfDiscountPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_percent");
        final int _columnIndexOfIsDiscountActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_discount_active");
        final int _columnIndexOfIsDisplayDiscountedActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_display_discounted_active");
        final int _columnIndexOfPriceNotDiscounted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_not_discounted");
        final int _columnIndexOfPriceSell = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_sell");
        final int _columnIndexOfDisplayVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_vat");
        final int _columnIndexOfFavoriteExtraAreaShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteExtraAreaShow");
        final int _columnIndexOfPriceBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_buy");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfInStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "In_stock");
        final int _columnIndexOfIsDisplayProduct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_display_product");
        final int _columnIndexOfCanAddCartInList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_add_cart_in_list");
        final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variant_id");
        final int _columnIndexOfMinOrderCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_order_count");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
        final int _columnIndexOfFavoriteActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteActive");
        final int _columnIndexOfHasVariant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_variant");
        final int _columnIndexOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock");
        final int _columnIndexOfStockUnitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock_unit_id");
        final int _columnIndexOfStockIncrement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock_increment");
        final int _columnIndexOfFavoriteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_time");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<LastViewedProductsModel> _result = new ArrayList<LastViewedProductsModel>();
        // Row mapping repeats getAllLastViewedProducts field for field, so a column change must be
        // made in all three readers.
        while (_stmt.step()) {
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
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final String _tmpTarget_currency;
          if (_stmt.isNull(_columnIndexOfTargetCurrency)) {
            _tmpTarget_currency = null;
          } else {
            _tmpTarget_currency = _stmt.getText(_columnIndexOfTargetCurrency);
          }
          final String _tmpPImage;
          if (_stmt.isNull(_columnIndexOfPImage)) {
            _tmpPImage = null;
          } else {
            _tmpPImage = _stmt.getText(_columnIndexOfPImage);
          }
          final int _tmpDiscount_percent;
          _tmpDiscount_percent = (int) (_stmt.getLong(_columnIndexOfDiscountPercent));
          final String _tmp_is_discount_active;
          if (_stmt.isNull(_columnIndexOfIsDiscountActive)) {
            _tmp_is_discount_active = null;
          } else {
            _tmp_is_discount_active = _stmt.getText(_columnIndexOfIsDiscountActive);
          }
          final String _tmp_is_display_discounted_active;
          if (_stmt.isNull(_columnIndexOfIsDisplayDiscountedActive)) {
            _tmp_is_display_discounted_active = null;
          } else {
            _tmp_is_display_discounted_active = _stmt.getText(_columnIndexOfIsDisplayDiscountedActive);
          }
          final double _tmpPrice_not_discounted;
          _tmpPrice_not_discounted = _stmt.getDouble(_columnIndexOfPriceNotDiscounted);
          final double _tmpPrice_sell;
          _tmpPrice_sell = _stmt.getDouble(_columnIndexOfPriceSell);
          final String _tmpDisplay_vat;
          if (_stmt.isNull(_columnIndexOfDisplayVat)) {
            _tmpDisplay_vat = null;
          } else {
            _tmpDisplay_vat = _stmt.getText(_columnIndexOfDisplayVat);
          }
          final boolean _tmpFavoriteExtraAreaShow;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavoriteExtraAreaShow));
          _tmpFavoriteExtraAreaShow = _tmp != 0;
          final double _tmpPrice_buy;
          _tmpPrice_buy = _stmt.getDouble(_columnIndexOfPriceBuy);
          final int _tmpVat;
          _tmpVat = (int) (_stmt.getLong(_columnIndexOfVat));
          final boolean _tmpIn_stock;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfInStock));
          _tmpIn_stock = _tmp_1 != 0;
          final String _tmp_is_display_product;
          if (_stmt.isNull(_columnIndexOfIsDisplayProduct)) {
            _tmp_is_display_product = null;
          } else {
            _tmp_is_display_product = _stmt.getText(_columnIndexOfIsDisplayProduct);
          }
          final boolean _tmpCan_add_cart_in_list;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCanAddCartInList));
          _tmpCan_add_cart_in_list = _tmp_2 != 0;
          final String _tmpVariant_id;
          if (_stmt.isNull(_columnIndexOfVariantId)) {
            _tmpVariant_id = null;
          } else {
            _tmpVariant_id = _stmt.getText(_columnIndexOfVariantId);
          }
          final double _tmpMin_order_count;
          _tmpMin_order_count = _stmt.getDouble(_columnIndexOfMinOrderCount);
          final String _tmpCategory_name;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategory_name = null;
          } else {
            _tmpCategory_name = _stmt.getText(_columnIndexOfCategoryName);
          }
          final String _tmpBrand;
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _tmpBrand = null;
          } else {
            _tmpBrand = _stmt.getText(_columnIndexOfBrand);
          }
          final boolean _tmpFavoriteActive;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfFavoriteActive));
          _tmpFavoriteActive = _tmp_3 != 0;
          final String _tmpHas_variant;
          if (_stmt.isNull(_columnIndexOfHasVariant)) {
            _tmpHas_variant = null;
          } else {
            _tmpHas_variant = _stmt.getText(_columnIndexOfHasVariant);
          }
          final double _tmpStock;
          _tmpStock = _stmt.getDouble(_columnIndexOfStock);
          final String _tmpStock_unit_id;
          if (_stmt.isNull(_columnIndexOfStockUnitId)) {
            _tmpStock_unit_id = null;
          } else {
            _tmpStock_unit_id = _stmt.getText(_columnIndexOfStockUnitId);
          }
          final double _tmpStock_increment;
          _tmpStock_increment = _stmt.getDouble(_columnIndexOfStockIncrement);
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfFavoriteTime);
          }
          final Date _tmpFavorite_time;
          _tmpFavorite_time = __timestampConverter.fromTimestamp(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __timestampConverter.fromTimestamp(_tmp_5);
          _result.add(new LastViewedProductsModel(_tmpPId,_tmpProductId,_tmpTitle,_tmpCurrency,_tmpTarget_currency,_tmpPImage,_tmpDiscount_percent,_tmp_is_discount_active,_tmp_is_display_discounted_active,_tmpPrice_not_discounted,_tmpPrice_sell,_tmpDisplay_vat,_tmpFavoriteExtraAreaShow,_tmpPrice_buy,_tmpVat,_tmpIn_stock,_tmp_is_display_product,_tmpCan_add_cart_in_list,_tmpVariant_id,_tmpMin_order_count,_tmpCategory_name,_tmpBrand,_tmpFavoriteActive,_tmpHas_variant,_tmpStock,_tmpStock_unit_id,_tmpStock_increment,_tmpFavorite_time,_tmpCreatedAt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the row with the smallest createdAt, or null on an empty table. If any row has a NULL
  // createdAt, one of those comes back instead, because SQLite puts NULL before every number in
  // ascending order.
  @Override
  public LastViewedProductsModel getFirstViewedItem() {
    // LIMIT 1 keeps at most one row, so the single step below is enough.
    final String _sql = "SELECT * FROM last_viewed_products ORDER BY createdAt ASC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfTargetCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_currency");
        final int _columnIndexOfPImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pImage");
        final int _columnIndexOfDiscountPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_percent");
        final int _columnIndexOfIsDiscountActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_discount_active");
        final int _columnIndexOfIsDisplayDiscountedActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_display_discounted_active");
        final int _columnIndexOfPriceNotDiscounted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_not_discounted");
        final int _columnIndexOfPriceSell = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_sell");
        final int _columnIndexOfDisplayVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_vat");
        final int _columnIndexOfFavoriteExtraAreaShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteExtraAreaShow");
        final int _columnIndexOfPriceBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_buy");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfInStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "In_stock");
        final int _columnIndexOfIsDisplayProduct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_display_product");
        final int _columnIndexOfCanAddCartInList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_add_cart_in_list");
        final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variant_id");
        final int _columnIndexOfMinOrderCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_order_count");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
        final int _columnIndexOfFavoriteActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favoriteActive");
        final int _columnIndexOfHasVariant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_variant");
        final int _columnIndexOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock");
        final int _columnIndexOfStockUnitId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock_unit_id");
        final int _columnIndexOfStockIncrement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stock_increment");
        final int _columnIndexOfFavoriteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_time");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final LastViewedProductsModel _result;
        // A true result means a row exists and is mapped; false means the table is empty.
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
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final String _tmpTarget_currency;
          if (_stmt.isNull(_columnIndexOfTargetCurrency)) {
            _tmpTarget_currency = null;
          } else {
            _tmpTarget_currency = _stmt.getText(_columnIndexOfTargetCurrency);
          }
          final String _tmpPImage;
          if (_stmt.isNull(_columnIndexOfPImage)) {
            _tmpPImage = null;
          } else {
            _tmpPImage = _stmt.getText(_columnIndexOfPImage);
          }
          final int _tmpDiscount_percent;
          _tmpDiscount_percent = (int) (_stmt.getLong(_columnIndexOfDiscountPercent));
          final String _tmp_is_discount_active;
          if (_stmt.isNull(_columnIndexOfIsDiscountActive)) {
            _tmp_is_discount_active = null;
          } else {
            _tmp_is_discount_active = _stmt.getText(_columnIndexOfIsDiscountActive);
          }
          final String _tmp_is_display_discounted_active;
          if (_stmt.isNull(_columnIndexOfIsDisplayDiscountedActive)) {
            _tmp_is_display_discounted_active = null;
          } else {
            _tmp_is_display_discounted_active = _stmt.getText(_columnIndexOfIsDisplayDiscountedActive);
          }
          final double _tmpPrice_not_discounted;
          _tmpPrice_not_discounted = _stmt.getDouble(_columnIndexOfPriceNotDiscounted);
          final double _tmpPrice_sell;
          _tmpPrice_sell = _stmt.getDouble(_columnIndexOfPriceSell);
          final String _tmpDisplay_vat;
          if (_stmt.isNull(_columnIndexOfDisplayVat)) {
            _tmpDisplay_vat = null;
          } else {
            _tmpDisplay_vat = _stmt.getText(_columnIndexOfDisplayVat);
          }
          final boolean _tmpFavoriteExtraAreaShow;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavoriteExtraAreaShow));
          _tmpFavoriteExtraAreaShow = _tmp != 0;
          final double _tmpPrice_buy;
          _tmpPrice_buy = _stmt.getDouble(_columnIndexOfPriceBuy);
          final int _tmpVat;
          _tmpVat = (int) (_stmt.getLong(_columnIndexOfVat));
          final boolean _tmpIn_stock;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfInStock));
          _tmpIn_stock = _tmp_1 != 0;
          final String _tmp_is_display_product;
          if (_stmt.isNull(_columnIndexOfIsDisplayProduct)) {
            _tmp_is_display_product = null;
          } else {
            _tmp_is_display_product = _stmt.getText(_columnIndexOfIsDisplayProduct);
          }
          final boolean _tmpCan_add_cart_in_list;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfCanAddCartInList));
          _tmpCan_add_cart_in_list = _tmp_2 != 0;
          final String _tmpVariant_id;
          if (_stmt.isNull(_columnIndexOfVariantId)) {
            _tmpVariant_id = null;
          } else {
            _tmpVariant_id = _stmt.getText(_columnIndexOfVariantId);
          }
          final double _tmpMin_order_count;
          _tmpMin_order_count = _stmt.getDouble(_columnIndexOfMinOrderCount);
          final String _tmpCategory_name;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategory_name = null;
          } else {
            _tmpCategory_name = _stmt.getText(_columnIndexOfCategoryName);
          }
          final String _tmpBrand;
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _tmpBrand = null;
          } else {
            _tmpBrand = _stmt.getText(_columnIndexOfBrand);
          }
          final boolean _tmpFavoriteActive;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfFavoriteActive));
          _tmpFavoriteActive = _tmp_3 != 0;
          final String _tmpHas_variant;
          if (_stmt.isNull(_columnIndexOfHasVariant)) {
            _tmpHas_variant = null;
          } else {
            _tmpHas_variant = _stmt.getText(_columnIndexOfHasVariant);
          }
          final double _tmpStock;
          _tmpStock = _stmt.getDouble(_columnIndexOfStock);
          final String _tmpStock_unit_id;
          if (_stmt.isNull(_columnIndexOfStockUnitId)) {
            _tmpStock_unit_id = null;
          } else {
            _tmpStock_unit_id = _stmt.getText(_columnIndexOfStockUnitId);
          }
          final double _tmpStock_increment;
          _tmpStock_increment = _stmt.getDouble(_columnIndexOfStockIncrement);
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfFavoriteTime);
          }
          final Date _tmpFavorite_time;
          _tmpFavorite_time = __timestampConverter.fromTimestamp(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __timestampConverter.fromTimestamp(_tmp_5);
          _result = new LastViewedProductsModel(_tmpPId,_tmpProductId,_tmpTitle,_tmpCurrency,_tmpTarget_currency,_tmpPImage,_tmpDiscount_percent,_tmp_is_discount_active,_tmp_is_display_discounted_active,_tmpPrice_not_discounted,_tmpPrice_sell,_tmpDisplay_vat,_tmpFavoriteExtraAreaShow,_tmpPrice_buy,_tmpVat,_tmpIn_stock,_tmp_is_display_product,_tmpCan_add_cart_in_list,_tmpVariant_id,_tmpMin_order_count,_tmpCategory_name,_tmpBrand,_tmpFavoriteActive,_tmpHas_variant,_tmpStock,_tmpStock_unit_id,_tmpStock_increment,_tmpFavorite_time,_tmpCreatedAt);
        } else {
          // An empty table gives null rather than an exception, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up the pId stored for a productId. If several rows share that productId, the first row
  // SQLite returns is used. If none match, the result is 0, the same value a stored pId of 0 would
  // give.
  @Override
  public int getLastViewedProductsById(final String id) {
    final String _sql = "SELECT pId FROM last_viewed_products WHERE productId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and `productId = NULL` matches nothing, so the result is 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // Column 0 is pId, the only column selected. A NULL pId also reads as 0 here.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts only rows whose productId is not NULL, because COUNT(column) skips NULLs. For example,
  // 3 rows with one NULL productId give 2.
  @Override
  public int getLastViewedProductsCount() {
    final String _sql = "SELECT Count(productId) FROM last_viewed_products";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // An aggregate with no GROUP BY returns one row even on an empty table, where the count is
        // 0.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the row whose pId matches obj. The row count from handle is discarded, so a pId that
  // matches nothing goes unreported.
  @Override
  public void delete(final LastViewedProductsModel obj) {
    // A null argument is rejected before any database work starts.
    if (obj == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLastViewedProductsModel.handle(_connection, obj);
      return null;
    });
  }

  // Runs a caller-built raw query and returns column 0 of its first row as an int, or 0 when the
  // query yields no row. It is opened with the read-only flag set and outside a transaction.
  @Override
  protected int deleteTable(final SupportSQLiteQuery query) {
    // Copies the SupportSQLiteQuery into a RoomRawQuery so that its SQL text and argument binder
    // can be replayed on the driver connection.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Applies the caller's arguments before stepping; placeholders left unbound would read as
        // NULL in SQLite.
        _internalQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        // Any rows after the first are never stepped to; only the first row's column 0 is used.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the SQLite rowid of the new row. Because of OR REPLACE, a row with a conflicting key
  // is deleted first, so the id always refers to the freshly inserted row.
  @Override
  public long insert(final LastViewedProductsModel user) {
    if (user == null) throw new NullPointerException();
    // Runs on the write path inside a transaction, so the insert is committed when the lambda
    // returns.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfLastViewedProductsModel.insertAndReturnId(_connection, user));
  }

  // Returns the number of rows changed, which is 0 when no row has this pId or pId is null.
  @Override
  public int update(final LastViewedProductsModel obj) {
    if (obj == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfLastViewedProductsModel.handle(_connection, obj));
  }

  // Inserts the elements in list order inside one transaction and returns one rowid per element in
  // the same order. An empty list returns an empty list, and a failure on any element rolls back
  // the whole batch.
  @Override
  public List<Long> insert(final List<? extends LastViewedProductsModel> users) {
    if (users == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfLastViewedProductsModel.insertAndReturnIdsList(_connection, users));
  }

  // Uses the OR REPLACE adapter, unlike the single-entity update, and returns the sum of rows
  // changed across the list; for example, 3 elements with one unmatched pId return 2.
  @Override
  public int update(final List<? extends LastViewedProductsModel> obj) {
    if (obj == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfLastViewedProductsModel_1.handleMultiple(_connection, obj));
  }

  // Sets createdAt on every row whose productId matches id. This moves those rows within both
  // createdAt orderings, and no row count is returned.
  @Override
  public void update(final Date dp, final int id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE last_viewed_products SET createdAt = ? WHERE productId =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null Date, or a null converter result, stores NULL, which sends the row to the end of
        // the newest-first list.
        final Long _tmp = __timestampConverter.dateToTimestamp(dp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // The second placeholder is the productId in the WHERE clause; id is bound to it as an
        // integer.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // One step runs the UPDATE. Its result is ignored because an UPDATE yields no rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
