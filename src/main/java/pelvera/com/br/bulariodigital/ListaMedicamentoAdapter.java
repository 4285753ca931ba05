/*
 * Binds each listaprincipal row to the row layout, filling the name, size and date text views. It
 * also makes the row's layVerBula area open a detail screen chosen by the row's _id. newView
 * inflates the static ListaMedicamento.layoutLinha, and bindView reads the columns nome, tamanho,
 * data and _id by name, so the cursor must carry all four.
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

public class ListaMedicamentoAdapter extends SimpleCursorAdapter {

    public ListaMedicamentoAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the activity's static layout, not the layout argument given to the constructor, so
        // ListaMedicamento must set it first.
        return inflater.inflate(ListaMedicamento.layoutLinha, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        final String strNome = cursor.getString(cursor.getColumnIndex("nome"));
        final String strTamanho = cursor.getString(cursor.getColumnIndex("tamanho"));
        final String strData = cursor.getString(cursor.getColumnIndex("data"));
        // Captured as final so the click listener below routes by this row's id even after the
        // cursor moves on to other rows.
        final Integer _id = cursor.getInt(cursor.getColumnIndex("_id"));

        final TextView tvNome = view.findViewById(R.id.textNome);
        final TextView tvTamanho = view.findViewById(R.id.textTamanho);
        final TextView tvDataBula = view.findViewById(R.id.textDataBula);

        tvNome.setText(strNome);
        tvTamanho.setText(strTamanho);
        tvDataBula.setText(strData);

        LinearLayout layVerBula = view.findViewById(R.id.layVerBula);
        // A new listener replaces the old one each time a recycled row view is bound, so a click
        // uses the values of the row bound last.
        layVerBula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Routing by id range: 15000 to 29000 opens ListaRetornoActivity with coluna
                    // and tipo "pdf"; below 15000 opens HtmlActivity with empty coluna and tipo;
                    // 30000 and above opens HtmlActivity with tipo "ingles". For _id 20000 the
                    // first branch wins, and for 500 the second. Ids 29001 to 29999 match no
                    // branch, so the click starts nothing.
                    if (_id >= 15000 && _id <= 29000) {
                        // Chama a activity pdf:
                        Intent intent = new Intent(context, ListaRetornoActivity.class);
                        // The id travels as a string under the key "criterio", the same key name
                        // ListaMedicamento reads for its SQL fragment.
                        intent.putExtra("criterio", String.valueOf(_id));
                        intent.putExtra("nome", strNome);
                        intent.putExtra("coluna", "pdf");
                        intent.putExtra("tipo", "pdf");
                        context.startActivity(intent);
                    } else if (_id <= 29000) {
                        // Chama a activity html:
                        Intent intent = new Intent(context, HtmlActivity.class);
                        intent.putExtra("criterio", String.valueOf(_id));
                        intent.putExtra("nome", strNome);
                        intent.putExtra("coluna", "");
                        intent.putExtra("tipo", "");
                        context.startActivity(intent);
                    } else if (_id >= 30000) {
                        // Chama a activity html:
                        Intent intent = new Intent(context, HtmlActivity.class);
                        intent.putExtra("criterio", String.valueOf(_id));
                        intent.putExtra("nome", strNome);
                        intent.putExtra("coluna", "");
                        intent.putExtra("tipo", "ingles");
                        context.startActivity(intent);

                    }
                }
            }
        });
    }
}
