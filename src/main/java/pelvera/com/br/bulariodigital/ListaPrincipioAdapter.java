/*
 * Binds each 'Principio Ativo' row, showing nome and tamanho. A click on its layVerBula area opens
 * ListaMedicamento restricted to this row's id.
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

public class ListaPrincipioAdapter extends SimpleCursorAdapter {

	public ListaPrincipioAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(ListaPrincipio.layoutLinha, parent, false);	
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {

	    	final String strNome = cursor.getString(cursor.getColumnIndex("nome"));
		final String strTamanho = cursor.getString(cursor.getColumnIndex("tamanho"));
		// Captured as final so the listener uses this row's id after the cursor has moved on.
		final Integer _id = cursor.getInt(cursor.getColumnIndex("_id"));

	    	final TextView tvNome = view.findViewById(R.id.textNome);
		final TextView tvTamanho = view.findViewById(R.id.textTamanho);

		tvNome.setText(strNome);
		tvTamanho.setText(strTamanho);

		LinearLayout layVerBula = view.findViewById(R.id.layVerBula);
		layVerBula.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) {
					// Chama a activity para exibição dos medicamentos:
					Intent intent = new Intent(context, ListaMedicamento.class);
					// Builds the fragment that ListaMedicamento appends to its queries. For _id 42
					// it sends " and principio = 42", giving "select * from listaprincipal where
					// tipo = 'Medicamento'  and principio = 42". The leading space keeps the
					// fragment apart from the preceding literal.
					intent.putExtra("criterio", " and principio = " + String.valueOf(_id));
					context.startActivity(intent);
				}
			}
		});
	}
}
