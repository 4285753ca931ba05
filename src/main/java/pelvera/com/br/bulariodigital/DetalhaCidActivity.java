/*
 * Fills the code and description views from the tblCid row whose _id is the "criterio" extra, and
 * closes on back. MainActivity's static ad helper and CID database must already be set up.
 */
package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/** Shows the code and description of the tblCid row whose _id is the extra "criterio". */
public class DetalhaCidActivity extends Activity {

	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalha_cid);
		MainActivity.ad.bannerCPMDinamico(context, findViewById(R.id.adView));

		// The extra is bound as a string argument, so it must be present.
		Cursor cursor = MainActivity.databaseCid.rawQuery("select * from tblCid where _id = ?",
				new String[] { getIntent().getStringExtra("criterio") });
		// With no matching row, the views keep the layout's own texts.
		if (cursor.moveToFirst()) {
			((TextView) findViewById(R.id.textCodigo)).setText(cursor.getString(cursor.getColumnIndex("codigo")));
			((TextView) findViewById(R.id.textDescricao)).setText(cursor.getString(cursor.getColumnIndex("DESCR_AC")));
		}
		cursor.close();

		Button btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
