/*
 * Passes every argument to DBFunctionsAleatorio.getData unchanged except orderBy, which is null,
 * so the query gets no ORDER BY clause.
 */
package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleCursorAdapter;

/** DBFunctionsAleatorio's query in the table's own order. */
public class DBFunctions {

	public SimpleCursorAdapter getData(Context context, int layout, SQLiteDatabase db, String table,
			String[] columns, String selection, int[] views, String[] fields) {
		return new DBFunctionsAleatorio().getData(context, layout, db, table, columns, selection,
				views, fields, null);
	}
}
