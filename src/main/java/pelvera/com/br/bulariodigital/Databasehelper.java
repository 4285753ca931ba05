package pelvera.com.br.bulariodigital;

import android.content.Context;

/** Bundled database with listaprincipal and listapdf, copied from assets like MinhasBulasDB1.db. */
public class Databasehelper extends my_DataBaseHelper {

	public Databasehelper(Context context) {
		super(context, "BularioDB.db");
	}
}
