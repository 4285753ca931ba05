package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleCursorAdapter;

/** Queries a table and binds the fields of its rows to the views of the given row layout. */
public class DBFunctionsAleatorio {

	public SimpleCursorAdapter getData(Context context, int layout, SQLiteDatabase db, String table,
			String[] columns, String selection, int[] views, String[] fields, String orderBy) {
		Cursor cursor = db.query(table, columns, selection, null, null, null, orderBy);
		return new SimpleCursorAdapter(context, layout, cursor, fields, views, 0);
	}
}
