/*
 * Runs a member registration form. It reads six fields and checks them in a fixed order. Once all
 * checks pass, it sends a MemBer built from the trimmed text to GetDataFromServer.regisMember,
 * together with a Handler and a progress dialog. The Handler opens Activity_Wait and closes this
 * screen when it receives a message whose arg1 is 1. Name, phone and address are also written to
 * the "memberinfor" preferences right after the request call, and a second button clears all
 * fields.
 */
package com.example.mrgiang.examplewebservice.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dranotra.pmart.Activity.Activity_Wait;
import com.dranotra.pmart.GetDataFormServer.CheckError;
import com.dranotra.pmart.GetDataFormServer.GetDataFromServer;
import com.dranotra.pmart.Model.MemBer;
import com.dranotra.pmart.Proccesser.ChechPhone;
import com.dranotra.pmart.R;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class ActivityRegister extends Activity implements View.OnClickListener{
    EditText edtName,edttennv;
    EditText edtbrandName;
    EditText edtEmail;
    EditText edtaddress;
    EditText edtPhoneNumber;
    ImageButton btnNhaplai, btnDk;
    /**
     * Rebuilt on each registration attempt in dangky, so no values carry over from an earlier try.
     */
    MemBer memBer;
    /**
     * The user cannot cancel it; it is passed to GetDataFromServer along with the handler.
     */
    ProgressDialog mproProgressDialog;
    Handler handler;
    TextView txtdktongitn;
    TextView   txtdk;
    Typeface mycutype3,mycutype4;
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Keeps this screen in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_dangky);
        // Fonts loaded from assets: mycutype3 goes on the inputs and the info text, and mycutype4
        // on the title.
        mycutype3 = Typeface.createFromAsset(getAssets(),"font/HelveticaNeue-LightItalic.otf");
        mycutype4 = Typeface.createFromAsset(getAssets(),"font/Helvetica BB Regular.ttf");
        edtPhoneNumber = (EditText) findViewById(R.id.edtdksdt);

        edtaddress = (EditText) findViewById(R.id.edtdkdiachi);
        edtbrandName = (EditText) findViewById(R.id.edtdktencuahang);
        edttennv = (EditText)findViewById(R.id.edtdktennv);
        edtEmail= (EditText) findViewById(R.id.edtdkemail);
        edtName= (EditText) findViewById(R.id.edtdkname);

        btnNhaplai = (ImageButton) findViewById(R.id.btndknl);
        btnDk = (ImageButton) findViewById(R.id.btndkdk);
        txtdktongitn = (TextView)findViewById(R.id.txtdkthongtin);
        txtdk = (TextView)findViewById(R.id.titledk);

        edtPhoneNumber.setTypeface(mycutype3);
        edtaddress.setTypeface(mycutype3);
        edtbrandName.setTypeface(mycutype3);
        edtEmail.setTypeface(mycutype3);
        edtName.setTypeface(mycutype3);

        txtdktongitn.setTypeface(mycutype3);
        txtdk.setTypeface(mycutype4);
        btnDk.setOnClickListener(this);
        btnNhaplai.setOnClickListener(this);
        mproProgressDialog = new ProgressDialog(this);
        mproProgressDialog.setTitle("Download data.....");
        mproProgressDialog.setCancelable(false);
        // Created in onCreate on the main thread, so messages sent to it are handled there. Only
        // arg1 equal to 1 leads on to Activity_Wait, and finish takes this screen off the back
        // stack; any other message is ignored.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.arg1==1){
                    Intent intent = new Intent(ActivityRegister.this, Activity_Wait.class);
                    startActivity(intent);
                    finish();
                }
            }
        };


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btndkdk:
                dangky();
                break;
            case R.id.btndknl:
                // Clears the name, staff name, email, shop name, address and phone fields.
                nhaplai();
                break;
        }
    }

    private void nhaplai() {
        edtName.setText("");
        edttennv.setText("");
        edtEmail.setText("");
        edtbrandName.setText("");
        edtaddress.setText("");
        edtPhoneNumber.setText("");
    }

    private void dangky() {
        // Checks stop at the first failure, which shows a toast and focuses that field, in this
        // order: network, name, phone, shop name, staff name, address. The email field is never
        // checked.
        CheckError checkError = new CheckError(this);
        memBer = new MemBer();
        if(!checkError.isNetworkConnected()){
            Toast.makeText(this,"Không Có Kết Nối Mạng, Xin Vui Lòng Kiểm Tra Lại",Toast.LENGTH_SHORT).show();
        }
        else if(!checkError.checkNullforEditText(edtName)){
            Toast.makeText(this,"Vui lòng nhập họ và tên.",Toast.LENGTH_SHORT).show();
            edtName.requestFocus();
        }
        else if(!(new ChechPhone().checkPhoneNumber(edtPhoneNumber.getText().toString().trim()))||!checkError.checkNullforEditText(edtPhoneNumber)){
            Toast.makeText(this,"Vui lòng nhập đúng số điện thoại.",Toast.LENGTH_SHORT).show();
            edtPhoneNumber.requestFocus();
        }
        else if(!checkError.checkNullforEditText(edtbrandName)){
            Toast.makeText(this,"Vui lòng nhập tên của hàng.",Toast.LENGTH_SHORT).show();
            edtbrandName.requestFocus();
        }
        else if(!checkError.checkNullforEditText(edttennv)){
            Toast.makeText(this,"Vui lòng nhập tên nhân viên.",Toast.LENGTH_SHORT).show();
            edttennv.requestFocus();
        }
        else if(!checkError.checkNullforEditText(edtaddress)){
            Toast.makeText(this,"Vui lòng nhập địa chỉ.",Toast.LENGTH_SHORT).show();
            edtaddress.requestFocus();
        }
        else{
            // Every stored value is trimmed, including the unchecked email.
            memBer.setmName(edtName.getText().toString().trim());
            memBer.setmEmail(edtEmail.getText().toString().trim());
            memBer.setmBrandName(edtbrandName.getText().toString().trim());
            memBer.setmAddress(edtaddress.getText().toString().trim());
            memBer.setmSdt(edtPhoneNumber.getText().toString().trim());
            memBer.setmNHANVIEN(edttennv.getText().toString().trim());
            Log.d("regismember","is ok");
            // The request receives the handler and the dialog; moving on to Activity_Wait happens
            // only through that handler.
            GetDataFromServer getDataFromServer = new GetDataFromServer(this,memBer,handler,mproProgressDialog);
            getDataFromServer.regisMember();
            // Saved as soon as regisMember returns, without looking at its outcome.
            saveInformember(memBer);

        }

    }
    /**
     * Writes three of the six fields under the keys "tench", "sdt" and "diachi"; commit writes
     * synchronously and replaces any earlier values under the same keys.
     */
    private void saveInformember(MemBer member){
        SharedPreferences sha = getSharedPreferences("memberinfor", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sha.edit();
        ed.putString("tench",member.getmName());
        ed.putString("sdt",member.getmSdt());
        ed.putString("diachi",member.getmAddress());
        ed.commit();

    }
}
