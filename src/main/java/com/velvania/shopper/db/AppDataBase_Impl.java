package com.velvania.shopper.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.velvania.shopper.db.favorite.FavoriteDao;
import com.velvania.shopper.db.favorite.FavoriteDao_Impl;
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsDao;
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsDao_Impl;
import com.velvania.shopper.db.notification.NotificationDao;
import com.velvania.shopper.db.notification.NotificationDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDataBase_Impl extends AppDataBase {
  private volatile FavoriteDao _favoriteDao;

  private volatile LastViewedProductsDao _lastViewedProductsDao;

  private volatile NotificationDao _notificationDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "8cb1f70ccf11766b61486be2d355b690", "311309092d14ebed6fc474a7f05216c0") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` TEXT, `variant_id` TEXT, `favorite_time` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `last_viewed_products` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` TEXT, `title` TEXT, `currency` TEXT, `target_currency` TEXT, `pImage` TEXT, `discount_percent` INTEGER NOT NULL, `is_discount_active` TEXT, `is_display_discounted_active` TEXT, `price_not_discounted` REAL NOT NULL, `price_sell` REAL NOT NULL, `display_vat` TEXT, `favoriteExtraAreaShow` INTEGER NOT NULL, `price_buy` REAL NOT NULL, `vat` INTEGER NOT NULL, `In_stock` INTEGER NOT NULL, `is_display_product` TEXT, `can_add_cart_in_list` INTEGER NOT NULL, `variant_id` TEXT, `min_order_count` REAL NOT NULL, `category_name` TEXT, `brand` TEXT, `favoriteActive` INTEGER NOT NULL, `has_variant` TEXT, `stock` REAL NOT NULL, `stock_unit_id` TEXT, `stock_increment` REAL NOT NULL, `favorite_time` INTEGER, `createdAt` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `url` TEXT, `imageUrl` TEXT, `bigImageUrl` TEXT, `isRead` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cb1f70ccf11766b61486be2d355b690')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `last_viewed_products`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notifications`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(4);
        _columnsFavorites.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("variant_id", new TableInfo.Column("variant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("favorite_time", new TableInfo.Column("favorite_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(connection, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenDelegate.ValidationResult(false, "favorites(com.velvania.shopper.db.favorite.FavoriteModel).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final Map<String, TableInfo.Column> _columnsLastViewedProducts = new HashMap<String, TableInfo.Column>(29);
        _columnsLastViewedProducts.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("target_currency", new TableInfo.Column("target_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("pImage", new TableInfo.Column("pImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("discount_percent", new TableInfo.Column("discount_percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("is_discount_active", new TableInfo.Column("is_discount_active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("is_display_discounted_active", new TableInfo.Column("is_display_discounted_active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("price_not_discounted", new TableInfo.Column("price_not_discounted", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("price_sell", new TableInfo.Column("price_sell", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("display_vat", new TableInfo.Column("display_vat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("favoriteExtraAreaShow", new TableInfo.Column("favoriteExtraAreaShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("price_buy", new TableInfo.Column("price_buy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("vat", new TableInfo.Column("vat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("In_stock", new TableInfo.Column("In_stock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("is_display_product", new TableInfo.Column("is_display_product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("can_add_cart_in_list", new TableInfo.Column("can_add_cart_in_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("variant_id", new TableInfo.Column("variant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("min_order_count", new TableInfo.Column("min_order_count", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("favoriteActive", new TableInfo.Column("favoriteActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("has_variant", new TableInfo.Column("has_variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("stock", new TableInfo.Column("stock", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("stock_unit_id", new TableInfo.Column("stock_unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("stock_increment", new TableInfo.Column("stock_increment", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("favorite_time", new TableInfo.Column("favorite_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedProducts.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLastViewedProducts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLastViewedProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastViewedProducts = new TableInfo("last_viewed_products", _columnsLastViewedProducts, _foreignKeysLastViewedProducts, _indicesLastViewedProducts);
        final TableInfo _existingLastViewedProducts = TableInfo.read(connection, "last_viewed_products");
        if (!_infoLastViewedProducts.equals(_existingLastViewedProducts)) {
          return new RoomOpenDelegate.ValidationResult(false, "last_viewed_products(com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel).\n"
                  + " Expected:\n" + _infoLastViewedProducts + "\n"
                  + " Found:\n" + _existingLastViewedProducts);
        }
        final Map<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(8);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("bigImageUrl", new TableInfo.Column("bigImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(connection, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenDelegate.ValidationResult(false, "notifications(com.velvania.shopper.db.notification.NotificationModel).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorites", "last_viewed_products", "notifications");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "favorites", "last_viewed_products", "notifications");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastViewedProductsDao.class, LastViewedProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FavoriteDao favoriteDaoAccess() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public LastViewedProductsDao lastViewedProductsDaoAccess() {
    if (_lastViewedProductsDao != null) {
      return _lastViewedProductsDao;
    } else {
      synchronized(this) {
        if(_lastViewedProductsDao == null) {
          _lastViewedProductsDao = new LastViewedProductsDao_Impl(this);
        }
        return _lastViewedProductsDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDaoAccess() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
