package com.rentetra.howair.feature.main.data;

import android.database.Cursor;

import androidx.h.a.f;
import androidx.room.b_2;
import androidx.room.c;
import androidx.room.j;
import androidx.room.m;

import com.rentetra.howair.feature.main.config.Coordinates;
import com.rentetra.howair.feature.main.config.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access for {@link Place} rows stored in the {@code place} table.
 */
public final class PlaceDaoImpl extends PlaceDao {
    private final j __db;

    private final c __insertionAdapterOfPlace;

    private final b_2 __deletionAdapterOfPlace;

    private final b_2 __updateAdapterOfPlace;

    public PlaceDaoImpl(final j __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlace = new c(__db) {
            @Override
            public final String a() {
                // INSERT OR REPLACE means a place whose id already exists overwrites the stored
                // row. The placeholder order here must match bind positions 1 to 6 below.
                return "INSERT OR REPLACE INTO `place`(`id`,`aqi`,`type`,`address`,`coordinates_latitude`,`coordinates_longitude`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void a(f stmt, Object o) {
                Place value = (Place) o;
                // A null field takes the one-argument call at its position instead of a value, so
                // no position is ever left unbound.
                if (value.id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.id);
                }
                if (value.aqi == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.aqi.intValue());
                }
                if (value.type == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.type);
                }
                if (value.address == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.address);
                }
                // Coordinates are flattened into two columns. A null Coordinates puts the
                // one-argument call at both positions 5 and 6.
                final Coordinates _tmpCoordinates = value.coordinates;
                if (_tmpCoordinates != null) {
                    stmt.a(5, _tmpCoordinates.latitude);
                    stmt.a(6, _tmpCoordinates.longitude);
                } else {
                    stmt.a(5);
                    stmt.a(6);
                }
            }
        };
        this.__deletionAdapterOfPlace = new b_2<Place>(__db) {
            @Override
            public final String a() {
                return "DELETE FROM `place` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfPlace = new b_2<Place>(__db) {
            @Override
            public final String a() {
                return "UPDATE OR ABORT `place` SET `id` = ?,`aqi` = ?,`type` = ?,`address` = ?,`coordinates_latitude` = ?,`coordinates_longitude` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public final List<Place> getAllPlaces() {
        final String _sql = "SELECT * FROM place";
        final m _statement = m.a(_sql);
        final Cursor _cursor = this.__db.a(_statement);
        try {
            // Columns are looked up by name, so their order in the table does not matter here.
            final int _cursorIndexOfId = androidx.room.a.a_2.a(_cursor, "id");
            final int _cursorIndexOfAqi = androidx.room.a.a_2.a(_cursor, "aqi");
            final int _cursorIndexOfType = androidx.room.a.a_2.a(_cursor, "type");
            final int _cursorIndexOfAddress = androidx.room.a.a_2.a(_cursor, "address");
            final int _cursorIndexOfLatitude = androidx.room.a.a_2.a(_cursor, "coordinates_latitude");
            final int _cursorIndexOfLongitude = androidx.room.a.a_2.a(_cursor, "coordinates_longitude");
            // Sized from the row count. An empty table gives an empty list, never null.
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Place _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final Integer _tmpAqi;
                // This check keeps a stored null aqi as null instead of reading it as 0.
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
                // Coordinates become null only when both columns are null. If just one is null, an
                // object is still built from both getDouble reads.
                if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpCoordinates = null;
                } else {
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    _tmpCoordinates = new Coordinates(_tmpLatitude, _tmpLongitude);
                }
                // The constructor order differs from the column order: coordinates is the third
                // argument.
                _item = new Place(_tmpId,_tmpAqi,_tmpCoordinates,_tmpType,_tmpAddress);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading throws, so the cursor is always closed.
            _cursor.close();
            _statement.a();
        }
    }

    @Override
    public final void accept(Place[] value) {
        this.__db.c();
        // open a transaction on the writable database after syncing the invalidation triggers
        final androidx.h.a.b_2 _database = this.__db.c_3.a();
        this.__db.d.a(_database);
        _database.a();
        try {
            __insertionAdapterOfPlace.a(value);
            this.__db.c_3.a().c();
        } finally {
            // Sits in finally, so it runs whether or not the insert throws.
            this.__db.d();
        }
    }
}
