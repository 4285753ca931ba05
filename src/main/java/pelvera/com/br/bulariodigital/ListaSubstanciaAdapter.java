/*
 * Binds tblSubstancias rows to the row layout. The layout is taken from
 * ListaSubstancia.layoutLinha, so it depends on that field being set first. bindView fills the
 * five text views directly from their columns. It also gives the row's "layVerBula" area a click
 * listener that opens HtmlActivityDoencas with the row's _id as criterio and "subs" as tipo.
 */
package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ListaSubstanciaAdapter extends SimpleCursorAdapter {

	public ListaSubstanciaAdapter(Context context, int layout, Cursor cursor,
			String[] from, int[] to, int flags) {
		super(context, layout, cursor, from, to, flags);

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with the parent but not attached, so the ListView applies the row's layout
		// params and adds the row itself.
		View row = li.inflate(ListaSubstancia.layoutLinha, parent, false);
		return row;
	}

	@Override
	public void bindView(View row, final Context c, Cursor cursor) {
		String nome = cursor.getString(cursor.getColumnIndex("nome"));
		String apres = cursor.getString(cursor.getColumnIndex("apresentacao"));
		String ref = cursor.getString(cursor.getColumnIndex("referencia"));
		String gen = cursor.getString(cursor.getColumnIndex("generico"));
		String sim = cursor.getString(cursor.getColumnIndex("similar"));
		
		// Read into a final local for each bind. Because bindView runs again when a row view is
		// recycled, the new listener replaces the old one and opens the row now shown.
		final Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
		
		TextView txtNome = row.findViewById(R.id.textNome);
		TextView txtApres = row.findViewById(R.id.textApresSub);
		TextView txtRef = row.findViewById(R.id.textRefSub);
		TextView txtGen = row.findViewById(R.id.textGenSub);
		TextView txtSim = row.findViewById(R.id.textSimSub);

		txtNome.setText(nome);
		txtApres.setText(apres);
		txtRef.setText(ref);
		txtGen.setText(gen);
		txtSim.setText(sim);


		LinearLayout linearLayout = row.findViewById(R.id.layVerBula);
        linearLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                // Opens the detail screen through the context given to bindView, which here is the
                // ListaSubstancia activity.
                if (v != null)
                {
                    final Intent intent = new Intent(c, HtmlActivityDoencas.class);
                    intent.putExtra("criterio", String.valueOf(id));
                    intent.putExtra("tipo", "subs");
                    c.startActivity(intent);
                }
            }
        });
	
	}

}
