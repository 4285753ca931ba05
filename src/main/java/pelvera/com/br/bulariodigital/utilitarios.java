/*
 * Holds helpers shared by several screens. getStatus fetches a per-package config over HTTP and
 * stores both the raw body and a package name cut from it, which MainActivity.testVersion reads
 * later. showGenericDialog builds a custom dialog and keeps its widgets in public fields, so
 * callers attach their own listeners after it is shown. The rest are stand-alone helpers for
 * alerts, charset repair and random light colors. MainActivity creates one instance with new and
 * keeps it in a static field.
 */
package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Random;

//classe para colocar as funcoes que se repetem en vários activities
public class utilitarios extends Activity {



    /**
     * Both fields are written on the response callback. Anything that reads them before the
     * request finishes sees their initial values.
     */
    public String resposta = "";
    public String pacote = "";
    public Dialog dialog;
    public CheckBox chkNoShowGenerica;
    public Button btnCancelaGererico, btnOKGenerico;
    public TextView txtMsgGenerica;
    /**
     * Set to this app's package name at the start of getStatus. It is used both in the request
     * path and in testVersion's contains check.
     */
    String packAtual = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /** exibe mensagem para o usuario -padrão*/
    public AlertDialog.Builder mensagemExibir (Context context, String title, String msg)
    {
        // The OK button has no listener, so it only dismisses. The dialog is shown at once, and
        // the returned builder is only for callers that want to reuse it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNeutralButton("OK", null);
        builder.show();
        return builder;
    }

    /**
     * Creates a new queue for each call and stops it in both callbacks, so the queue serves just
     * this one request. A failed request resets pacote but leaves resposta at its last value.
     */
    public void getStatus(final Context context){
        packAtual = context.getPackageName();
        final RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://www.apps-vendor.example/configs/"+packAtual+"/dados.json";
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                resposta= response;
                // The body is split on colons rather than parsed as JSON. A body of "pacote":
                // "a.b.c", or {"pacote": "a.b.c"}, gives a.b.c. Only the text between the first and
                // second colon is kept. A body with no colon gives "".
                String[] codigo=resposta.split(":");
                pacote=codigo.length > 1 ? codigo[1].replaceAll("[\"}]","").trim() : "";
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                            queue.stop();
                            pacote="";
            }
        });
        queue.add(stringRequest);
    }
    /**
     * Reinterprets the string's ISO-8859-1 bytes as UTF-8, which repairs text that was decoded
     * with the wrong charset. For example, "Ã©" gives bytes C3 A9, which decode as "é".
     */
    public static String convertUTF8toISO(String s) {
        String out = null;
        try {
            out = new String(s.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }
    /* cor aleatoria */
    public int generateRandomColor(){
        // Each channel is averaged with white's 255, which keeps it in 127 to 255. A random 0
        // gives 127, and 200 gives 227, so the result is always a light color. The seed is the
        // current millisecond, so two calls in the same millisecond return the same color.
        Random mRandom = new Random(System.currentTimeMillis());
        final int baseColor = Color.WHITE;

        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);

        final int red = (baseRed + mRandom.nextInt(256)) / 2;
        final int green = (baseGreen + mRandom.nextInt(256)) / 2;
        final int blue = (baseBlue + mRandom.nextInt(256)) / 2;

        return Color.rgb(red, green, blue);
    }

    /** mostra a janela dialog personalizada*/
    public void showGenericDialog(Context context, String title, String msg, String btnCancel, String btnOK){

        // Builds a new dialog on every call and replaces the widget fields. Neither button has a
        // listener at this point, so the caller must set them after this returns, as testVersion
        // does.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.generic_dialog);
        dialog.setTitle(title);
        btnCancelaGererico = dialog.findViewById(R.id.btnCancelaGererico);
        btnOKGenerico = dialog.findViewById(R.id.btnOKGenerico);
        txtMsgGenerica = dialog.findViewById(R.id.txtMsgGenerica);
        chkNoShowGenerica = dialog.findViewById(R.id.chkNoShowGenerica);
        btnCancelaGererico.setText(btnCancel);
        btnOKGenerico.setText(btnOK);
        txtMsgGenerica.setText(msg);
        dialog.show();


    }

}
