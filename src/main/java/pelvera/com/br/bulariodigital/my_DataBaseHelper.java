package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** classe para organizar o banco de dados a ser pre-carregado no aplicativo*/
public class my_DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Set only by openDatabase. getReadableDatabase and getWritableDatabase return their own
	 * handles.
	 */
	public SQLiteDatabase myDataBase;

	/**
	 * The same name is used for the bundled asset and for the file on the device.
	 */
	private final String DATABASE_NAME;

	public static final int DATABASE_VERSION_old = 0;
	/**
	 * When this is higher than the version stored in the file, opening it runs onUpgrade, which
	 * deletes the file.
	 */
	public static final int DATABASE_VERSION = 1;

	private final Context myContext;

    /**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public my_DataBaseHelper(Context context) {

		this(context, "MinhasBulasDB1.db");

	}

	/** Same job for another bundled file, named by the subclasses. */
	public my_DataBaseHelper(Context context, String databaseName) {

		super(context, databaseName, null, DATABASE_VERSION);
		this.DATABASE_NAME = databaseName;
		this.myContext = context;

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * @throws IOException
	 */
	public void createDatabase() throws IOException{
		// Copies from assets only when no file exists at the database path. An existing file is
		// kept as is, so a newer asset does not replace it. A copy failure is rethrown as an
		// IOException, which the caller's catch shows to the user.
		boolean dbExist = checkDataBase();
		if(dbExist){
			//database already exists
			Log.v("DB Exists", "db exists");
		}
		if(!dbExist){
			// Opening first creates the database directory and an empty file. Closing releases
			// that file before the copy overwrites it.
			this.getReadableDatabase();
			try {
				this.close();
				copyDataBase();
			}catch (IOException e) {
				throw new IOException("Error copying database " + e . getMessage ()); }

		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// Checks only that a file exists, so a partially copied file still counts as present.
		boolean checkDB2 = false;

		try{

			String myPath = myContext.getDatabasePath(DATABASE_NAME).toString();
			File f = new File(myPath);
			checkDB2 = f.exists();

		}catch(SQLiteException e){

			//database does't exist yet.

		}

		return checkDB2;
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException{

		//Open the empty db as the output stream
		String myPath = myContext.getDatabasePath(DATABASE_NAME).toString();
		// Open your local db asset as the input stream; both streams close even when the copy fails
		try (OutputStream myOutput = new FileOutputStream(myPath);
				InputStream myInput = myContext.getAssets().open(DATABASE_NAME)) {

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks. read returns -1 at the end of the asset, which stops the
			// loop.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		}
	}
	/**
	 * Removes the file from disk only; open handles are not closed here.
	 */
	public void db_delete()
	{
		String myPath = myContext.getDatabasePath(DATABASE_NAME).toString();
		File file = new File(myPath);
		if(file.exists())
		{
			file.delete();
			System.out.println("delete database file.");
		}
	}
	public void openDatabase() throws SQLException {

		//Open the database
		String myPath = myContext.getDatabasePath(DATABASE_NAME).toString();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the handle from openDatabase, then the handles owned by the helper.
	 */
	public synchronized void closeDataBase() throws SQLException {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			Log.v("Database Upgrade", "Database version higher than old.");
			db_delete();
		}
	}
}
