/*
 * Reads and writes Place rows in the SQLite place table through Room's RoomDatabase. The
 * constructor builds an insert-or-replace adapter, a delete-by-id adapter and an update-by-id
 * adapter, and each one binds Place fields to positional parameters. Coordinates is flattened into
 * coordinates_latitude and coordinates_longitude columns, and getAllPlaces rebuilds it from them.
 * Writes go through accept, which runs the insert adapter inside one transaction off the main
 * thread.
 */
package com.rentetra.howair.feature.main.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rentetra.howair.feature.main.config.Coordinates;
import com.rentetra.howair.feature.main.config.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access for {@link Place} rows stored in the {@code place} table.
 */
public final class PlaceDaoImpl extends PlaceDao {
    private final RoomDatabase __db;

    /**
     * Writes a whole Place. Its bind order must follow the INSERT column list: id, aqi, type,
     * address, then the two coordinate columns.
     */
    private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

    private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

    private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

    public PlaceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE means that a row conflicting on a unique or primary key is replaced
                // instead of the insert aborting.
                return "INSERT OR REPLACE INTO `place`(`id`,`aqi`,`type`,`address`,`coordinates_latitude`,`coordinates_longitude`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Place value) {
                // Parameter indexes are 1-based. Each nullable field binds NULL explicitly because
                // bindString rejects null and bindLong needs an unboxed number.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.aqi == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.aqi.intValue());
                }
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
                if (value.address == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.address);
                }
                // A null Coordinates writes NULL to both columns, and getAllPlaces reads that back
                // as a null Coordinates.
                final Coordinates _tmpCoordinates = value.coordinates;
                if (_tmpCoordinates != null) {
                    stmt.bindDouble(5, _tmpCoordinates.latitude);
                    stmt.bindDouble(6, _tmpCoordinates.longitude);
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }
            }
        };
        this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
            @Override
            public final String createQuery() {
                // Rows are matched by id only, so bind sets just that one parameter.
                return "DELETE FROM `place` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Place value) {
                stmt.bindString(1, value.id);
            }
        };
        this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
            @Override
            public final String createQuery() {
                // OR ABORT fails and undoes this statement on a constraint conflict. The id
                // appears twice, as the new value and in the WHERE clause, so seven values are
                // bound.
                return "UPDATE OR ABORT `place` SET `id` = ?,`aqi` = ?,`type` = ?,`address` = ?,`coordinates_latitude` = ?,`coordinates_longitude` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Place value) {
                // bind picks each bind call from the value's runtime type and binds null as NULL.
                // Array order is parameter order.
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.id, value.aqi, value.type, value.address,
                        value.coordinates.latitude, value.coordinates.longitude, value.id});
            }
        };
    }

    @Override
    public final List<Place> getAllPlaces() {
        final String _sql = "SELECT * FROM place";
        // Takes a pooled statement with zero bind arguments, and the finally block releases it
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are resolved once before the loop. A missing column throws here
            // instead of producing wrong values for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates_latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates_longitude");
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Place _item;
                final String _tmpId;
                // getString returns null for a NULL column, so id, type and address need no isNull
                // check.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final Integer _tmpAqi;
                // This check comes first because getInt cannot represent NULL, and without it a
                // missing aqi would come back as a number.
                if (_cursor.isNull(_cursorIndexOfAqi)) {
                    _tmpAqi = null;
                } else {
                    _tmpAqi = _cursor.getInt(_cursorIndexOfAqi);
                }
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final Coordinates _tmpCoordinates;
                // Only a row with both columns NULL gives a null Coordinates. If just one column
                // is NULL, getDouble still returns a number for it and a Coordinates is built.
                if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpCoordinates = null;
                } else {
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    _tmpCoordinates = new Coordinates(_tmpLatitude, _tmpLongitude);
                }
                // Constructor order is id, aqi, coordinates, type, address, which differs from the
                // column order.
                _item = new Place(_tmpId,_tmpAqi,_tmpCoordinates,_tmpType,_tmpAddress);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, including when reading a row throws, so the cursor and the
            // pooled statement are released.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void accept(Place[] value) {
        // Room throws here on the main thread unless main-thread queries are allowed, so callers
        // must write from a background thread.
        this.__db.assertNotMainThread();
        // open a transaction on the writable database after syncing the invalidation triggers
        this.__db.beginTransaction();
        try {
            // Inserts each array element with INSERT OR REPLACE inside the one transaction opened
            // above.
            __insertionAdapterOfPlace.insert(value);
            // This line is reached only if every insert succeeded. If any insert throws,
            // endTransaction in the finally block rolls back all rows from this call; otherwise it
            // commits them.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
