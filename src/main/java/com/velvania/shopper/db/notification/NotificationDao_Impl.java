package com.velvania.shopper.db.notification;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NotificationModel> __insertAdapterOfNotificationModel;

  private final EntityDeleteOrUpdateAdapter<NotificationModel> __updateAdapterOfNotificationModel;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotificationModel = new EntityInsertAdapter<NotificationModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `notifications` (`id`,`date`,`title`,`body`,`url`,`imageUrl`,`bigImageUrl`,`isRead`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationModel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getDate());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBody());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImageUrl());
        }
        if (entity.getBigImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBigImageUrl());
        }
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__updateAdapterOfNotificationModel = new EntityDeleteOrUpdateAdapter<NotificationModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`date` = ?,`title` = ?,`body` = ?,`url` = ?,`imageUrl` = ?,`bigImageUrl` = ?,`isRead` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationModel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getDate());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBody());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImageUrl());
        }
        if (entity.getBigImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBigImageUrl());
        }
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    };
  }

  @Override
  public long insertNotification(final NotificationModel notification) {
    Objects.requireNonNull(notification);
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfNotificationModel.insertAndReturnId(_connection, notification);
    });
  }

  @Override
  public void update(final NotificationModel notification) {
    Objects.requireNonNull(notification);
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfNotificationModel.handle(_connection, notification);
      return null;
    });
  }

  @Override
  public List<NotificationModel> getUnreadNotificationsData() {
    final String _sql = "SELECT * FROM notifications WHERE isRead = 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<NotificationModel> _result = new ArrayList<NotificationModel>();
        while (_stmt.step()) {
          _result.add(__readNotificationModel(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<NotificationModel> getAllNotifications() {
    final String _sql = "SELECT * FROM notifications ORDER BY date DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<NotificationModel> _result = new ArrayList<NotificationModel>();
        while (_stmt.step()) {
          _result.add(__readNotificationModel(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<NotificationModel> getNotificationById(final int id) {
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final NotificationModel _result;
        if (_stmt.step()) {
          _result = __readNotificationModel(_stmt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private NotificationModel __readNotificationModel(@NonNull final SQLiteStatement _stmt) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
    final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
    final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
    final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
    final int _columnIndexOfBigImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bigImageUrl");
    final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
    final Integer _tmpId;
    if (_stmt.isNull(_columnIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
    }
    final long _tmpDate = _stmt.getLong(_columnIndexOfDate);
    final String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
    final String _tmpBody = _stmt.isNull(_columnIndexOfBody) ? null : _stmt.getText(_columnIndexOfBody);
    final String _tmpUrl = _stmt.isNull(_columnIndexOfUrl) ? null : _stmt.getText(_columnIndexOfUrl);
    final String _tmpImageUrl = _stmt.isNull(_columnIndexOfImageUrl) ? null : _stmt.getText(_columnIndexOfImageUrl);
    final String _tmpBigImageUrl = _stmt.isNull(_columnIndexOfBigImageUrl) ? null : _stmt.getText(_columnIndexOfBigImageUrl);
    final boolean _tmpIsRead = ((int) (_stmt.getLong(_columnIndexOfIsRead))) != 0;
    return new NotificationModel(_tmpId,_tmpDate,_tmpTitle,_tmpBody,_tmpUrl,_tmpImageUrl,_tmpBigImageUrl,_tmpIsRead);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
