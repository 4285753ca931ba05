/*
 * Binds tblTermos rows to the row layout inflated from ListaTermos.layoutLinha, which must be set
 * before rows are created. Each row shows termo_AC as its title and descricao as its text.
 */
package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ListaTermosAdapter extends SimpleCursorAdapter {

	public ListaTermosAdapter(Context context, int layout, Cursor cursor,
			String[] from, int[] to, int flags) {
		super(context, layout, cursor, from, to, flags);

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Uses the static layout id rather than the one passed to the constructor; the row is not
		// attached, so the ListView adds it.
		View row = li.inflate(ListaTermos.layoutLinha, parent, false);
		return row;
	}

	@Override
	public void bindView(View row, Context c, Cursor cursor) {
		// Shows only termo_AC, even though the search in ListaTermos also matches on termo_SAC.
		String nome = cursor.getString(cursor.getColumnIndex("termo_AC"));
		String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
		
		final Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
		
		TextView txtNome = row.findViewById(R.id.textNome);
		TextView txtDesc = row.findViewById(R.id.textDescricao);

		txtNome.setText(nome);
		txtDesc.setText(descricao);


		LinearLayout linearLayout = row.findViewById(R.id.layVerBula);
        linearLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
            }
        });
	
	}

}
